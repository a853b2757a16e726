/*
 * Carries the pick-up details of a return through an Android Parcel: name, phone, address, time
 * and item list. Unlike the typed lists in the other beans, the item list goes through the generic
 * writeList/readList pair. The reader must therefore supply a list to fill and a class loader for
 * PickUpItem.
 */
package com.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.entities.RmaAppAddress;

import java.util.ArrayList;
import java.util.List;


/**
 * 上门取件信息
 */
public class RmaPickUpInfoVO implements Parcelable {
    /**
     * 上门取件人姓名
     */
    private String pickUpName;

    /**
     * 上门取件人电话
     */
    private String pickUpPhone;

    /**
     * 上门取件地址
     */
    private RmaAppAddress pickUpAddress;

    /**
     * 上门取件时间
     */
    private String pickUpTime;

    /**
     * 上门取件商品列表
     */
    private List<PickUpItem> pickUpItems;

    public RmaPickUpInfoVO() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(pickUpName);
        parcel.writeString(pickUpPhone);
        parcel.writeParcelable(pickUpAddress, flags);
        parcel.writeString(pickUpTime);
        // writeList writes each item with a type tag, and the matching readList call uses that tag
        // to rebuild it.
        parcel.writeList(pickUpItems);
    }

    protected RmaPickUpInfoVO(Parcel in) {
        pickUpName = in.readString();
        pickUpPhone = in.readString();
        pickUpAddress = in.readParcelable(RmaAppAddress.class.getClassLoader());
        pickUpTime = in.readString();
        // readList fills an existing list rather than returning one, so a fresh ArrayList is
        // created first. The PickUpItem class loader lets the classes of its entries be found.
        pickUpItems = new ArrayList<>();
        in.readList(pickUpItems, PickUpItem.class.getClassLoader());
    }

    public static final Creator<RmaPickUpInfoVO> CREATOR = new Creator<RmaPickUpInfoVO>() {
        @Override
        public RmaPickUpInfoVO createFromParcel(Parcel in) {
            return new RmaPickUpInfoVO(in);
        }

        @Override
        public RmaPickUpInfoVO[] newArray(int size) {
            return new RmaPickUpInfoVO[size];
        }
    };
}
