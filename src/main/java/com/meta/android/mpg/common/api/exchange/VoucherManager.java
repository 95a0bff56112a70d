/*
 * Starts a voucher exchange by showing the shared exchange dialog with type 1 and passes a
 * successful voucher to the saved callback.
 */
package com.meta.android.mpg.common.api.exchange;

import android.app.Activity;

import com.meta.android.mpg.common.api.bean.Voucher;
import com.meta.android.mpg.common.callback.GiftCallback;

/**
 * 兑换代金券入口, 结果交给最近一次传入的回调
 */
public final class VoucherManager {
    private static final VoucherManager instance = new VoucherManager();
    /**
     * Overwritten by each exchange call and never cleared.
     */
    private GiftCallback<Voucher> callback;

    private VoucherManager() {
    }

    public static VoucherManager getInstance() {
        return instance;
    }

    public void exchange(Activity activity, Voucher voucher, GiftCallback<Voucher> callback) {
        this.callback = callback;
        ExchangeDialog.getInstance().show(activity, voucher, 1);
    }

    /**
     * Only a success path exists here; no failure is sent from this method.
     */
    void onExchangeResult(Voucher voucher) {
        callback.onSuccess(voucher);
    }
}
