/*
 * Describes a named product combination and its list of items, made Parcelable so it can travel in
 * an Intent or Bundle. writeToParcel writes the name, then the list; the Parcel constructor reads
 * them back in that order into a fresh list. CREATOR lets Android rebuild instances.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CombInfo implements Parcelable {

    /**
     * 组合名称.
     */
    private String combName;
    
    /**
     * 组合定义.
     */
    private List<CombSkuInfo> sbomList;

    /**
     * @return combName
     */
    
    public String getCombName() {
        return combName;
    }

    /**
     * @return sbomList
     */
    
    public List<CombSkuInfo> getSbomList() {
        return sbomList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.combName);
        // writeList writes each element with writeValue, so CombSkuInfo elements must themselves
        // be types a Parcel can write.
        dest.writeList(this.sbomList);
    }

    public CombInfo() {
    }

    protected CombInfo(Parcel in) {
        this.combName = in.readString();
        // A new ArrayList is created before reading because readList fills an existing list
        // instead of returning one.
        this.sbomList = new ArrayList<CombSkuInfo>();
        // The CombSkuInfo class loader lets the parcel find that class while rebuilding each
        // element.
        in.readList(this.sbomList, CombSkuInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CombInfo> CREATOR = new Parcelable.Creator<CombInfo>() {
        @Override
        public CombInfo createFromParcel(Parcel source) {
            return new CombInfo(source);
        }

        @Override
        public CombInfo[] newArray(int size) {
            return new CombInfo[size];
        }
    };
    
    
}
