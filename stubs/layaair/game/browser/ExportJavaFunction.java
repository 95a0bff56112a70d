// Stand-in for the LayaAir engine's Java-to-JS bridge; the engine is not rebuilt here.
// It writes each callback to the log instead of running the game script.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
	public static void CallBackToJS(Class<?> cls, String method, String value) {
		Log.i("ExportJavaFunction", cls.getName() + "." + method + "(" + value + ")");
	}
}
