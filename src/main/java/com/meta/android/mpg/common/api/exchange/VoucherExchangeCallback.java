/*
 * Handles the answer to a voucher redemption request through the listener's voucher, dialog and
 * activity; on code 200 with data, the voucher gets its id and obtained status before the dialog
 * finishes the exchange.
 */
package com.meta.android.mpg.common.api.exchange;

import android.text.TextUtils;

import com.meta.android.mpg.common.api.bean.GiftBean;
import com.meta.android.mpg.common.callback.GiftCallback;
import com.meta.android.mpg.common.utils.ToastUtils;

/**
 * 兑换代金券的服务器返回回调处理逻辑
 * 由VoucherClickListener创建对应实例
 *
 */
class VoucherExchangeCallback implements GiftCallback<GiftBean> {
    final VoucherClickListener listener;

    VoucherExchangeCallback(VoucherClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GiftBean result) {
        // 领取代金券成功
        if (result != null && result.getReturn_code() == 200 && result.getData() != null) {
            listener.voucher.setId((String) result.getData().get("propNo"));
            listener.voucher.setObtainStatus(1);
            listener.dialog.onExchangeSuccess(listener.activity, listener.voucher);
        } else if (result != null && !TextUtils.isEmpty(result.getReturn_msg())) {
            ToastUtils.show(listener.activity, result.getReturn_msg());
        } else {
            listener.dialog.onExchangeFailed(listener.activity);
        }
    }

    @Override
    public void onFailure(String msg) {
        listener.dialog.onExchangeFailed(listener.activity);
    }
}
