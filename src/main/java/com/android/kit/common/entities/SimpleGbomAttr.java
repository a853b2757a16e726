/*
 * Parcelable value of one attribute: a code, an attribute value and an attribute name, with
 * getters for only the first two. It moves between Android components by writing the three strings
 * in order and reading them back in the same order.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleGbomAttr implements Parcelable {

    private String sbomCode;//	外部捆绑商品编码	String	否
    private String attrValue;//	属性值	String	否
    private String attrName;//	属性名称	String	否

    public String getAttrValue() {
        return attrValue;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public SimpleGbomAttr() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.sbomCode);
        parcel.writeString(this.attrValue);
        parcel.writeString(this.attrName);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; since all three are strings, a reordering on
     * either side swaps values silently instead of failing.
     */
    protected SimpleGbomAttr(Parcel in) {
        this.sbomCode = in.readString();
        this.attrValue = in.readString();
        this.attrName = in.readString();
    }

    public static final Creator<SimpleGbomAttr> CREATOR = new Creator<SimpleGbomAttr>() {
        @Override
        public SimpleGbomAttr createFromParcel(Parcel source) {
            return new SimpleGbomAttr(source);
        }

        @Override
        public SimpleGbomAttr[] newArray(int size) {
            return new SimpleGbomAttr[size];
        }
    };
}
