package com.dorbebex.global.product.entities;

/**
 * Pairs an fCode with a quantity. num is stored as given, zero or negative included.
 */
public class ProductNumChange {
    private String fCode;

    private int num;

    public String getfCode() {
        return fCode;
    }

    public void setfCode(String fCode) {
        this.fCode = fCode;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
