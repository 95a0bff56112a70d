/*
 * Puts an exchange dialog view over the whole activity and takes it off again; type is only
 * written to the log.
 */
package com.meta.android.mpg.common.api.exchange;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在页面上显示或移除兑换弹窗, 并记录显示
 */
final class ExchangeReporter {
    private static final ExchangeReporter instance = new ExchangeReporter();

    private ExchangeReporter() {
    }

    static ExchangeReporter getInstance() {
        return instance;
    }

    void show(Activity activity, View view, int type) {
        // addContentView places the view in the android.R.id.content frame, which is the parent
        // dismiss removes it from, so both calls need the same activity.
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Log.i("ExchangeReporter", "show type " + type);
    }

    void dismiss(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(view);
    }
}
