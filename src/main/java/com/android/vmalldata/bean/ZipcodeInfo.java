/*
 * Delivery details for one zipcode: deliveryAvailable, codAvailable and deliveryDays as strings,
 * plus a delivery mode id and an id as longs. writeToParcel writes the four strings and then the
 * two longs. The Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ZipcodeInfo
 */
public class ZipcodeInfo implements Parcelable {
    /**
     * Kept as strings, so the class does not check these against any fixed set of values.
     */
    private String deliveryAvailable;
    private String codAvailable;
    private String deliveryDays;
    private String zipcode;
    /**
     * Primitive longs, so they read as 0 when never set and are never null, unlike the string
     * fields.
     */
    private long deliveryModeId;
    private long id;

    public String getDeliveryAvailable() {
        return deliveryAvailable;
    }

    public void setDeliveryAvailable(String deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
    }

    public String getCodAvailable() {
        return codAvailable;
    }

    public void setCodAvailable(String codAvailable) {
        this.codAvailable = codAvailable;
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(String deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public long getDeliveryModeId() {
        return deliveryModeId;
    }

    public void setDeliveryModeId(long deliveryModeId) {
        this.deliveryModeId = deliveryModeId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A value of 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deliveryAvailable);
        dest.writeString(this.codAvailable);
        dest.writeString(this.deliveryDays);
        dest.writeString(this.zipcode);
        // The longs follow the strings, and the constructor must read them in the same place.
        dest.writeLong(this.deliveryModeId);
        dest.writeLong(this.id);
    }

    public ZipcodeInfo() {
    }

    /**
     * Order must match writeToParcel: reading deliveryModeId before the strings, for instance,
     * would take its eight bytes from the first string's data.
     */
    protected ZipcodeInfo(Parcel in) {
        this.deliveryAvailable = in.readString();
        this.codAvailable = in.readString();
        this.deliveryDays = in.readString();
        this.zipcode = in.readString();
        this.deliveryModeId = in.readLong();
        this.id = in.readLong();
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<ZipcodeInfo> CREATOR = new Creator<ZipcodeInfo>() {
        @Override
        public ZipcodeInfo createFromParcel(Parcel source) {
            return new ZipcodeInfo(source);
        }

        @Override
        public ZipcodeInfo[] newArray(int size) {
            return new ZipcodeInfo[size];
        }
    };
}
