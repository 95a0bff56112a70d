/*
 * Holds one gift-server reply as Gson fills it in GiftRequest; the field names match the JSON keys
 * return_code, return_msg and data, so renaming them breaks parsing.
 */
package com.meta.android.mpg.common.api.bean;

import java.util.Map;

/**
 * 礼品服务器返回的JSON
 */
public class GiftBean {
    private int return_code;
    private String return_msg;
    private Map<String, Object> data;

    public int getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
