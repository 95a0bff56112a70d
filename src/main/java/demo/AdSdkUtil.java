/*
 * Connects the game's JavaScript side to MetaAd video ads and a login stub. Ads are shown on
 * JSBridge.mMainActivity, and every result goes back through ExportJavaFunction.CallBackToJS
 * inside a Runnable posted to mainActivity's UI thread. mainActivity must therefore be set before
 * doLogin or any ad callback runs. JS learns an ad's outcome only from the reward and failure
 * callbacks; close, click, skip and show events are just logged.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAd;
import com.meta.android.mpg.cm.api.VideoAdCallback;

import layaair.game.browser.ExportJavaFunction;

public class AdSdkUtil {
	private static boolean sInit = false;
	public static boolean isFirstGDT = false;
	public  static boolean isOpenKPCP = false;
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	public static Activity mainActivity;

	public AdSdkUtil() {}

	public static void init(Context application) {
		doInit(application);
	}

	private static void buildConfig(Context application) {}
	private static void doInit(Context application) {
		// The flag makes every call after the first skip this block.
		if (!sInit) {

			sInit = true;
		}
	}

	public static void doLogin()
	{
		Log.i("ttad", "doLogin");
		// Always answers "1" to appLoginCallBack; nothing is checked first.
		mainActivity.runOnUiThread(new Runnable() {
			public void run()
			{
				ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appLoginCallBack", "1");
			}
		});
	}

	public static void CreateSplashAD()
	{

	}

	//激励视频调用
	public static void loadVideoAd()
	{

		// The rewarded video uses id 999000000 and the full-screen one 999000001; each call builds
		// a new listener for that single show.
		MetaAd.showVideoAd(JSBridge.mMainActivity, 999000000, new VideoAdCallback() {
			@Override
			public void onVideoShowSkip() {
				Log.i("ttad","播放点击跳过");
			}

			@Override
			public void onVideoShow() {
				Log.i("ttad","播放成功");
			}

			@Override
			public void onVideoShowFail(String errorMsg) {
				Log.i("ttad","error:"+errorMsg);
				// On failure the close callback is sent to JS with "0", so no reward is given.
				mainActivity.runOnUiThread(new Runnable() {
					public void run()
					{

						//调用js关闭方法
						ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback", "0");
					}
				});
				// These checks only add a log line; the "0" callback above is posted whatever the
				// error text.
				if("uninitialized verification".equals(errorMsg)) {
					Log.i("ttad","未初始化验证");
				}else if("version not support".equals(errorMsg)) {
					Log.i("ttad","版本不支持联运广告");
				}


			}

			@Override
			public void onVideoReward() {
				Log.i("ttad"," 完整播放，可给予奖励");
				// JS hears "1" here on reward, not on close, so an ad closed or skipped without a
				// reward or a failure sends JS nothing.
				mainActivity.runOnUiThread(new Runnable() {
					public void run()
					{
						//调用js关闭方法
						ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback", "1");
					}
				});
			}

			@Override
			public void onVideoClose(boolean isComplete) {
				Log.i("ttad","关闭播放页面");
			}

			@Override
			public void onVideoClick() {
				Log.i("ttad","点击广告");
			}


		});
	}

	//激励视频调用
	public static void loadAllScreenVideoAd()
	{
		MetaAd.showVideoAd(JSBridge.mMainActivity, 999000001, new VideoAdCallback() {
			@Override
			public void onVideoShowSkip() {
				Log.i("ttad","播放点击跳过");
			}

			@Override
			public void onVideoShow() {
				Log.i("ttad","播放成功");
			}

			@Override
			public void onVideoShowFail(String errorMsg) {
				Log.i("ttad","error:error:error"+errorMsg);
				// Unlike the rewarded video, a failure here posts nothing to JS, so
				// allScreenVideoCallback only ever receives "1".
				if("uninitialized verification".equals(errorMsg)) {
					Log.i("ttad","未初始化验证");
				}else if("version not support".equals(errorMsg)) {
					Log.i("ttad","版本不支持联运广告");
				}

			}

			@Override
			public void onVideoReward() {
				Log.i("ttad"," 完整播放，可给予奖励");
				mainActivity.runOnUiThread(new Runnable() {
					public void run()//在主线程中回调js
					{
						ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "allScreenVideoCallback","1");
					}
				});
			}

			@Override
			public void onVideoClose(boolean isComplete) {
				Log.i("ttad","关闭播放页面");
			}

			@Override
			public void onVideoClick() {
				Log.i("ttad","点击广告");
			}


		});


	}

	public static void CreateBanner(String mAndroidBannerId,int verticalAlign)
	{
	}

	public static void HideBanner()
	{
	}


	public static void CreateInteractionAd()
	{
	}

	public static void InciteVideoeCloseCallback(String value)
	{
	}

	public static void InciteVideoeErrorCallback(String value)
	{
	}

}
