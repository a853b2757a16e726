/*
 * Plain holder for a toast text, an outcome flag and a SKU code; success starts false until set.
 */
package com.android.vmalldata.bean;

public class AddResultToast {
    private String toastTxt;
    private boolean success = false;
    private String skuCode;


    /**
     * Named obtain rather than get, so JavaBean introspection looking for getToastTxt will not
     * find it.
     */
    public String obtainToastTxt() {
        return toastTxt;
    }

    public void setToastTxt(String toastTxt) {
        this.toastTxt = toastTxt;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {

        return success;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }


}
