/*
 * Response body for building an order, on top of the fields handled by BaseHttpResp. It carries
 * delivery and billing addresses, separate guest addresses, a list of ConfirmVO entries, an
 * invokedBy string and an enablePoint flag. It is Parcelable: writeToParcel lets the superclass
 * write first and then appends its own fields, and the Parcel constructor calls super(in) before
 * reading them back in the same order.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class BuildOrderInfo extends BaseHttpResp {

    private OrderAddressInfo orderDeliveryAddress;

    private OrderAddressInfo orderBillingAddressInfo;

    private List<ConfirmVO> confirmVOLists;

    private String invokedBy;

    private OrderAddressInfo guestDeliveryAddress; // guest address
    private OrderAddressInfo guestBillingAddress;
    private boolean enablePoint;

    public boolean isEnablePoint() {
        return enablePoint;
    }

    public void setEnablePoint(boolean enablePoint) {
        this.enablePoint = enablePoint;
    }

    public String getInvokedBy() {
        return invokedBy;
    }

    public void setInvokedBy(String invokedBy) {
        this.invokedBy = invokedBy;
    }

    public List<ConfirmVO> getConfirmVOLists() {
        return confirmVOLists;
    }

    public void setConfirmVOLists(List<ConfirmVO> confirmVOLists) {
        this.confirmVOLists = confirmVOLists;
    }

    public OrderAddressInfo getOrderDeliveryAddress() {
        return orderDeliveryAddress;
    }

    public void setOrderDeliveryAddress(OrderAddressInfo orderDeliveryAddress) {
        this.orderDeliveryAddress = orderDeliveryAddress;
    }

    public OrderAddressInfo getOrderBillingAddressInfo() {
        return orderBillingAddressInfo;
    }

    public void setOrderBillingAddressInfo(OrderAddressInfo orderBillingAddressInfo) {
        this.orderBillingAddressInfo = orderBillingAddressInfo;
    }

    public OrderAddressInfo getGuestDeliveryAddress() {
        return guestDeliveryAddress;
    }

    public void setGuestDeliveryAddress(OrderAddressInfo guestDeliveryAddress) {
        this.guestDeliveryAddress = guestDeliveryAddress;
    }

    public OrderAddressInfo getGuestBillingAddress() {
        return guestBillingAddress;
    }

    public void setGuestBillingAddress(OrderAddressInfo guestBillingAddress) {
        this.guestBillingAddress = guestBillingAddress;
    }

    public static final Parcelable.Creator<BuildOrderInfo> CREATOR = new Parcelable.Creator<BuildOrderInfo>() {
        @Override
        public BuildOrderInfo createFromParcel(Parcel source) {
            return new BuildOrderInfo(source);
        }

        @Override
        public BuildOrderInfo[] newArray(int size) {
            return new BuildOrderInfo[size];
        }
    };

    public BuildOrderInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write its fields first, because the Parcel constructor reads them
        // through super(in) before anything else.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.orderDeliveryAddress, flags);
        dest.writeParcelable(this.orderBillingAddressInfo, flags);
        // writeList stores each ConfirmVO with its class name, which is why the reader passes
        // ConfirmVO's class loader.
        dest.writeList(this.confirmVOLists);
        dest.writeString(this.invokedBy);
        dest.writeParcelable(this.guestDeliveryAddress, flags);
        dest.writeParcelable(this.guestBillingAddress, flags);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(enablePoint ? (byte) 0x01 : (byte) 00);
    }

    protected BuildOrderInfo(Parcel in) {
        super(in);
        // Each address is read with OrderAddressInfo's class loader so the Parcelable can be
        // recreated. The four address reads follow the write order: delivery, billing, guest
        // delivery, guest billing.
        this.orderDeliveryAddress = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.orderBillingAddressInfo = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        // A fresh ArrayList is created before readList fills it, so confirmVOLists always refers
        // to a new list after unparcelling.
        this.confirmVOLists = new ArrayList<ConfirmVO>();
        in.readList(this.confirmVOLists, ConfirmVO.class.getClassLoader());
        this.invokedBy = in.readString();
        this.guestDeliveryAddress = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.guestBillingAddress = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1/0 written above.
        this.enablePoint = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
