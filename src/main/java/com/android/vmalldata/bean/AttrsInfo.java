/*
 * Parcelable holder of a single package code string, public and also reachable through accessors.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AttrsInfo implements Parcelable {
    /**
     * Leaves package_code null until it is set.
     */
    public AttrsInfo() {
    }

    public String package_code;

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttrsInfo> CREATOR = new Creator<AttrsInfo>() {
        @Override
        public AttrsInfo createFromParcel(Parcel in) {
            return new AttrsInfo(in);
        }

        @Override
        public AttrsInfo[] newArray(int size) {
            return new AttrsInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the parcel; the Parcel constructor reads it back with readString, and
        // null round-trips as null.
        dest.writeString(this.package_code);
    }

    protected AttrsInfo(Parcel in) {
        this.package_code = in.readString();
    }
}
