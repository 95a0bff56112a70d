/*
 * Carries one gift pack through an exchange: the constructor sets what the dialog shows,
 * GiftRequest posts every field as JSON, and obtainStatus and code are written onto this same
 * object afterwards, which is how the caller learns the result.
 */
package com.meta.android.mpg.common.api.bean;

/**
 * 礼包, 价格类型 priceType: 1 金币, 2 人民币(分)
 */
public class Pack {
    private int price;
    private int priceType;
    private String name;
    private String validity;
    private String propDesc;
    /**
     * Stays 0 until set; ExchangeTest expects 1 after a successful exchange.
     */
    private int obtainStatus;
    /**
     * Null until a successful exchange sets it; ExchangeTest expects two exchanges to give two
     * different codes.
     */
    private String code;

    public Pack(int price, int priceType, String name, String validity, String propDesc) {
        this.price = price;
        this.priceType = priceType;
        this.name = name;
        this.validity = validity;
        this.propDesc = propDesc;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getName() {
        return name;
    }

    public String getValidity() {
        return validity;
    }

    public String getPropDesc() {
        return propDesc;
    }

    public int getObtainStatus() {
        return obtainStatus;
    }

    public void setObtainStatus(int obtainStatus) {
        this.obtainStatus = obtainStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
