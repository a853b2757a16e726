/*
 * Response for creating an order, adding an order number and a list of order groups to the base
 * HTTP response. Each group holds request items and details with a type, code, name and value.
 * Base fields are written first, then the number, then the list, and the Parcel constructor reads
 * them back in that order.
 */
package com.android.order.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderInfo extends BaseHttpResp {
    public String orderNo;
    public List<OrderGroup> orderGroups;

    public static class OrderGroup implements Serializable {
        public List<OrderItemReqArgg> items;
        public List<OrderDetail2> details;

        public static final class OrderDetail2 implements Serializable {
            public int type;
            public String code;
            public String name;
            public String value;
        }
    }

    public CreateOrderInfo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderNo);
        // writeList sends each group through Parcel's generic value writer; the groups implement
        // Serializable, so they travel as serialized objects rather than as typed Parcelables.
        dest.writeList(this.orderGroups);
    }

    protected CreateOrderInfo(Parcel in) {
        super(in);
        this.orderNo = in.readString();
        // A new list is created first because readList adds the read elements into an existing
        // list instead of returning one.
        this.orderGroups = new ArrayList<CreateOrderInfo.OrderGroup>();
        in.readList(this.orderGroups, OrderGroup.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreateOrderInfo> CREATOR = new Parcelable.Creator<CreateOrderInfo>() {
        @Override
        public CreateOrderInfo createFromParcel(Parcel source) {
            return new CreateOrderInfo(source);
        }

        @Override
        public CreateOrderInfo[] newArray(int size) {
            return new CreateOrderInfo[size];
        }
    };
}
