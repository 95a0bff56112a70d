/*
 * Posts one gift object as JSON to the gift server and reports the parsed reply. post returns at
 * once; a new thread does the HTTP exchange, and every outcome, success or exception, is posted to
 * the main looper so callbacks can touch views.
 */
package com.meta.android.mpg.common.api.exchange;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.meta.android.mpg.common.api.bean.GiftBean;
import com.meta.android.mpg.common.callback.GiftCallback;
import com.meta.android.mpg.common.resource.ResourceUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 以JSON向礼品服务器提交兑换, 后台线程请求, 主线程回调
 */
final class GiftRequest {
    private static final Gson GSON = new Gson();

    static void post(Context context, String path, Object gift, GiftCallback<GiftBean> callback) {
        // The base address comes from the string resource mpg_gift_server, and path ("pack" or
        // "voucher") is appended with no separator.
        String url = ResourceUtils.getString(context, "mpg_gift_server") + path;
        // Serialized on the calling thread before the thread starts, so later changes to gift do
        // not reach this request.
        byte[] body = GSON.toJson(gift).getBytes(StandardCharsets.UTF_8);
        // Bound to the main looper, not the caller's, so callbacks run on the UI thread whichever
        // thread calls post.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Turning on output makes HttpURLConnection send a POST.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
                GiftBean result;
                // getInputStream throws for an HTTP error status, which ends in the catch below;
                // return_code inside a readable reply is not checked here and reaches onSuccess
                // for the callback to judge.
                try (Reader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                    result = GSON.fromJson(in, GiftBean.class);
                }
                // Gson gives null for an empty body.
                if (result == null)
                    throw new IOException("empty reply");
                handler.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                // Any failure, network or parse, reaches the caller only as the exception's
                // toString text.
                handler.post(() -> callback.onFailure(e.toString()));
            }
        }).start();
    }
}
