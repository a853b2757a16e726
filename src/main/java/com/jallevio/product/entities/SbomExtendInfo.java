/*
 * Parcelable pairing a main sbom code with a list of ExtendInfo entries. It has no getters or
 * setters. The fields are filled by the Parcel constructor, and extendsSbomList can also be set
 * directly by code in the same package.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.kit.common.entities.ExtendInfo;

import java.util.List;

public class SbomExtendInfo implements Parcelable {

    /**
     * 主套包编码
     */
    private String mainSbomCode;
    List<ExtendInfo> extendsSbomList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mainSbomCode);
        // mainSbomCode is written before the list and read back in that same order. The list is
        // rebuilt through ExtendInfo.CREATOR, and a null list comes back as null.
        dest.writeTypedList(this.extendsSbomList);
    }

    public SbomExtendInfo() {
    }

    protected SbomExtendInfo(Parcel in) {
        this.mainSbomCode = in.readString();
        this.extendsSbomList = in.createTypedArrayList(ExtendInfo.CREATOR);
    }

    public static final Parcelable.Creator<SbomExtendInfo> CREATOR = new Parcelable.Creator<SbomExtendInfo>() {
        @Override
        public SbomExtendInfo createFromParcel(Parcel source) {
            return new SbomExtendInfo(source);
        }

        @Override
        public SbomExtendInfo[] newArray(int size) {
            return new SbomExtendInfo[size];
        }
    };
}
