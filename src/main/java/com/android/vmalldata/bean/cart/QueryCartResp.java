/*
 * Response to a cart query: the returned CartInfo plus an isLoginFail flag, made Parcelable.
 * writeToParcel writes only these two fields and does not call super.writeToParcel, so the
 * parcelled form holds nothing from BaseHttpResp. The Parcel constructor reads the same two fields
 * in the same order.
 */
package com.android.vmalldata.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class QueryCartResp extends BaseHttpResp implements Parcelable {

    private CartInfo cartInfo;

    public boolean isLoginFail() {
        return isLoginFail;
    }

    public void setLoginFail(boolean loginFail) {
        isLoginFail = loginFail;
    }

    private boolean isLoginFail;

    public CartInfo getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.cartInfo, flags);
        // Parcel has no boolean write here, so the flag is stored as byte 1 or 0 and read back as
        // != 0.
        dest.writeByte(this.isLoginFail ? (byte) 1 : (byte) 0);
    }

    public QueryCartResp() {
    }

    protected QueryCartResp(Parcel in) {
        // CartInfo's class loader is passed so the nested Parcelable can be found and rebuilt.
        this.cartInfo = in.readParcelable(CartInfo.class.getClassLoader());
        this.isLoginFail = in.readByte() != 0;
    }

    public static final Parcelable.Creator<QueryCartResp> CREATOR = new Parcelable.Creator<QueryCartResp>() {
        @Override
        public QueryCartResp createFromParcel(Parcel source) {
            return new QueryCartResp(source);
        }

        @Override
        public QueryCartResp[] newArray(int size) {
            return new QueryCartResp[size];
        }
    };
}
