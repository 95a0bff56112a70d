// Stand-in for the ad SDK's video ad callback; the ad SDK is not rebuilt here.
package com.meta.android.mpg.cm.api;

public interface VideoAdCallback {
	void onVideoShowSkip();

	void onVideoShow();

	void onVideoShowFail(String errorMsg);

	void onVideoReward();

	void onVideoClose(boolean isComplete);

	void onVideoClick();
}
