/*
 * Holds an HTTP response describing an order that an RMA can be built from: its products, delivery
 * address, repair reasons and order type, on top of the base response fields. It moves between
 * Android components as a Parcelable. writeToParcel appends the inherited fields first and then
 * six of its own. The Parcel constructor reads them back in that same order, and CREATOR calls
 * that constructor.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.entities.RmaProduct;
import com.android.vmalldata.bean.BaseHttpResp;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class BuildRmaOrder extends BaseHttpResp {

    private String orderCode;
    private String applyType;

    private List<RmaProduct> products;

    private OrderAddressInfo orderAddressInfo;

    private List<OrderRepairReason> repairReasonList;

    private Integer orderType;

    public List<OrderRepairReason> getRepairReasonList() {
        return repairReasonList;
    }

    public List<RmaProduct> getProducts() {
        return products;
    }

    public OrderAddressInfo getOrderAddressInfo() {
        return orderAddressInfo;
    }

    public void setProducts(List<RmaProduct> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its part first, so the Parcel constructor must call super(in)
        // before reading anything here. Reordering either side shifts every later field.
        super.writeToParcel(dest, flags);
        dest.writeList(this.products);
        dest.writeParcelable(this.orderAddressInfo, flags);
        dest.writeString(this.orderCode);
        dest.writeString(this.applyType);
        dest.writeList(this.repairReasonList);
        // writeValue tags the value with its type, which lets a null orderType travel, unlike
        // writeInt.
        dest.writeValue(this.orderType);
    }

    public BuildRmaOrder() {
    }

    protected BuildRmaOrder(Parcel in) {
        super(in);
        // A fresh list is handed to readList, so products is never null after unparcelling; the
        // same holds for repairReasonList below.
        this.products = new ArrayList<RmaProduct>();
        in.readList(this.products, RmaProduct.class.getClassLoader());
        this.orderAddressInfo = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.orderCode = in.readString();
        this.applyType = in.readString();
        this.repairReasonList = new ArrayList<OrderRepairReason>();
        in.readList(this.repairReasonList, OrderRepairReason.class.getClassLoader());
        this.orderType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<BuildRmaOrder> CREATOR = new Parcelable.Creator<BuildRmaOrder>() {
        @Override
        public BuildRmaOrder createFromParcel(Parcel source) {
            return new BuildRmaOrder(source);
        }

        @Override
        public BuildRmaOrder[] newArray(int size) {
            return new BuildRmaOrder[size];
        }
    };
}
