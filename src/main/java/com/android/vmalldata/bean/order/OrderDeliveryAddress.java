/*
 * Holds an order's delivery details on top of BaseAddressInfo. These cover the recipient's name
 * parts, phone, mobile, zip code and email, delivery time, method and name, warehouse and audit
 * timestamps with the people who handled them, and a self-pickup flag. Callers fill it through
 * setters and pass it between components through a Parcel. writeToParcel writes this class's
 * twenty fields in declaration order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDeliveryAddress extends BaseAddressInfo implements Parcelable {
    private String orderCode;

    /**
     * Consignee
     */
    private String consignee;

    /**
     * 姓
     */
    private String firstName;

    /**
     * 名
     */
    private String lastName;

    /**
     * 中间名
     */
    private String middleName;

    /**
     * 电话
     */
    private String Phone;

    /**
     * 手机
     */
    private String mobile;


    /**
     * 邮编
     */
    private String zipCode;

    /**
     * 邮箱
     */
    private String email;


    /**
     * 送货时间
     */
    private String deliveryTime;

    /**
     * 送货方式
     */
    private int deliveryMethod;

    /**
     * 送货方式备注
     */
    private int deliveryComment;

    /**
     * 送货方式
     */
    private String deliveryName;

    /**
     * 出库时间
     */
    private String outTime;

    /**
     * 出库复核时间
     */
    private String outCheckTime;

    /**
     * 稽核时间
     */
    private String auditTime;

    /**
     * 配送时间
     */
    private String updateTime;

    /**
     * 配置人
     */
    private String outCheckBy;

    /**
     * 稽核人
     */
    private String auditBy;

    /**
     * 是否为自提点 0:否，1：是
     */
    private int isSelfPickup;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Consignee is kept apart from the first, middle and last name parts; nothing in this class
     * derives one from the others.
     */
    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * The backing field is spelled Phone with a capital letter. These two accessors and the parcel
     * code, which uses this.Phone, are the only places that touch it.
     */
    public String getPhone() {
        return Phone;
    }

    /**
     * The assignment works without "this." only because the parameter is lowercase phone and the
     * field is Phone. If either is renamed to match the other, the line becomes a self-assignment
     * unless "this." is added.
     */
    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * An int code that this class never interprets; it is stored as given and parceled with
     * writeInt.
     */
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    /**
     * Held and parceled as an int, so callers pass a numeric code here rather than text.
     */
    public int getDeliveryComment() {
        return deliveryComment;
    }

    public void setDeliveryComment(int deliveryComment) {
        this.deliveryComment = deliveryComment;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    /**
     * A string held alongside the int deliveryMethod; the class does not keep the two in step.
     */
    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getOutCheckTime() {
        return outCheckTime;
    }

    public void setOutCheckTime(String outCheckTime) {
        this.outCheckTime = outCheckTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOutCheckBy() {
        return outCheckBy;
    }

    public void setOutCheckBy(String outCheckBy) {
        this.outCheckBy = outCheckBy;
    }

    public String getAuditBy() {
        return auditBy;
    }

    public void setAuditBy(String auditBy) {
        this.auditBy = auditBy;
    }

    /**
     * According to the field's note, 0 means not a self-pickup point and 1 means it is one. The
     * setter stores any int as given.
     */
    public int getIsSelfPickup() {
        return isSelfPickup;
    }

    public void setIsSelfPickup(int isSelfPickup) {
        this.isSelfPickup = isSelfPickup;
    }

    /**
     * Empty constructor for filling the object through setters. Int fields start at 0, so
     * isSelfPickup defaults to not a self-pickup point.
     */
    public OrderDeliveryAddress() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twenty values in field declaration order. The Parcel constructor must read the
        // same types in the same sequence: for example, the ints deliveryMethod, deliveryComment
        // and isSelfPickup sit at positions 11, 12 and 20. If that slip happens, every later value
        // is misread.
        dest.writeString(this.orderCode);
        dest.writeString(this.consignee);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.middleName);
        dest.writeString(this.Phone);
        dest.writeString(this.mobile);
        dest.writeString(this.zipCode);
        dest.writeString(this.email);
        dest.writeString(this.deliveryTime);
        // Two ints sit between runs of strings here. Changing either one to a string, or moving
        // it, without changing the reader to match would break decoding of everything after it.
        dest.writeInt(this.deliveryMethod);
        dest.writeInt(this.deliveryComment);
        dest.writeString(this.deliveryName);
        dest.writeString(this.outTime);
        dest.writeString(this.outCheckTime);
        dest.writeString(this.auditTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.outCheckBy);
        dest.writeString(this.auditBy);
        dest.writeInt(this.isSelfPickup);
    }

    /**
     * Mirrors writeToParcel step for step. Strings that were null when written come back null, and
     * the ints come back as the exact values written.
     */
    protected OrderDeliveryAddress(Parcel in) {
        this.orderCode = in.readString();
        this.consignee = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.middleName = in.readString();
        this.Phone = in.readString();
        this.mobile = in.readString();
        this.zipCode = in.readString();
        this.email = in.readString();
        this.deliveryTime = in.readString();
        this.deliveryMethod = in.readInt();
        this.deliveryComment = in.readInt();
        this.deliveryName = in.readString();
        this.outTime = in.readString();
        this.outCheckTime = in.readString();
        this.auditTime = in.readString();
        this.updateTime = in.readString();
        this.outCheckBy = in.readString();
        this.auditBy = in.readString();
        this.isSelfPickup = in.readInt();
    }

    /**
     * Rebuilds OrderDeliveryAddress instances from a Parcel through the protected constructor;
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<OrderDeliveryAddress> CREATOR = new Creator<OrderDeliveryAddress>() {
        @Override
        public OrderDeliveryAddress createFromParcel(Parcel source) {
            return new OrderDeliveryAddress(source);
        }

        @Override
        public OrderDeliveryAddress[] newArray(int size) {
            return new OrderDeliveryAddress[size];
        }
    };
}
