/*
 * Starts a pack exchange by showing the shared exchange dialog with type 0, and later turns the
 * dialog's result into a call on the saved callback.
 */
package com.meta.android.mpg.common.api.exchange;

import android.app.Activity;

import com.meta.android.mpg.common.api.bean.Pack;
import com.meta.android.mpg.common.callback.GiftCallback;

/**
 * 兑换礼包入口, 结果交给最近一次传入的回调
 */
public final class PackManager {
    private static final PackManager instance = new PackManager();
    /**
     * Never cleared, so it keeps the last caller even after its result was delivered.
     */
    private GiftCallback<Pack> callback;

    private PackManager() {
    }

    public static PackManager getInstance() {
        return instance;
    }

    public void exchange(Activity activity, Pack pack, GiftCallback<Pack> callback) {
        this.callback = callback;
        ExchangeDialog.getInstance().show(activity, pack, 0);
    }

    /**
     * @param object 兑换成功的礼包, 关闭弹窗时为 null
     */
    void onExchangeResult(Object object) {
        // Before any exchange call there is no callback and the result is dropped.
        if (callback == null)
            return;
        // Null becomes onFailure("closed"); anything else must be a Pack or the cast throws
        // ClassCastException.
        if (object == null)
            callback.onFailure("closed");
        else
            callback.onSuccess((Pack) object);
    }
}
