/*
 * Holds the main activity in a static field that MainActivity sets in onCreate.
 */
package demo;

import android.app.Activity;

public class JSBridge {
	public static Activity mMainActivity;
}
