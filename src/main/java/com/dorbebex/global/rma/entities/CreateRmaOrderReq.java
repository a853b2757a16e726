/*
 * Carries the request for creating an RMA order: the order code, apply type, repair reason,
 * package status, repair type, problem description, delivery address and its type, plus the
 * affected products and attached photos. Callers fill it through setters, and it can be passed
 * between Android components as a Parcelable. writeToParcel writes ten fields in a fixed order,
 * and the Parcel constructor reads them back in exactly that order. CREATOR uses that constructor
 * to rebuild the object.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.bean.RmaPhotoInfoVO;
import com.android.order.entities.RmaProduct;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateRmaOrderReq implements Parcelable {

    private String orderCode;
    private String applyType;
    private String repairReason;
    private String packageStatus;
    private String repairType;
    private String problemDescription;
    private OrderAddressInfo orderAddressInfo;
    /**
     * A plain int, so it reads 0 until setDeliveryAddrType is called, and it is parcelled last
     * with writeInt.
     */
    private int deliveryAddrType;


    public int getDeliveryAddrType() {
        return deliveryAddrType;
    }

    public void setDeliveryAddrType(int deliveryAddrType) {
        this.deliveryAddrType = deliveryAddrType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public OrderAddressInfo getOrderAddressInfo() {
        return orderAddressInfo;
    }

    public void setOrderAddressInfo(OrderAddressInfo orderAddressInfo) {
        this.orderAddressInfo = orderAddressInfo;
    }

    public String getRepairReason() {

        return repairReason;
    }

    public String getPackageStatus() {
        return packageStatus;
    }

    public String getRepairType() {
        return repairType;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    /**
     * Package-private, unlike the fields above, so classes in this package can read and assign it
     * without going through the setter.
     */
    List<RmaPhotoInfoVO> rmaPhotoList;

    public List<RmaPhotoInfoVO> getRmaPhotoList() {
        return rmaPhotoList;
    }

    public void setRmaPhotoList(List<RmaPhotoInfoVO> rmaPhotoList) {
        this.rmaPhotoList = rmaPhotoList;
    }

    /**
     * Also package-private; setRmaProductList stores the caller's list itself rather than a copy,
     * so later changes to that list show here.
     */
    List<RmaProduct> rmaProductList;

    public List<RmaProduct> getRmaProductList() {
        return rmaProductList;
    }

    public void setRmaProductList(List<RmaProduct> rmaProductList) {
        this.rmaProductList = rmaProductList;
    }

    public void setRepairReason(String repairReason) {
        this.repairReason = repairReason;
    }

    public void setPackageStatus(String packageStatus) {
        this.packageStatus = packageStatus;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor line for line. Inserting or moving one
        // write misaligns every read after it; for example, swapping the two list writes would put
        // photos into rmaProductList.
        dest.writeString(this.orderCode);
        dest.writeString(this.applyType);
        // writeParcelable stores the object's class name with it, so the reader can rebuild
        // orderAddressInfo, including a null one.
        dest.writeParcelable(this.orderAddressInfo, flags);
        dest.writeString(this.repairReason);
        dest.writeString(this.packageStatus);
        dest.writeString(this.repairType);
        dest.writeString(this.problemDescription);
        dest.writeList(this.rmaProductList);
        dest.writeList(this.rmaPhotoList);
        dest.writeInt(this.deliveryAddrType);
    }

    public CreateRmaOrderReq() {
    }

    protected CreateRmaOrderReq(Parcel in) {
        this.orderCode = in.readString();
        this.applyType = in.readString();
        this.orderAddressInfo = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.repairReason = in.readString();
        this.packageStatus = in.readString();
        this.repairType = in.readString();
        this.problemDescription = in.readString();
        // Each list is created before readList fills it, so neither rmaProductList nor
        // rmaPhotoList is null after unparcelling.
        this.rmaProductList = new ArrayList<RmaProduct>();
        in.readList(this.rmaProductList, RmaProduct.class.getClassLoader());
        this.rmaPhotoList = new ArrayList<RmaPhotoInfoVO>();
        in.readList(this.rmaPhotoList, RmaPhotoInfoVO.class.getClassLoader());
        this.deliveryAddrType = in.readInt();
    }

    public static final Creator<CreateRmaOrderReq> CREATOR = new Creator<CreateRmaOrderReq>() {
        @Override
        public CreateRmaOrderReq createFromParcel(Parcel source) {
            return new CreateRmaOrderReq(source);
        }

        @Override
        public CreateRmaOrderReq[] newArray(int size) {
            return new CreateRmaOrderReq[size];
        }
    };
}
