/*
 * Carries a list of HomeRegionInfo items as an HTTP response that can travel through an Android
 * Parcel. writeToParcel writes the superclass fields first and then the typed list. The Parcel
 * constructor reads them back in that same order, through super(in) and then createTypedArrayList.
 * CREATOR rebuilds instances through that constructor, so any new field must be added in the same
 * position on both sides.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

/**
 * 首页商品分块实体类
 */
public class HomeRegionInfoEntity extends BaseHttpResp {

    /**
     * HomeRegionInfoEntity序列
     */
    public static final Parcelable.Creator<HomeRegionInfoEntity> CREATOR = new Parcelable.Creator<HomeRegionInfoEntity>() {
        @Override
        public final HomeRegionInfoEntity createFromParcel(Parcel parcel) {
            return new HomeRegionInfoEntity(parcel);
        }

        @Override
        public final HomeRegionInfoEntity[] newArray(int size) {
            return new HomeRegionInfoEntity[size];
        }
    };
    private List<HomeRegionInfo> homeRegionInfos;

    public List<HomeRegionInfo> getHomeRegionInfos() {
        return this.homeRegionInfos;
    }

    public void setHomeRegionInfos(List<HomeRegionInfo> homeRegionInfos) {
        this.homeRegionInfos = homeRegionInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel
     * @param dest Parcel
     * @param flags int
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList also records a null list, so a missing list comes back as null rather
        // than as an empty list.
        dest.writeTypedList(this.homeRegionInfos);
    }

    /**
     * 构造函数
     */
    public HomeRegionInfoEntity() {
    }

    /**
     * 构造器
     *
     * @param in Parcel
     */
    protected HomeRegionInfoEntity(Parcel in) {
        super(in);
        // This must stay after super(in): the Parcel is read in write order, so reading the list
        // first would consume the superclass data.
        this.homeRegionInfos = in.createTypedArrayList(HomeRegionInfo.CREATOR);
    }
}
