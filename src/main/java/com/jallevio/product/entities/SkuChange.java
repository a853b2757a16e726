/*
 * Holder for a single fCode string, which is null until setfCode is called.
 */
package com.jallevio.product.entities;

public class SkuChange {
    private String fCode;

    public String getfCode() {
        return fCode;
    }

    public void setfCode(String fCode) {
        this.fCode = fCode;
    }
}
