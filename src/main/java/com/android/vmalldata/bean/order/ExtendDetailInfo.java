/*
 * Adds a product type string to Merchandise and makes the result parcelable. writeToParcel stores
 * only productType, and the protected Parcel constructor, reached through CREATOR, reads that
 * single string back.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Merchandise;

public class ExtendDetailInfo extends Merchandise implements Parcelable {
    /**
     * 商品类型
     */
    private String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Package-private no-arg constructor, so only code in this package can create an empty
     * instance directly.
     */
    ExtendDetailInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productType);
    }

    protected ExtendDetailInfo(Parcel in) {
        this.productType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtendDetailInfo> CREATOR = new Creator<ExtendDetailInfo>() {
        @Override
        public ExtendDetailInfo createFromParcel(Parcel source) {
            return new ExtendDetailInfo(source);
        }

        @Override
        public ExtendDetailInfo[] newArray(int size) {
            return new ExtendDetailInfo[size];
        }
    };
}
