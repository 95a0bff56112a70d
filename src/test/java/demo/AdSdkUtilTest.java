/*
 * Checks AdSdkUtil's login and video-ad paths by reading the log lines that MetaAd and
 * ExportJavaFunction write.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdSdkUtilTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Joins one tag's messages, one per line, so assertEquals also checks that exactly one line
	 * was logged.
	 */
	private static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			sb.append(item.msg).append('\n');
		return sb.toString();
	}

	@Test
	public void startSetsBothActivities() {
		assertSame(activity, JSBridge.mMainActivity);
		assertSame(activity, AdSdkUtil.mainActivity);
	}

	@Test
	public void loginCallsBack() {
		AdSdkUtil.doLogin();
		assertEquals("demo.AdSdkUtil.appLoginCallBack(1)\n", log("ExportJavaFunction"));
	}

	@Test
	public void rewardedVideoCallsBackOnRewardAndOnFailure() {
		AdSdkUtil.loadVideoAd();
		assertEquals("showVideoAd 999000000\n", log("MetaAd"));
		assertEquals("demo.AdSdkUtil.InciteVideoeCloseCallback(1)\n", log("ExportJavaFunction"));
		// Clears earlier lines so the second phase sees only its own.
		ShadowLog.clear();
		// MetaAd reports a show failure once the activity is finishing.
		activity.finish();
		AdSdkUtil.loadVideoAd();
		assertTrue(log("ttad").contains("error:activity is finishing"));
		// The rewarded path is expected to report 0 on failure.
		assertEquals("demo.AdSdkUtil.InciteVideoeCloseCallback(0)\n", log("ExportJavaFunction"));
	}

	@Test
	public void fullScreenVideoCallsBackOnlyOnReward() {
		AdSdkUtil.loadAllScreenVideoAd();
		assertEquals("showVideoAd 999000001\n", log("MetaAd"));
		assertEquals("demo.AdSdkUtil.allScreenVideoCallback(1)\n", log("ExportJavaFunction"));
		ShadowLog.clear();
		activity.finish();
		AdSdkUtil.loadAllScreenVideoAd();
		assertTrue(log("ttad").contains("activity is finishing"));
		// The full-screen path is expected to send no callback on failure.
		assertFalse(log("ExportJavaFunction").contains("allScreenVideoCallback"));
	}
}
