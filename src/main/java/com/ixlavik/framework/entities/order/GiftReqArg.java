/*
 * Holds one gift's sbom code for an order item request and moves it through Android parcels or
 * Java serialization; OrderItemReqArgg reads lists of these through CREATOR, which rebuilds each
 * one with the Parcel constructor.
 */
package com.ixlavik.framework.entities.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Gift request arguments
 */
public class GiftReqArg implements Parcelable, java.io.Serializable {

    private String sbomCode;

    /**
     * constructor
     */
    public GiftReqArg(){

    }

    /**
     * constructor
     * @param sbomCode sbom
     */
    public GiftReqArg(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    /**
     * Reads the single string that writeToParcel writes, so the two must change together if fields
     * are added.
     */
    protected GiftReqArg(Parcel in) {
        this.sbomCode = in.readString();
    }

    /**
     * return sbom code
     * @return sbom code
     */
    public String getSbomCode() {
        return sbomCode;
    }

    /**
     * set sbom code
     * @param sbomCode sbom code
     */
    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.sbomCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel.readTypedList rebuild the gift list of an order item.
     */
    public static final Creator<GiftReqArg> CREATOR = new Creator<GiftReqArg>() {
        @Override
        public GiftReqArg createFromParcel(Parcel source) {
            return new GiftReqArg(source);
        }

        @Override
        public GiftReqArg[] newArray(int size) {
            return new GiftReqArg[size];
        }
    };
}
