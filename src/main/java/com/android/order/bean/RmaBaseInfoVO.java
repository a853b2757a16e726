/*
 * Carries the base record of an after-sales request through an Android Parcel: identifiers, status
 * codes, addresses, product list, creation time and contact details. writeToParcel emits nineteen
 * values in a fixed sequence. The protected Parcel constructor, reached through CREATOR, reads
 * them back in the same sequence. A Parcel holds no field names, so each int, string, long,
 * parcelable and list must sit at the same position on both sides. RmaDetailInfoVO nests an
 * instance of this class and relies on the same contract.
 */
package com.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.entities.RmaAppAddress;
import com.android.order.entities.RmaProduct;

import java.util.List;

/**
 * 售后数据基础信息
 */
public class RmaBaseInfoVO implements Parcelable {
    /**
     * rma单号
     */
    public String rmaNo;

    /**
     * 订单号
     */
    public String orderNo;

    /**
     * rma状态
     */
    public String status;

    /**
     * 申请类型
     */
    public int applyType;

    /**
     * 申请原因
     */
    private String reason;

    /**
     * 订单产品总数量
     */
    public int quantity;

    /**
     * 退货类型
     */
    private int returnType;

    /**
     * 退货品项类型
     */
    private int pickUpType;

    /**
     * 处理状态
     */
    private int processStatus;

    /**
     * 售后备注
     */
    private String remark;

    /**
     * 审核状态
     */
    private int auditStatus;

    /**
     * 退货地址
     */
    private RmaAppAddress returnAddress;

    /**
     * 收货地址类型
     */
    private int addressType;

    /**
     * 收货地址
     */
    public RmaAppAddress receiveAddress;

    /**
     * 售后包含商品
     */
    public List<RmaProduct> products;

    /**
     * 发起售后时间
     */
    public long createTime;

    /**
     * 客户姓名
     */
    private String contactName;

    /**
     * 客户电话
     */
    private String contactPhone;

    /**
     * 客户邮件
     */
    private String contactEmail;

    public RmaBaseInfoVO() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rmaNo);
        dest.writeString(this.orderNo);
        dest.writeString(this.status);
        dest.writeInt(this.applyType);
        dest.writeString(this.reason);
        dest.writeInt(this.quantity);
        dest.writeInt(this.returnType);
        dest.writeInt(this.pickUpType);
        dest.writeInt(this.processStatus);
        dest.writeString(this.remark);
        dest.writeInt(this.auditStatus);
        // Both addresses are written as parcelables with the caller's flags, and each is read back
        // with the RmaAppAddress class loader at the same position.
        dest.writeParcelable(this.returnAddress, flags);
        dest.writeInt(this.addressType);
        dest.writeParcelable(this.receiveAddress, flags);
        // writeTypedList writes a count followed by each RmaProduct. The reader must therefore
        // rebuild the list with RmaProduct.CREATOR, as the constructor does.
        dest.writeTypedList(this.products);
        dest.writeLong(this.createTime);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.contactEmail);
    }

    /**
     * Because this constructor is protected, outside code builds instances through CREATOR or the
     * no-arg constructor. Each read here mirrors writeToParcel one for one.
     */
    protected RmaBaseInfoVO(Parcel in) {
        this.rmaNo = in.readString();
        this.orderNo = in.readString();
        this.status = in.readString();
        this.applyType = in.readInt();
        this.reason = in.readString();
        this.quantity = in.readInt();
        this.returnType = in.readInt();
        this.pickUpType = in.readInt();
        this.processStatus = in.readInt();
        this.remark = in.readString();
        this.auditStatus = in.readInt();
        this.returnAddress = in.readParcelable(RmaAppAddress.class.getClassLoader());
        this.addressType = in.readInt();
        this.receiveAddress = in.readParcelable(RmaAppAddress.class.getClassLoader());
        // createTypedArrayList returns a new ArrayList, but a list written as null comes back as
        // null rather than empty.
        this.products = in.createTypedArrayList(RmaProduct.CREATOR);
        this.createTime = in.readLong();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.contactEmail = in.readString();
    }

    public static final Creator<RmaBaseInfoVO> CREATOR = new Creator<RmaBaseInfoVO>() {
        @Override
        public RmaBaseInfoVO createFromParcel(Parcel source) {
            return new RmaBaseInfoVO(source);
        }

        @Override
        public RmaBaseInfoVO[] newArray(int size) {
            return new RmaBaseInfoVO[size];
        }
    };
}
