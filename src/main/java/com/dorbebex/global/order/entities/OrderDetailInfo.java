/*
 * Holds one order's detail record and moves it in two ways: between Android components through
 * Parcel, and between JSON and objects through hand-written Gson streaming code. For Parcel,
 * writeToParcel runs on the sending side and CREATOR hands the Parcel to the protected constructor
 * on the receiving side; the two must visit fields in the same order with the same types. For
 * JSON, writeJson and readJson identify properties by integer ids that go to FieldNameWriter and
 * come back from FieldIndexReader, not by literal key strings. Nested products, bundles, gifts and
 * the PromoDepositSku travel through their own Parcelable creators or Gson adapters. The getters
 * and setters read and assign fields directly, with no validation or copying.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.OrderBundleListFactory;
import o.OrderGiftListFactory;
import o.OrderProductListFactory;
import o.TypeAdapterHelper;

/**
 * 订单详情
 */
public class OrderDetailInfo implements Parcelable {
    /**
     * Android finds this factory through the public static field named CREATOR when it unmarshals
     * an OrderDetailInfo from a Parcel. createFromParcel passes the Parcel straight to the
     * protected constructor, so the field order is defined only in the constructor and in
     * writeToParcel.
     */
    public final static Parcelable.Creator<OrderDetailInfo> CREATOR = new Parcelable.Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            return new OrderDetailInfo(source);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            // The array comes back filled with nulls; the framework fills the slots one by one
            // with createFromParcel.
            return new OrderDetailInfo[size];
        }
    };
    /**
     * The only long in the Parcel layout, so it is written with writeLong and read with readLong;
     * swapping it for an int read would shift every later value by four bytes. In JSON it goes
     * through Gson's Long adapter on read, and a JSON null leaves whatever value the object
     * already had.
     */
    private long orderId;
    private String orderCode;
    private String userId;
    /**
     * Like the other int codes (orderStatus, isWholeSale, isInsured and so on), this is stored as
     * given; nothing in this class checks its range or meaning. On a fresh object it is 0 until a
     * setter, the Parcel or JSON assigns it.
     */
    private int orderType;
    private String orderTime;
    private int orderStatus;
    private int isWholeSale;
    private int isInsured;
    /**
     * Money and rate fields are binary doubles, so values such as 0.1 + 0.2 come out as
     * 0.30000000000000004. Nothing in this class rounds them. The Parcel carries them bit for bit
     * through writeDouble and readDouble.
     */
    private double premium;
    private double deliveryFee;
    private double discount;
    private String couponType;
    private String coupon;
    private double couponDeduct;
    /**
     * An int count kept apart from the double pointPay. No code here converts one into the other,
     * so callers must keep them consistent.
     */
    private int point;
    private double cashPay;
    private double pointPay;
    private String titleType;
    private String invoiceTitle;
    private String invoiceComment;
    private String custMessage;
    private String updateTime;
    private double repairAmount;
    private int deliveryPriority;
    private int syncFlag;
    private String internalComment;
    private String createBy;
    private String updateBy;
    private String orderSource;
    private String parentOrderCode;
    private String rootCode;
    private String shopCode;
    private String custIp;
    private String seCode;
    private String note;
    private String attribute;
    private double petalPay;
    private int petalReturnStatus;
    /**
     * 用户选择的支付方式
     */
    private int paymentType;
    /**
     * 支付方式名称
     */
    private String paymentMethod;
    /**
     * Stored independently of paymentAmount and cashPay; no method in this class adds up or checks
     * the payment fields against each other.
     */
    private double paymentFee;
    private double paymentAmount;
    /**
     * 支付交易平台对应的支付单号
     */
    private String paymentNo;
    private String paymentTime;

    /**
     * Accessors placed among the field declarations have no effect on serialization order. The
     * order is fixed only by the sequence of calls in writeToParcel, the Parcel constructor and
     * writeJson.
     */
    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * The int status for the payment, kept apart from orderStatus. readJson fills it only when the
     * incoming property is a non-null integer.
     */
    private int paymentStatus;
    private String createTime;
    private String activityId;
    /**
     * 订单总交易税
     */
    private double taxAmount;
    /**
     * Tax, tax rate and tax code for delivery are three independent fields. Nothing here derives
     * deliveryFeeTax from deliveryFee and deliveryFeeTaxRate, so a caller who changes one must
     * update the others itself.
     */
    private double deliveryFeeTax;
    private double deliveryFeeTaxRate;
    private String deliveryTaxCode;
    /**
     * The COD fee, its tax and its rate are stored as received. None is computed from another
     * inside this class.
     */
    private double codFee;
    private double codFeeTax;
    private double codFeeTaxRate;
    /**
     * 抵扣金额
     */
    private double depositAmount;
    /**
     * A plain string that is written out as-is by both writeToParcel and writeJson. This class
     * applies no masking or formatting to it.
     */
    private String taxpayerIdentityNum;

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public double getPetalPay() {
        return petalPay;
    }

    public void setPetalPay(double petalPay) {
        this.petalPay = petalPay;
    }

    public int getPetalReturnStatus() {
        return petalReturnStatus;
    }

    public void setPetalReturnStatus(int petalReturnStatus) {
        this.petalReturnStatus = petalReturnStatus;
    }

    public double getPaymentFee() {
        return paymentFee;
    }

    public void setPaymentFee(double paymentFee) {
        this.paymentFee = paymentFee;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * 是否配送免邮
     */
    private int isDeliveryFree;
    /**
     * 配送免邮费活动名称
     */
    private String deliveryFreeCampaignName;
    /**
     * Its accessors are getdBankUser and setdBankUser, with a lowercase d after get/set. Code that
     * looks for getDBankUser will not find them.
     */
    private String dBankUser;
    /**
     * 优惠价格
     */
    private double preferentialPrice;
    /**
     * 原订单总价
     */
    private double totalOriginalPrice;
    /**
     * 结算时间
     */
    private String settlementTime;
    /**
     * 是否使用优惠券
     */
    private int isUseCoupon;
    /**
     * 是否多次支付
     */
    private int isMultiPay;
    /**
     * 原订单编码
     */
    private String originalOrderCode;
    /**
     * May be null after construction, after a Parcel round trip of a null list, or after readJson
     * meets a JSON null for this property. Callers must check before iterating.
     */
    private List<OrderProduct> productList;
    /**
     * Parcelled with writeTypedList and createTypedArrayList through OrderBundle.CREATOR. In JSON
     * it goes through an OrderBundleListFactory adapter, the same pattern as productList.
     */
    private List<OrderBundle> bundleList;
    /**
     * Gift entries follow the same null and serialization rules as productList, using
     * OrderGift.CREATOR and OrderGiftListFactory.
     */
    private List<OrderGift> orderGiftList;
    /**
     * 是否为Cod代收货款订单
     */
    private int isCod = -1;

    /**
     * Written to the Parcel with writeParcelable and read back with readParcelable, so it may be
     * null. In JSON it is handled by Gson's adapter for PromoDepositSku.
     */
    private PromoDepositSku promoDepositSku;

    /**
     * Leaves every field at Java's default except isCod, whose initializer sets -1. A fresh object
     * therefore reports getIsCod() == -1 rather than 0 until a setter, the Parcel or readJson
     * assigns it. readJson fills an existing instance rather than building a new one, so fields
     * missing from the JSON keep these defaults.
     */
    public OrderDetailInfo() {

    }

    /**
     * Each read takes the next value that writeToParcel wrote, and the Parcel carries no field
     * names. Adding or removing a field means changing both methods at the same position. If, for
     * example, a new readInt were inserted before orderCode, the string bytes would land in the
     * wrong fields and every later field would be misread.
     */
    protected OrderDetailInfo(Parcel in) {
        // The first value in the stream must be the long orderId, matching the first write in
        // writeToParcel.
        this.orderId = in.readLong();
        this.orderCode = in.readString();
        this.userId = in.readString();
        this.orderType = in.readInt();
        this.orderTime = in.readString();
        this.orderStatus = in.readInt();
        this.isWholeSale = in.readInt();
        this.isInsured = in.readInt();
        this.premium = in.readDouble();
        this.deliveryFee = in.readDouble();
        this.discount = in.readDouble();
        this.couponType = in.readString();
        this.coupon = in.readString();
        this.couponDeduct = in.readDouble();
        this.point = in.readInt();
        this.cashPay = in.readDouble();
        this.pointPay = in.readDouble();
        this.titleType = in.readString();
        this.invoiceTitle = in.readString();
        this.invoiceComment = in.readString();
        this.custMessage = in.readString();
        this.updateTime = in.readString();
        this.repairAmount = in.readDouble();
        this.deliveryPriority = in.readInt();
        this.syncFlag = in.readInt();
        this.internalComment = in.readString();
        this.createBy = in.readString();
        this.updateBy = in.readString();
        this.orderSource = in.readString();
        this.parentOrderCode = in.readString();
        this.rootCode = in.readString();
        this.shopCode = in.readString();
        this.custIp = in.readString();
        this.seCode = in.readString();
        this.note = in.readString();
        this.attribute = in.readString();
        // petalPay and petalReturnStatus come right after attribute here, in the same spot
        // writeToParcel puts them. Their position in the field declarations plays no part in this
        // order.
        this.petalPay = in.readDouble();
        this.petalReturnStatus = in.readInt();
        this.paymentType = in.readInt();
        this.paymentMethod = in.readString();
        this.paymentFee = in.readDouble();
        this.paymentAmount = in.readDouble();
        this.paymentNo = in.readString();
        this.paymentTime = in.readString();
        this.paymentStatus = in.readInt();
        this.createTime = in.readString();
        this.activityId = in.readString();
        this.taxAmount = in.readDouble();
        this.deliveryFeeTax = in.readDouble();
        this.deliveryFeeTaxRate = in.readDouble();
        this.deliveryTaxCode = in.readString();
        this.codFee = in.readDouble();
        this.codFeeTax = in.readDouble();
        this.codFeeTaxRate = in.readDouble();
        this.depositAmount = in.readDouble();
        this.taxpayerIdentityNum = in.readString();
        this.isDeliveryFree = in.readInt();
        this.deliveryFreeCampaignName = in.readString();
        this.dBankUser = in.readString();
        this.preferentialPrice = in.readDouble();
        this.totalOriginalPrice = in.readDouble();
        this.settlementTime = in.readString();
        this.isUseCoupon = in.readInt();
        this.isMultiPay = in.readInt();
        this.originalOrderCode = in.readString();
        // createTypedArrayList gives back null when writeTypedList was given a null list, so a
        // null productList survives the round trip as null rather than as an empty list. Each
        // element is rebuilt through OrderProduct.CREATOR.
        this.productList = in.createTypedArrayList(OrderProduct.CREATOR);
        this.bundleList = in.createTypedArrayList(OrderBundle.CREATOR);
        this.orderGiftList = in.createTypedArrayList(OrderGift.CREATOR);
        // isCod is read after the three lists because writeToParcel writes it there, not where it
        // is declared. Whatever value was written, including -1, replaces the initializer's -1.
        this.isCod = in.readInt();
        // Passes PromoDepositSku's own class loader so the Parcel can resolve the class name
        // stored by writeParcelable. The result is null when a null was written.
        this.promoDepositSku = in.readParcelable(PromoDepositSku.class.getClassLoader());
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsWholeSale() {
        return isWholeSale;
    }

    public void setIsWholeSale(int isWholeSale) {
        this.isWholeSale = isWholeSale;
    }

    public int getIsInsured() {
        return isInsured;
    }

    public void setIsInsured(int isInsured) {
        this.isInsured = isInsured;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public double getCouponDeduct() {
        return couponDeduct;
    }

    public void setCouponDeduct(double couponDeduct) {
        this.couponDeduct = couponDeduct;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public double getCashPay() {
        return cashPay;
    }

    public void setCashPay(double cashPay) {
        this.cashPay = cashPay;
    }

    public double getPointPay() {
        return pointPay;
    }

    public void setPointPay(double pointPay) {
        this.pointPay = pointPay;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceComment() {
        return invoiceComment;
    }

    public void setInvoiceComment(String invoiceComment) {
        this.invoiceComment = invoiceComment;
    }

    public String getCustMessage() {
        return custMessage;
    }

    public void setCustMessage(String custMessage) {
        this.custMessage = custMessage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getRepairAmount() {
        return repairAmount;
    }

    public void setRepairAmount(double repairAmount) {
        this.repairAmount = repairAmount;
    }

    public int getDeliveryPriority() {
        return deliveryPriority;
    }

    public void setDeliveryPriority(int deliveryPriority) {
        this.deliveryPriority = deliveryPriority;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    public String getInternalComment() {
        return internalComment;
    }

    public void setInternalComment(String internalComment) {
        this.internalComment = internalComment;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getParentOrderCode() {
        return parentOrderCode;
    }

    public void setParentOrderCode(String parentOrderCode) {
        this.parentOrderCode = parentOrderCode;
    }

    public String getRootCode() {
        return rootCode;
    }

    public void setRootCode(String rootCode) {
        this.rootCode = rootCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getCustIp() {
        return custIp;
    }

    public void setCustIp(String custIp) {
        this.custIp = custIp;
    }

    public String getSeCode() {
        return seCode;
    }

    public void setSeCode(String seCode) {
        this.seCode = seCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getDeliveryFeeTax() {
        return deliveryFeeTax;
    }

    public void setDeliveryFeeTax(double deliveryFeeTax) {
        this.deliveryFeeTax = deliveryFeeTax;
    }

    public double getDeliveryFeeTaxRate() {
        return deliveryFeeTaxRate;
    }

    public void setDeliveryFeeTaxRate(double deliveryFeeTaxRate) {
        this.deliveryFeeTaxRate = deliveryFeeTaxRate;
    }

    public String getDeliveryTaxCode() {
        return deliveryTaxCode;
    }

    public void setDeliveryTaxCode(String deliveryTaxCode) {
        this.deliveryTaxCode = deliveryTaxCode;
    }

    public double getCodFee() {
        return codFee;
    }

    public void setCodFee(double codFee) {
        this.codFee = codFee;
    }

    public double getCodFeeTax() {
        return codFeeTax;
    }

    public void setCodFeeTax(double codFeeTax) {
        this.codFeeTax = codFeeTax;
    }

    public double getCodFeeTaxRate() {
        return codFeeTaxRate;
    }

    public void setCodFeeTaxRate(double codFeeTaxRate) {
        this.codFeeTaxRate = codFeeTaxRate;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getTaxpayerIdentityNum() {
        return taxpayerIdentityNum;
    }

    public void setTaxpayerIdentityNum(String taxpayerIdentityNum) {
        this.taxpayerIdentityNum = taxpayerIdentityNum;
    }

    public int getIsDeliveryFree() {
        return isDeliveryFree;
    }

    public void setIsDeliveryFree(int isDeliveryFree) {
        this.isDeliveryFree = isDeliveryFree;
    }

    public String getDeliveryFreeCampaignName() {
        return deliveryFreeCampaignName;
    }

    public void setDeliveryFreeCampaignName(String deliveryFreeCampaignName) {
        this.deliveryFreeCampaignName = deliveryFreeCampaignName;
    }

    public String getdBankUser() {
        return dBankUser;
    }

    public void setdBankUser(String dBankUser) {
        this.dBankUser = dBankUser;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public double getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(double totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public int getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setIsUseCoupon(int isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public int getIsMultiPay() {
        return isMultiPay;
    }

    public void setIsMultiPay(int isMultiPay) {
        this.isMultiPay = isMultiPay;
    }

    public String getOriginalOrderCode() {
        return originalOrderCode;
    }

    public void setOriginalOrderCode(String originalOrderCode) {
        this.originalOrderCode = originalOrderCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object and in any later serialization.
     */
    public List<OrderProduct> getProductList() {
        return productList;
    }

    /**
     * Stores the caller's reference as-is. Later changes to that list by the caller also change
     * this object.
     */
    public void setProductList(List<OrderProduct> productList) {
        this.productList = productList;
    }

    public List<OrderBundle> getBundleList() {
        return bundleList;
    }

    public void setBundleList(List<OrderBundle> bundleList) {
        this.bundleList = bundleList;
    }

    public List<OrderGift> getOrderGiftList() {
        return orderGiftList;
    }

    public void setOrderGiftList(List<OrderGift> orderGiftList) {
        this.orderGiftList = orderGiftList;
    }

    /**
     * Returns -1 on an object whose isCod was never assigned, because of the field initializer. It
     * also keeps -1 after readJson if the JSON had no such property or had a null for it.
     */
    public int getIsCod() {
        return isCod;
    }

    /**
     * Any int is accepted. Setting -1 puts the object back into the same state as a freshly built
     * one for this field.
     */
    public void setIsCod(int isCod) {
        this.isCod = isCod;
    }

    public PromoDepositSku getPromoDepositSku() {
        return promoDepositSku;
    }

    public void setPromoDepositSku(PromoDepositSku promoDepositSku) {
        this.promoDepositSku = promoDepositSku;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors needing special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads against. Keep the type
        // of each write (long, int, double, string, typed list, parcelable) identical to the
        // matching read.
        dest.writeLong(this.orderId);
        dest.writeString(this.orderCode);
        dest.writeString(this.userId);
        dest.writeInt(this.orderType);
        dest.writeString(this.orderTime);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.isWholeSale);
        dest.writeInt(this.isInsured);
        dest.writeDouble(this.premium);
        dest.writeDouble(this.deliveryFee);
        dest.writeDouble(this.discount);
        dest.writeString(this.couponType);
        dest.writeString(this.coupon);
        dest.writeDouble(this.couponDeduct);
        dest.writeInt(this.point);
        dest.writeDouble(this.cashPay);
        dest.writeDouble(this.pointPay);
        dest.writeString(this.titleType);
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.invoiceComment);
        dest.writeString(this.custMessage);
        dest.writeString(this.updateTime);
        dest.writeDouble(this.repairAmount);
        dest.writeInt(this.deliveryPriority);
        dest.writeInt(this.syncFlag);
        dest.writeString(this.internalComment);
        dest.writeString(this.createBy);
        dest.writeString(this.updateBy);
        dest.writeString(this.orderSource);
        dest.writeString(this.parentOrderCode);
        dest.writeString(this.rootCode);
        dest.writeString(this.shopCode);
        dest.writeString(this.custIp);
        dest.writeString(this.seCode);
        dest.writeString(this.note);
        dest.writeString(this.attribute);
        dest.writeDouble(this.petalPay);
        dest.writeInt(this.petalReturnStatus);
        dest.writeInt(this.paymentType);
        dest.writeString(this.paymentMethod);
        dest.writeDouble(this.paymentFee);
        dest.writeDouble(this.paymentAmount);
        dest.writeString(this.paymentNo);
        dest.writeString(this.paymentTime);
        dest.writeInt(this.paymentStatus);
        dest.writeString(this.createTime);
        dest.writeString(this.activityId);
        dest.writeDouble(this.taxAmount);
        dest.writeDouble(this.deliveryFeeTax);
        dest.writeDouble(this.deliveryFeeTaxRate);
        dest.writeString(this.deliveryTaxCode);
        dest.writeDouble(this.codFee);
        dest.writeDouble(this.codFeeTax);
        dest.writeDouble(this.codFeeTaxRate);
        dest.writeDouble(this.depositAmount);
        dest.writeString(this.taxpayerIdentityNum);
        dest.writeInt(this.isDeliveryFree);
        dest.writeString(this.deliveryFreeCampaignName);
        dest.writeString(this.dBankUser);
        dest.writeDouble(this.preferentialPrice);
        dest.writeDouble(this.totalOriginalPrice);
        dest.writeString(this.settlementTime);
        dest.writeInt(this.isUseCoupon);
        dest.writeInt(this.isMultiPay);
        dest.writeString(this.originalOrderCode);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null. Otherwise it writes the size and then each OrderProduct through its own
        // writeToParcel.
        dest.writeTypedList(this.productList);
        dest.writeTypedList(this.bundleList);
        dest.writeTypedList(this.orderGiftList);
        // isCod goes after the lists to match the read order in the constructor. -1 is written as
        // an ordinary int.
        dest.writeInt(this.isCod);
        // The flags argument is passed on only here. writeParcelable stores the object's class
        // name before its contents, and that name is why the reader needs a class loader.
        dest.writeParcelable(this.promoDepositSku, flags);
    }

    /**
     * Streams this object as a single JSON object. Each property name is chosen by an integer id
     * given to fieldNameWriter. Ints and strings go straight to JsonWriter.value, while longs,
     * doubles, lists and the PromoDepositSku use adapters obtained through TypeAdapterHelper. The
     * ids used here are not the case labels readJson uses for the same field: orderCode, for
     * example, is written with 1166 but read under 66. A field's id here therefore can't be copied
     * from readJson.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        // The reference checks against this always pass, so every field is written (nulls included).
        out.beginObject();
        // orderId is the first property. Its adapter is looked up through TypeAdapterHelper with
        // long.class and the current value on every call, not cached in this class.
        fieldNameWriter.writeName(out, 1018);
        TypeAdapterHelper.getAdapter(gson, long.class, orderId).write(out, orderId);
        if ((Object) this != orderCode) {
            fieldNameWriter.writeName(out, 1166);
            // JsonWriter.value(String) turns a null into nullValue(), so a null orderCode produces
            // a JSON null rather than an exception.
            out.value(orderCode);
        }

        if ((Object) this != userId) {
            fieldNameWriter.writeName(out, 126);
            out.value(userId);
        }

        fieldNameWriter.writeName(out, 726);
        // Ints bypass Gson's adapters and go out as plain JSON numbers: an orderType of 3 is
        // written as 3, whatever Integer adapter the Gson instance may have.
        out.value(orderType);

        if ((Object) this != orderTime) {
            fieldNameWriter.writeName(out, 1191);
            out.value(orderTime);
        }

        fieldNameWriter.writeName(out, 1158);
        out.value(orderStatus);
        fieldNameWriter.writeName(out, 685);
        out.value(isWholeSale);
        fieldNameWriter.writeName(out, 551);
        out.value(isInsured);
        fieldNameWriter.writeName(out, 965);
        // Doubles are written through an adapter that TypeAdapterHelper looks up with double.class
        // and the value, not through out.value(double). How the number is formatted therefore
        // depends on that adapter.
        TypeAdapterHelper.getAdapter(gson, double.class, premium).write(out, premium);
        fieldNameWriter.writeName(out, 80);
        TypeAdapterHelper.getAdapter(gson, double.class, deliveryFee).write(out, deliveryFee);
        fieldNameWriter.writeName(out, 621);
        TypeAdapterHelper.getAdapter(gson, double.class, discount).write(out, discount);

        if ((Object) this != couponType) {
            fieldNameWriter.writeName(out, 737);
            out.value(couponType);
        }

        if ((Object) this != coupon) {
            fieldNameWriter.writeName(out, 141);
            out.value(coupon);
        }


        // couponDeduct, point, cashPay and pointPay keep their relative order from the Parcel
        // layout. JSON itself does not depend on property order, because readJson dispatches on
        // each property's index.
        fieldNameWriter.writeName(out, 386);
        TypeAdapterHelper.getAdapter(gson, double.class, couponDeduct).write(out, couponDeduct);
        fieldNameWriter.writeName(out, 1050);
        out.value(point);
        fieldNameWriter.writeName(out, 832);
        TypeAdapterHelper.getAdapter(gson, double.class, cashPay).write(out, cashPay);
        fieldNameWriter.writeName(out, 919);
        TypeAdapterHelper.getAdapter(gson, double.class, pointPay).write(out, pointPay);

        if ((Object) this != titleType) {
            fieldNameWriter.writeName(out, 572);
            out.value(titleType);
        }

        if ((Object) this != invoiceTitle) {
            fieldNameWriter.writeName(out, 807);
            out.value(invoiceTitle);
        }

        if ((Object) this != invoiceComment) {
            fieldNameWriter.writeName(out, 1082);
            out.value(invoiceComment);
        }

        if ((Object) this != custMessage) {
            fieldNameWriter.writeName(out, 510);
            out.value(custMessage);
        }

        if ((Object) this != updateTime) {
            fieldNameWriter.writeName(out, 314);
            out.value(updateTime);
        }

        // repairAmount is written as a double, and deliveryPriority and syncFlag as plain ints,
        // right after the string block ending with updateTime.
        fieldNameWriter.writeName(out, 1117);
        TypeAdapterHelper.getAdapter(gson, double.class, repairAmount).write(out, repairAmount);
        fieldNameWriter.writeName(out, 243);
        out.value(deliveryPriority);
        fieldNameWriter.writeName(out, 643);
        out.value(syncFlag);

        if ((Object) this != internalComment) {
            fieldNameWriter.writeName(out, 559);
            out.value(internalComment);
        }

        if ((Object) this != createBy) {
            fieldNameWriter.writeName(out, 15);
            out.value(createBy);
        }

        if ((Object) this != updateBy) {
            fieldNameWriter.writeName(out, 1138);
            out.value(updateBy);
        }

        if ((Object) this != orderSource) {
            fieldNameWriter.writeName(out, 881);
            out.value(orderSource);
        }

        if ((Object) this != parentOrderCode) {
            fieldNameWriter.writeName(out, 880);
            out.value(parentOrderCode);
        }

        if ((Object) this != rootCode) {
            fieldNameWriter.writeName(out, 575);
            out.value(rootCode);
        }

        if ((Object) this != shopCode) {
            fieldNameWriter.writeName(out, 851);
            out.value(shopCode);
        }

        if ((Object) this != custIp) {
            fieldNameWriter.writeName(out, 537);
            out.value(custIp);
        }

        if ((Object) this != seCode) {
            fieldNameWriter.writeName(out, 155);
            out.value(seCode);
        }

        if ((Object) this != note) {
            fieldNameWriter.writeName(out, 1085);
            out.value(note);
        }

        if ((Object) this != attribute) {
            fieldNameWriter.writeName(out, 262);
            out.value(attribute);
        }

        // petalPay uses the double adapter path; petalReturnStatus and paymentType that follow are
        // plain int values.
        fieldNameWriter.writeName(out, 49);
        TypeAdapterHelper.getAdapter(gson, double.class, petalPay).write(out, petalPay);
        fieldNameWriter.writeName(out, 741);
        out.value(petalReturnStatus);
        fieldNameWriter.writeName(out, 1016);
        out.value(paymentType);
        if ((Object) this != paymentMethod) {
            fieldNameWriter.writeName(out, 1136);
            out.value(paymentMethod);
        }

        // paymentFee and paymentAmount are written one after the other, each through a freshly
        // looked-up double adapter.
        fieldNameWriter.writeName(out, 897);
        TypeAdapterHelper.getAdapter(gson, double.class, paymentFee).write(out, paymentFee);
        fieldNameWriter.writeName(out, 495);
        TypeAdapterHelper.getAdapter(gson, double.class, paymentAmount).write(out, paymentAmount);

        if ((Object) this != paymentNo) {
            fieldNameWriter.writeName(out, 361);
            out.value(paymentNo);
        }

        if ((Object) this != paymentTime) {
            fieldNameWriter.writeName(out, 682);
            out.value(paymentTime);
        }

        // paymentStatus goes out as a plain int. readJson reads it back with nextInt, which
        // rejects a fractional value such as 1.5 with a JsonSyntaxException.
        fieldNameWriter.writeName(out, 736);
        out.value(paymentStatus);

        if ((Object) this != createTime) {
            fieldNameWriter.writeName(out, 450);
            out.value(createTime);
        }

        if ((Object) this != activityId) {
            fieldNameWriter.writeName(out, 113);
            out.value(activityId);
        }

        // The three delivery tax values are written in the same order as in the Parcel layout:
        // amount, tax, then rate.
        fieldNameWriter.writeName(out, 865);
        TypeAdapterHelper.getAdapter(gson, double.class, taxAmount).write(out, taxAmount);
        fieldNameWriter.writeName(out, 603);
        TypeAdapterHelper.getAdapter(gson, double.class, deliveryFeeTax).write(out, deliveryFeeTax);
        fieldNameWriter.writeName(out, 438);
        TypeAdapterHelper.getAdapter(gson, double.class, deliveryFeeTaxRate).write(out, deliveryFeeTaxRate);

        if ((Object) this != deliveryTaxCode) {
            fieldNameWriter.writeName(out, 39);
            out.value(deliveryTaxCode);
        }

        // codFee, codFeeTax, codFeeTaxRate and depositAmount all go through the double adapter
        // path.
        fieldNameWriter.writeName(out, 129);
        TypeAdapterHelper.getAdapter(gson, double.class, codFee).write(out, codFee);
        fieldNameWriter.writeName(out, 955);
        TypeAdapterHelper.getAdapter(gson, double.class, codFeeTax).write(out, codFeeTax);
        fieldNameWriter.writeName(out, 10);
        TypeAdapterHelper.getAdapter(gson, double.class, codFeeTaxRate).write(out, codFeeTaxRate);
        fieldNameWriter.writeName(out, 942);
        TypeAdapterHelper.getAdapter(gson, double.class, depositAmount).write(out, depositAmount);

        if ((Object) this != taxpayerIdentityNum) {
            fieldNameWriter.writeName(out, 515);
            out.value(taxpayerIdentityNum);
        }

        // isDeliveryFree is a plain int, written with no check of its value.
        fieldNameWriter.writeName(out, 144);
        out.value(isDeliveryFree);

        if ((Object) this != deliveryFreeCampaignName) {
            fieldNameWriter.writeName(out, 667);
            out.value(deliveryFreeCampaignName);
        }

        if ((Object) this != dBankUser) {
            fieldNameWriter.writeName(out, 289);
            out.value(dBankUser);
        }

        // preferentialPrice and totalOriginalPrice are written as given. No relation between them
        // or to paymentAmount is computed here.
        fieldNameWriter.writeName(out, 110);
        TypeAdapterHelper.getAdapter(gson, double.class, preferentialPrice).write(out, preferentialPrice);
        fieldNameWriter.writeName(out, 434);
        TypeAdapterHelper.getAdapter(gson, double.class, totalOriginalPrice).write(out, totalOriginalPrice);

        if ((Object) this != settlementTime) {
            fieldNameWriter.writeName(out, 11);
            out.value(settlementTime);
        }

        // isUseCoupon and isMultiPay go out as plain ints next to each other, as in the Parcel
        // layout.
        fieldNameWriter.writeName(out, 451);
        out.value(isUseCoupon);
        fieldNameWriter.writeName(out, 554);
        out.value(isMultiPay);

        if ((Object) this != originalOrderCode) {
            fieldNameWriter.writeName(out, 98);
            out.value(originalOrderCode);
        }

        // A new OrderProductListFactory is created on every write and handed to TypeAdapterHelper
        // along with the list. readJson creates its own factory instance to read the same field
        // back.
        if (this != productList) {
            fieldNameWriter.writeName(out, 475);
            TypeAdapterHelper.getListAdapter(gson, new OrderProductListFactory(), productList).write(out, productList);
        }

        // The bundle list follows the same adapter path, using OrderBundleListFactory.
        if (this != bundleList) {
            fieldNameWriter.writeName(out, 233);
            TypeAdapterHelper.getListAdapter(gson, new OrderBundleListFactory(), bundleList).write(out, bundleList);
        }

        // The gift list follows the same path, using OrderGiftListFactory.
        if (this != orderGiftList) {
            fieldNameWriter.writeName(out, 964);
            TypeAdapterHelper.getListAdapter(gson, new OrderGiftListFactory(), orderGiftList).write(out, orderGiftList);
        }

        // isCod is written even when it still holds the initializer's -1, so readJson on the other
        // side assigns -1 explicitly.
        fieldNameWriter.writeName(out, 430);
        out.value(isCod);
        // The nested PromoDepositSku is written through the adapter TypeAdapterHelper gives for
        // its class, so its own properties come out as a nested JSON object.
        if ((Object) this != promoDepositSku) {
            fieldNameWriter.writeName(out, 638);
            TypeAdapterHelper.getAdapter(gson, PromoDepositSku.class, promoDepositSku).write(out, promoDepositSku);
        }

        // Closes the object opened at the start. If any write above throws, the writer is left
        // inside an open object.
        out.endObject();
    }

    /**
     * Fills this existing instance from one JSON object and does not reset it first, so only
     * properties present in the JSON change. The reader must be positioned at the start of an
     * object. For each property, fieldIndexReader yields an int and the switch picks which field
     * takes the value. Unlisted indexes are skipped, so extra server properties do no harm.
     * Calling this twice with different JSON merges the two, with later values winning.
     */
    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // readIndex is expected to consume the property name, because the next peek inspects
            // the value and each branch below reads it.
            int fieldIndex = fieldIndexReader.readIndex(in);
            // The null check is done once, before dispatching, so every branch can decide between
            // reading a value and calling nextNull without peeking for null again.
            boolean notNull = true;
            if (in.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // Every branch must consume exactly one value (read, nextNull or skipValue). If a
            // branch left a value unread, the next readIndex call would land on a value instead of
            // a name and the loop would fail.
            switch (fieldIndex) {
                case 1:
                    if (notNull) {
                        // String fields accept more than strings: a JSON boolean becomes "true" or
                        // "false", and a number becomes its literal text, so 12345 is stored as
                        // "12345". An object or array makes nextString throw an
                        // IllegalStateException.
                        seCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        // An explicit JSON null clears the string field, unlike the numeric
                        // fields, which keep their old value on null.
                        seCode = null;
                        in.nextNull();
                        break;
                    }
                case 53:
                    if (notNull) {
                        try {
                            // nextInt also accepts a quoted integer such as "2". A value like 2.5,
                            // or one outside the int range, raises NumberFormatException, which is
                            // rethrown as Gson's JsonSyntaxException. Other reader failures, such
                            // as a boolean here, pass through unwrapped.
                            isUseCoupon = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // Reached only when the value is a JSON null. The null is consumed and
                    // isUseCoupon keeps its previous value, which is 0 on a fresh object.
                    in.nextNull();
                    break;
                case 66:
                    if (notNull) {
                        orderCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        orderCode = null;
                        in.nextNull();
                        break;
                    }
                case 77:
                    if (notNull) {
                        updateBy = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        updateBy = null;
                        in.nextNull();
                        break;
                    }
                case 84:
                    if (notNull) {
                        // dBankUser follows the same string rules: booleans and numbers are turned
                        // into text, and a JSON null sets the field to null.
                        dBankUser = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        dBankUser = null;
                        in.nextNull();
                        break;
                    }
                case 91:
                    if (notNull) {
                        activityId = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        activityId = null;
                        in.nextNull();
                        break;
                    }
                case 97:
                    if (notNull) {
                        attribute = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        attribute = null;
                        in.nextNull();
                        break;
                    }
                case 100:
                    if (notNull) {
                        parentOrderCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        parentOrderCode = null;
                        in.nextNull();
                        break;
                    }
                case 114:
                    if (notNull) {
                        orderSource = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        orderSource = null;
                        in.nextNull();
                        break;
                    }
                case 124:
                    if (notNull) {
                        settlementTime = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        settlementTime = null;
                        in.nextNull();
                        break;
                    }
                case 165:
                    if (notNull) {
                        invoiceTitle = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        invoiceTitle = null;
                        in.nextNull();
                        break;
                    }
                case 172:
                    if (notNull) {
                        try {
                            // Same int rules as isUseCoupon: a non-integer number throws
                            // JsonSyntaxException, and a null leaves isDeliveryFree unchanged.
                            isDeliveryFree = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 185:
                    if (notNull) {
                        // Reads through the Double adapter registered on this Gson instance, so a
                        // custom Double adapter would be used here. The null check above matters
                        // because unboxing a null Double with doubleValue would throw a
                        // NullPointerException.
                        repairAmount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 210:
                    if (notNull) {
                        depositAmount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    // A JSON null for a double field is consumed without assignment, so
                    // depositAmount keeps its earlier value, which is 0.0 on a fresh object.
                    in.nextNull();
                    break;
                case 216:
                    if (notNull) {
                        try {
                            syncFlag = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 229:
                    if (notNull) {
                        try {
                            isInsured = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 241:
                    if (notNull) {
                        // Delegates the whole nested object to Gson's adapter for PromoDepositSku,
                        // which consumes the entire value. A JSON null, handled below, clears the
                        // field instead.
                        promoDepositSku = gson.getAdapter(PromoDepositSku.class).read(in);
                        break;
                    } else {
                        promoDepositSku = null;
                        in.nextNull();
                        break;
                    }
                case 250:
                    if (notNull) {
                        try {
                            deliveryPriority = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 276:
                    if (notNull) {
                        // orderTime is kept as text and never parsed into a date here, so any
                        // format the JSON carries is stored unchanged.
                        orderTime = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        orderTime = null;
                        in.nextNull();
                        break;
                    }
                case 286:
                    if (notNull) {
                        deliveryFeeTaxRate = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 296:
                    if (notNull) {
                        paymentTime = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        paymentTime = null;
                        in.nextNull();
                        break;
                    }
                case 302:
                    if (notNull) {
                        couponType = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        couponType = null;
                        in.nextNull();
                        break;
                    }
                case 317:
                    if (notNull) {
                        custMessage = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        custMessage = null;
                        in.nextNull();
                        break;
                    }
                case 327:
                    if (notNull) {
                        try {
                            isMultiPay = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 331:
                    if (notNull) {
                        try {
                            // orderType uses the same nextInt path. A quoted "3" becomes 3, while
                            // "abc" makes nextInt throw NumberFormatException, rethrown as
                            // JsonSyntaxException.
                            orderType = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 358:
                    if (notNull) {
                        coupon = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        coupon = null;
                        in.nextNull();
                        break;
                    }
                case 363:
                    if (notNull) {
                        deliveryFeeTax = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 365:
                    if (notNull) {
                        petalPay = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 374:
                    if (notNull) {
                        updateTime = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        updateTime = null;
                        in.nextNull();
                        break;
                    }
                case 383:
                    if (notNull) {
                        codFee = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 399:
                    if (notNull) {
                        codFeeTaxRate = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 428:
                    if (notNull) {
                        custIp = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        custIp = null;
                        in.nextNull();
                        break;
                    }
                case 459:
                    if (notNull) {
                        deliveryFee = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 467:
                    if (notNull) {
                        totalOriginalPrice = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 484:
                    if (notNull) {
                        createTime = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        createTime = null;
                        in.nextNull();
                        break;
                    }
                case 490:
                    if (notNull) {
                        premium = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 504:
                    if (notNull) {
                        // The factory instance goes to gson.getAdapter, which takes a Class or a
                        // TypeToken, so it must supply the full generic list type. The resulting
                        // adapter reads the whole array. A null list is stored as null, not as
                        // empty.
                        orderGiftList = gson.getAdapter(new OrderGiftListFactory()).read(in);
                        break;
                    } else {
                        orderGiftList = null;
                        in.nextNull();
                        break;
                    }
                case 529:
                    if (notNull) {
                        rootCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        rootCode = null;
                        in.nextNull();
                        break;
                    }
                case 532:
                    if (notNull) {
                        deliveryFreeCampaignName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        deliveryFreeCampaignName = null;
                        in.nextNull();
                        break;
                    }
                case 535:
                    if (notNull) {
                        // orderId is read through Gson's Long adapter and unboxed. The null check
                        // comes first for the same reason as with the doubles, and a JSON null
                        // leaves the old id in place.
                        orderId = ((Long) gson.getAdapter(Long.class).read(in)).longValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 540:
                    if (notNull) {
                        try {
                            point = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 541:
                    if (notNull) {
                        // The product list is replaced as a whole by a freshly read list. The
                        // earlier list object is not merged or modified.
                        productList = gson.getAdapter(new OrderProductListFactory()).read(in);
                        break;
                    } else {
                        productList = null;
                        in.nextNull();
                        break;
                    }
                case 544:
                    if (notNull) {
                        try {
                            orderStatus = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 590:
                    if (notNull) {
                        try {
                            // If the JSON has null or no value for this property, isCod is not
                            // touched, so a fresh object keeps -1. An integer such as 0 or 1
                            // overwrites it.
                            isCod = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 593:
                    if (notNull) {
                        // Any string value is accepted as-is. The taxpayer number is not checked
                        // for length or characters.
                        taxpayerIdentityNum = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        taxpayerIdentityNum = null;
                        in.nextNull();
                        break;
                    }
                case 605:
                    if (notNull) {
                        deliveryTaxCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        deliveryTaxCode = null;
                        in.nextNull();
                        break;
                    }
                case 613:
                    if (notNull) {
                        taxAmount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 614:
                    if (notNull) {
                        titleType = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        titleType = null;
                        in.nextNull();
                        break;
                    }
                case 654:
                    if (notNull) {
                        cashPay = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 680:
                    if (notNull) {
                        discount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 705:
                    if (notNull) {
                        try {
                            paymentType = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 761:
                    if (notNull) {
                        try {
                            isWholeSale = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 762:
                    if (notNull) {
                        userId = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        userId = null;
                        in.nextNull();
                        break;
                    }
                case 845:
                    if (notNull) {
                        try {
                            petalReturnStatus = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 850:
                    if (notNull) {
                        couponDeduct = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 908:
                    if (notNull) {
                        internalComment = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        internalComment = null;
                        in.nextNull();
                        break;
                    }
                case 931:
                    if (notNull) {
                        preferentialPrice = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 945:
                    if (notNull) {
                        shopCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        shopCode = null;
                        in.nextNull();
                        break;
                    }
                // The value under this index is consumed and thrown away whatever its type, null
                // included, so no field changes.
                case 983:
                    in.skipValue();
                    break;
                case 1046:
                    if (notNull) {
                        pointPay = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 1055:
                    if (notNull) {
                        createBy = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        createBy = null;
                        in.nextNull();
                        break;
                    }
                case 1058:
                    if (notNull) {
                        // Same list-reading path as productList, using an OrderBundleListFactory.
                        bundleList = gson.getAdapter(new OrderBundleListFactory()).read(in);
                        break;
                    } else {
                        bundleList = null;
                        in.nextNull();
                        break;
                    }
                case 1073:
                    if (notNull) {
                        note = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        note = null;
                        in.nextNull();
                        break;
                    }
                case 1091:
                    if (notNull) {
                        paymentFee = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 1105:
                    if (notNull) {
                        try {
                            // paymentStatus follows the common int rules: integers and quoted
                            // integers are assigned, fractions throw JsonSyntaxException, and null
                            // leaves the field unchanged.
                            paymentStatus = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    in.nextNull();
                    break;
                case 1107:
                    if (notNull) {
                        paymentMethod = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        paymentMethod = null;
                        in.nextNull();
                        break;
                    }
                case 1130:
                    if (notNull) {
                        originalOrderCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        originalOrderCode = null;
                        in.nextNull();
                        break;
                    }
                case 1143:
                    if (notNull) {
                        paymentAmount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                case 1156:
                    if (notNull) {
                        invoiceComment = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        invoiceComment = null;
                        in.nextNull();
                        break;
                    }
                case 1170:
                    if (notNull) {
                        // paymentNo is read as text, so a number in the JSON becomes its literal
                        // string; for example, 20231 becomes "20231".
                        paymentNo = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        paymentNo = null;
                        in.nextNull();
                        break;
                    }
                case 1171:
                    if (notNull) {
                        codFeeTax = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
                        break;
                    }
                    in.nextNull();
                    break;
                default:
                    // Any index not handled above has its value skipped, nested objects and arrays
                    // included, so the loop stays on the next property name.
                    in.skipValue();
                    break;
            }
        }
        // Requires that every property has been consumed. The reader throws if it is not at the
        // end of the object, which is what happens when a branch above failed to read its value.
        in.endObject();
    }
}
