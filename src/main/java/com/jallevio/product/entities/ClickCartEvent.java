/*
 * Holds a father code and two flags carried with a cart click, read and written only through plain
 * getters and setters.
 */
package com.jallevio.product.entities;

public class ClickCartEvent {
    private String fatherCode;
    /**
     * Both flags start false and fatherCode starts null until set.
     */
    private boolean isDismissAddCart;
    private boolean isShowSkuInfoView;

    public String getFatherCode() {
        return fatherCode;
    }

    public void setFatherCode(String fatherCode) {
        this.fatherCode = fatherCode;
    }

    public boolean isDismissAddCart() {
        return isDismissAddCart;
    }

    public void setDismissAddCart(boolean dismissAddCart) {
        isDismissAddCart = dismissAddCart;
    }

    public boolean isShowSkuInfoView() {
        return isShowSkuInfoView;
    }

    public void setShowSkuInfoView(boolean showSkuInfoView) {
        isShowSkuInfoView = showSkuInfoView;
    }

}
