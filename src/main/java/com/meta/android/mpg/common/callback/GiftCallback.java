/*
 * Receives the outcome of one exchange: the exchanged item, or a failure message.
 */
package com.meta.android.mpg.common.callback;

public interface GiftCallback<T> {
    void onSuccess(T result);

    void onFailure(String msg);
}
