/*
 * Runs the whole app flow once on Robolectric and prints what happens: login and both video ads
 * through AdSdkUtil, then a pack and a voucher exchange against a local GiftServer. It asserts
 * nothing; results go to the console.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meta.android.mpg.common.api.bean.Pack;
import com.meta.android.mpg.common.api.bean.Voucher;
import com.meta.android.mpg.common.api.exchange.PackManager;
import com.meta.android.mpg.common.api.exchange.VoucherManager;
import com.meta.android.mpg.common.callback.GiftCallback;
import com.meta.android.mpg.common.resource.ResourceUtils;

import giftserver.GiftServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app on Robolectric, then plays the game script and the SDK caller: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Counts callbacks of either kind, so tapExchange sees a reply whether it succeeded or failed.
	 */
	private int answers;

	private <T> GiftCallback<T> print(String what) {
		return new GiftCallback<T>() {
			@Override
			public void onSuccess(T gift) {
				answers++;
				// Anything that is not a Pack is taken as a Voucher.
				System.out.println(what + " exchanged: " + (gift instanceof Pack ? ((Pack) gift).getCode() : ((Voucher) gift).getId()));
			}

			@Override
			public void onFailure(String msg) {
				answers++;
				System.out.println(what + " failed: " + msg);
			}
		};
	}

	/**
	 * Polls up to 500 times 10 ms, pumping the main looper so the posted callback runs, and stops
	 * once answers changes.
	 */
	private void tapExchange(MainActivity activity) throws InterruptedException {
		int before = answers;
		activity.findViewById(ResourceUtils.getViewId(activity, "exchangeBtn")).performClick();
		for (int i = 0; i < 500 && answers == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void run() throws Exception {
		// Echoes Robolectric log calls to the console so the ad and bridge lines appear.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AdSdkUtil.doLogin();
		AdSdkUtil.loadVideoAd();
		AdSdkUtil.loadAllScreenVideoAd();

		// Started only after the ad calls, which do not use it.
		GiftServer server = GiftServer.start(18080);
		PackManager.getInstance().exchange(activity, new Pack(100, 1, "新手礼包", "7天", "金币x100"), print("pack"));
		tapExchange(activity);
		// Each manager keeps its own callback, so the voucher call leaves PackManager's callback
		// in place.
		VoucherManager.getInstance().exchange(activity, new Voucher(150, 2, 1050, 0, 2000, "满减券", "7天"), print("voucher"));
		tapExchange(activity);
		server.stop();
	}
}
