/*
 * Base for product-info responses. It adds the product id and SKU code of the request to
 * BaseHttpResp and parcels them after the superclass fields. setRequest stores both values, and
 * the obtain methods read them back.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 产品信息基类
 */

public class ProductInfoBaseEntity extends BaseHttpResp {
    /**
     * 当前请求的产品id
     */
    protected String requestPrdId;

    /**
     * 当前请求的sku code
     */
    protected String requestSkuCode;

    public String obtainRequestPrdId() {
        return requestPrdId;
    }

    /**
     * 设置请求参数
     *
     * @param prdId   产品id
     * @param skuCode sku code
     */
    public void setRequest(String prdId, String skuCode) {
        requestPrdId = prdId;
        requestSkuCode = skuCode;
    }

    public String obtainRequestSkuCode() {
        return requestSkuCode;
    }

    public ProductInfoBaseEntity(){}

    /**
     * Superclass data is read first and the two strings after it, matching writeToParcel.
     * Subclasses that add fields must call this first and read theirs afterwards.
     */
    protected ProductInfoBaseEntity(Parcel in) {
        super(in);
        requestPrdId = in.readString();
        requestSkuCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass state first, so the order matches the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(requestPrdId);
        dest.writeString(requestSkuCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductInfoBaseEntity> CREATOR = new Creator<ProductInfoBaseEntity>() {
        @Override
        public ProductInfoBaseEntity createFromParcel(Parcel in) {
            return new ProductInfoBaseEntity(in);
        }

        @Override
        public ProductInfoBaseEntity[] newArray(int size) {
            return new ProductInfoBaseEntity[size];
        }
    };
}
