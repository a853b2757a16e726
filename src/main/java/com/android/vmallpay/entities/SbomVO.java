/*
 * Holds one item's code, name, version, vendor, description, count and amount, and flattens it
 * into a Parcel and back; the constructor reads the values in the order writeToParcel writes them.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class SbomVO implements Parcelable {

    private String code;
    private String name;
    private String version;
    private String vendor;
    private String description;
    private Integer count;
    private BigDecimal amount;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.version);
        dest.writeString(this.vendor);
        dest.writeString(this.description);
        // count is written as a boxed value, so a null count reads back as null.
        dest.writeValue(this.count);
        // BigDecimal is not Parcelable, so the amount goes through Java serialization, and
        // readSerializable in the constructor restores it; a null amount round-trips as null.
        dest.writeSerializable(this.amount);
    }

    public SbomVO() {
    }

    protected SbomVO(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.version = in.readString();
        this.vendor = in.readString();
        this.description = in.readString();
        // readValue returns Object, so this cast relies on the slot holding the Integer or null
        // that writeValue wrote.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = (BigDecimal) in.readSerializable();
    }

    public static final Creator<SbomVO> CREATOR = new Creator<SbomVO>() {
        @Override
        public SbomVO createFromParcel(Parcel source) {
            return new SbomVO(source);
        }

        @Override
        public SbomVO[] newArray(int size) {
            return new SbomVO[size];
        }
    };
}
