/*
 * Handles a tap on the exchange button for a pack: it posts the pack to the server path "pack" and
 * hands the reply to a PackExchangeCallback built from this listener.
 */
package com.meta.android.mpg.common.api.exchange;

import android.app.Activity;
import android.view.View;

import com.meta.android.mpg.common.api.bean.Pack;

/**
 * 兑换礼包按钮点击, 向服务器兑换礼包码
 */
class PackClickListener implements View.OnClickListener {
    /**
     * Package-private; PackExchangeCallback gets this listener and reads the dialog, pack and
     * activity from it.
     */
    final ExchangeDialog dialog;
    final Pack pack;
    final Activity activity;

    PackClickListener(ExchangeDialog dialog, Pack pack, Activity activity) {
        this.dialog = dialog;
        this.pack = pack;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GiftRequest.post(activity, "pack", pack, new PackExchangeCallback(this));
    }
}
