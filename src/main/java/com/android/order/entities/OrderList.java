/*
 * One page of an order list response built on BaseHttpResp: a has-next flag, the order items and
 * paging numbers. Base fields are parcelled first, then this class's own. The Parcel constructor
 * reads them back in the same order.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.info.OrderItemInfo;
import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

public class OrderList extends BaseHttpResp {
    private boolean hasNextPage;
    public List<OrderItemInfo> orderItems;
    public int currentPage;
    public int pageSize;
    private int totalCount;
    private int totalPages;

    public OrderList() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean goes as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.hasNextPage ? (byte) 1 : (byte) 0);
        // writeTypedList writes each item through its own writeToParcel without class names. That
        // is why the reader must name OrderItemInfo.CREATOR. A null list reads back as null.
        dest.writeTypedList(this.orderItems);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.totalPages);
    }

    protected OrderList(Parcel in) {
        super(in);
        this.hasNextPage = in.readByte() != 0;
        this.orderItems = in.createTypedArrayList(OrderItemInfo.CREATOR);
        // The four paging ints follow the list in the order they were written.
        this.currentPage = in.readInt();
        this.pageSize = in.readInt();
        this.totalCount = in.readInt();
        this.totalPages = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderList> CREATOR = new Parcelable.Creator<OrderList>() {
        @Override
        public OrderList createFromParcel(Parcel source) {
            return new OrderList(source);
        }

        @Override
        public OrderList[] newArray(int size) {
            return new OrderList[size];
        }
    };
}
