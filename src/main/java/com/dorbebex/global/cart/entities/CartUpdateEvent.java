/*
 * Mutable carrier for a cart update that holds an sbom number, a main code and a list of extend
 * infos. The setters store the given references as they are, and no field is validated.
 */
package com.dorbebex.global.cart.entities;

import com.android.vmalldata.bean.cart.CartSbomExtendInfo;

import java.util.List;

public class CartUpdateEvent {
    private String sbomNumber;
    private String mainCode;
    /**
     * Held by reference, so later changes to the caller's list show through
     * getCartSbomExtendInfos.
     */
    private List<CartSbomExtendInfo> cartSbomExtendInfos;

    public String getSbomNumber() {
        return sbomNumber;
    }

    public void setSbomNumber(final String sbomNumber) {
        this.sbomNumber = sbomNumber;
    }

    public String getMainCode() {
        return mainCode;
    }

    public void setMainCode(final String mainCode) {
        this.mainCode = mainCode;
    }

    public List<CartSbomExtendInfo> getCartSbomExtendInfos() {
        return cartSbomExtendInfos;
    }

    public void setCartSbomExtendInfos(final List<CartSbomExtendInfo> cartSbomExtendInfos) {
        this.cartSbomExtendInfos = cartSbomExtendInfos;
    }
}
