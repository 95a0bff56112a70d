/*
 * Handles the answer to a pack redemption request through the listener's pack, dialog and
 * activity; only a non-null result with code 200 and data counts as success.
 */
package com.meta.android.mpg.common.api.exchange;

import com.meta.android.mpg.common.api.bean.GiftBean;
import com.meta.android.mpg.common.callback.GiftCallback;

/**
 * 兑换礼包的服务器返回回调处理逻辑
 * 由PackClickListener创建对应实例
 *
 */
class PackExchangeCallback implements GiftCallback<GiftBean> {
    final PackClickListener listener;

    PackExchangeCallback(PackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GiftBean result) {
        // 领取礼包码成功
        if (result != null && result.getReturn_code() == 200 && result.getData() != null) {
            // Any Throwable here, such as a ClassCastException when "propOringinal" is not a
            // String or an exception from onExchangeSuccess, ends in the failure toast.
            try {
                listener.pack.setObtainStatus(1);
                listener.pack.setCode((String) result.getData().get("propOringinal"));
                listener.dialog.onExchangeSuccess(listener.activity, listener.pack);
            } catch (Throwable ignore) {
                listener.dialog.onExchangeFailed(listener.activity);
            }
        } else {
            listener.dialog.onExchangeFailed(listener.activity);
        }
    }

    @Override
    public void onFailure(String msg) {
        listener.dialog.onExchangeFailed(listener.activity);
    }
}
