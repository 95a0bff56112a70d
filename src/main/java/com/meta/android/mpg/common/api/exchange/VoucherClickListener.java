/*
 * Handles a tap on the exchange button for a voucher: it posts the voucher to the server path
 * "voucher" and hands the reply to a VoucherExchangeCallback built from this listener.
 */
package com.meta.android.mpg.common.api.exchange;

import android.app.Activity;
import android.view.View;

import com.meta.android.mpg.common.api.bean.Voucher;

/**
 * 兑换代金券按钮点击, 向服务器兑换代金券
 */
class VoucherClickListener implements View.OnClickListener {
    /**
     * Package-private; VoucherExchangeCallback gets this listener and reads the dialog, voucher
     * and activity from it.
     */
    final ExchangeDialog dialog;
    final Voucher voucher;
    final Activity activity;

    VoucherClickListener(ExchangeDialog dialog, Voucher voucher, Activity activity) {
        this.dialog = dialog;
        this.voucher = voucher;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GiftRequest.post(activity, "voucher", voucher, new VoucherExchangeCallback(this));
    }
}
