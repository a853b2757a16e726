/*
 * Carries the CartInfo returned after items in the cart are selected, and makes it Parcelable.
 * writeToParcel first lets BaseHttpResp write its own fields and then adds cartInfo. The Parcel
 * constructor reads in that same order by calling super(in) before reading cartInfo.
 */
package com.android.vmalldata.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 选中/全选购物车内的商品
 */
public class SelectCartItemResp extends BaseHttpResp implements Parcelable {
    private CartInfo cartInfo;
    public CartInfo getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    public SelectCartItemResp() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first: the constructor's super(in) reads the base fields before cartInfo, so
        // the two orders have to match.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.cartInfo, flags);
    }

    protected SelectCartItemResp(Parcel in) {
        // Consumes the BaseHttpResp fields first, leaving the Parcel positioned at cartInfo.
        super(in);
        this.cartInfo = in.readParcelable(CartInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SelectCartItemResp> CREATOR = new Parcelable.Creator<SelectCartItemResp>() {
        @Override
        public SelectCartItemResp createFromParcel(Parcel source) {
            return new SelectCartItemResp(source);
        }

        @Override
        public SelectCartItemResp[] newArray(int size) {
            return new SelectCartItemResp[size];
        }
    };
}
