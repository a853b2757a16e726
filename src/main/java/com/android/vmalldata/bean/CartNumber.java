package com.android.vmalldata.bean;

/**
 * The cart count answer: the result code and the number of items.
 */
public class CartNumber {
    private String code;
    private String num;

    public String getCode() {
        return code;
    }

    public String getNum() {
        return num;
    }
}
