/*
 * Event object carrying a shopping cart count, given at construction and replaceable later through
 * setCartnum.
 */
package com.android.vmalldata.bean;

public class ShopCartNumEventEntity extends EventEntity {
    private int cartnum;

    public ShopCartNumEventEntity(int cartnum) {
        this.cartnum = cartnum;
    }

    public int obtainCartnum() {
        return cartnum;
    }

    public void setCartnum(int cartnum) {
        this.cartnum = cartnum;
    }
}
