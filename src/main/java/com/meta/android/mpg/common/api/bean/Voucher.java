/*
 * Carries one voucher through an exchange as Pack does: the constructor fields are shown in the
 * dialog and posted as JSON, while id and obtainStatus are written afterwards. ExchangeTest
 * expects value 1050 to show as ￥10.5 and total 2000 as 满20元可用.
 */
package com.meta.android.mpg.common.api.bean;

/**
 * 代金券, price/value/cut/total 单位均为分
 */
public class Voucher {
    private int price;
    private int priceType;
    private int value;
    private int cut;
    private int total;
    private String name;
    private String validity;
    /**
     * Null until a successful exchange sets it.
     */
    private String id;
    /**
     * 0 until set; ExchangeTest expects 1 after success.
     */
    private int obtainStatus;

    public Voucher(int price, int priceType, int value, int cut, int total, String name, String validity) {
        this.price = price;
        this.priceType = priceType;
        this.value = value;
        this.cut = cut;
        this.total = total;
        this.name = name;
        this.validity = validity;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getValue() {
        return value;
    }

    public int getCut() {
        return cut;
    }

    public int getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }

    public String getValidity() {
        return validity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getObtainStatus() {
        return obtainStatus;
    }

    public void setObtainStatus(int obtainStatus) {
        this.obtainStatus = obtainStatus;
    }
}
