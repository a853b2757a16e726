/*
 * Parcelable attribute record of a SKU: ids, attribute code, name and value, sort number and value
 * code, with getters only for name and value. The boxed numeric fields may be null, so they travel
 * through writeValue and readValue, which write a type tag and let null round-trip, while strings
 * use writeString.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 捆绑属性清单bom
 */

public class SkuAttrValue implements Parcelable {
    private Long id;//主键
    private String attrCode;//属性编码
    private String attrName;//属性名称
    private String attrValue;//属性值
    private Integer orderNum;//排序序号
    private String attrValueCode;//属性值编码
    private Long attrId;//属性与分类关系表主键

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public SkuAttrValue() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeString(this.attrCode);
        parcel.writeString(this.attrName);
        parcel.writeString(this.attrValue);
        parcel.writeValue(this.orderNum);
        parcel.writeString(this.attrValueCode);
        parcel.writeValue(this.attrId);
    }

    /**
     * Mirrors writeToParcel field for field; each readValue result is cast back to its boxed type,
     * so a field read out of order throws ClassCastException or takes the wrong value.
     */
    protected SkuAttrValue(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.attrCode = in.readString();
        this.attrName = in.readString();
        this.attrValue = in.readString();
        this.orderNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.attrValueCode = in.readString();
        this.attrId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<SkuAttrValue> CREATOR = new Creator<SkuAttrValue>() {
        @Override
        public SkuAttrValue createFromParcel(Parcel source) {
            return new SkuAttrValue(source);
        }

        @Override
        public SkuAttrValue[] newArray(int size) {
            return new SkuAttrValue[size];
        }
    };
}
