// Stand-in for the ad SDK; the ad SDK is not rebuilt here. It plays a plain ad at once.
package com.meta.android.mpg.cm;

import android.app.Activity;
import android.util.Log;

import com.meta.android.mpg.cm.api.VideoAdCallback;

public class MetaAd {
	public static void showVideoAd(Activity activity, int adId, VideoAdCallback callback) {
		Log.i("MetaAd", "showVideoAd " + adId);
		if (activity == null || activity.isFinishing()) {
			callback.onVideoShowFail(activity == null ? "activity is null" : "activity is finishing");
			return;
		}
		callback.onVideoShow();
		callback.onVideoReward();
		callback.onVideoClose(true);
	}
}
