/*
 * Holds the detail of one order (identifiers, status codes, fee, coupon, point, payment, invoice
 * and tax figures) along with its product, bundle and gift lists and an optional deposit SKU, and
 * makes it Parcelable so it can be passed between Android components. The getters and setters read
 * and replace single fields with no checks or conversion. writeToParcel flattens every field into
 * a Parcel in one fixed sequence. The protected Parcel constructor, reached through CREATOR, reads
 * them back in exactly that sequence, so that order is the only contract between the two methods.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Amounts are kept as double and times as String; nothing in this class parses, rounds, validates
 * or recomputes them, so any formatting or arithmetic on them has to happen in the caller.
 */
public class OrderDetailInfo implements Parcelable {
    /**
     * Each field from here down to originalOrderCode is a primitive or String that writeToParcel
     * writes and the Parcel constructor reads at the same position. A new field must be added to
     * both methods at matching places, or every value after it is read from the wrong bytes.
     */
    private long orderId;
    private String orderCode;
    private String userId;
    /**
     * This class gives no meaning to int codes such as orderType, orderStatus and the is* flags;
     * it stores and copies them unchanged.
     */
    private int orderType;
    private String orderTime;
    private int orderStatus;
    private int isWholeSale;
    private int isInsured;
    private double premium;
    private double deliveryFee;
    private double discount;
    private String couponType;
    private String couponCode;
    private double couponDeduct;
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
    private int paymentType;
    private String paymentMethod;
    private double paymentFee;
    private double paymentAmount;
    private String paymentNo;
    private String paymentTime;
    private int paymentStatus;
    private String createTime;
    private String activityId;
    private double taxAmount;
    private double deliveryFeeTax;
    private double deliveryFeeTaxRate;
    private String deliveryTaxCode;
    private double codFee;
    private double codFeeTax;
    private double codFeeTaxRate;
    private double depositAmount;
    private String taxpayerIdentityNum;
    private int isDeliveryFree;
    private String deliveryFreeCampaignName;
    private String dBankUser;
    private double preferentialPrice;
    private double totalOriginalPrice;
    private String settlementTime;
    private int isUseCoupon;
    private int isMultiPay;
    private String originalOrderCode;

    /**
     * The three lists may be null, and a null list stays null after a parcel round trip because
     * writeTypedList records -1 and createTypedArrayList turns that back into null. An empty list
     * comes back as an empty ArrayList instead.
     */
    private List<OrderProduct> productList;
    private List<OrderBundle> bundleList;
    private List<OrderGift> orderGiftList;
    /**
     * The -1 start value holds only for objects built with the no-arg constructor; the Parcel
     * constructor overwrites it with whatever the sender wrote, so a parcelled copy has -1 only if
     * the sender still had it.
     */
    private int isCod = -1;
    /**
     * Optional nested Parcelable; null is written and read back as null by writeParcelable and
     * readParcelable.
     */
    private PromoDepositSku promoDepositSku;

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

    /**
     * orderType, orderTime and orderStatus have getters but no setters in this class; here they
     * get their values from the Parcel constructor.
     */
    public int getOrderType() {
        return orderType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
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

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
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

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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

    /**
     * Stored as given, like totalOriginalPrice below; changing discount, couponDeduct or the pay
     * fields through their setters does not update it.
     */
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
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order and what a later writeToParcel emits.
     */
    public List<OrderProduct> getProductList() {
        return productList;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up in
     * this object too.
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

    public int getIsCod() {
        return isCod;
    }

    public void setIsCod(int isCod) {
        this.isCod = isCod;
    }

    /**
     * Returns the held instance, which is null when none was set or none was parcelled.
     */
    public PromoDepositSku getPromoDepositSku() {
        return promoDepositSku;
    }

    public void setPromoDepositSku(PromoDepositSku promoDepositSku) {
        this.promoDepositSku = promoDepositSku;
    }

    /**
     * Reports no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the wire format: the Parcel constructor must read the same types in
     * the same sequence, and a reorder, a type change (writeInt versus writeDouble) or a skipped
     * field shifts every later read. flags is forwarded only to the nested promoDepositSku write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.orderId);
        // writeString accepts null and the matching readString returns null, so unset String
        // fields survive the round trip.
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
        dest.writeString(this.couponCode);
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
        // Each list is written as its element count followed by each element through that
        // element's own writeToParcel. A two-item productList writes 2 and then both products,
        // while a null list writes only -1.
        dest.writeTypedList(this.productList);
        dest.writeTypedList(this.bundleList);
        dest.writeTypedList(this.orderGiftList);
        // isCod and promoDepositSku come after the lists, so a reader must consume all three lists
        // before reaching them.
        dest.writeInt(this.isCod);
        // writeParcelable stores the class name before the object's data so readParcelable can
        // find the right CREATOR; the caller's flags are passed on to the nested object.
        dest.writeParcelable(this.promoDepositSku, flags);
    }

    /**
     * Leaves every field at its Java default (0, 0.0 or null) except isCod, which starts at -1.
     */
    public OrderDetailInfo() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; the framework reaches it
     * through CREATOR.createFromParcel.
     */
    protected OrderDetailInfo(Parcel in) {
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
        this.couponCode = in.readString();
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
        // Each CREATOR rebuilds one element. A stored count of -1 yields null and 0 yields an
        // empty list, so callers still need to null-check these lists after unparcelling.
        this.productList = in.createTypedArrayList(OrderProduct.CREATOR);
        this.bundleList = in.createTypedArrayList(OrderBundle.CREATOR);
        this.orderGiftList = in.createTypedArrayList(OrderGift.CREATOR);
        // Read after the three lists to match the write side; it replaces the -1 start value set
        // at the field.
        this.isCod = in.readInt();
        // The class loader of PromoDepositSku is given so the class name written by
        // writeParcelable can be resolved; a loader that cannot see that class makes unparcelling
        // fail.
        this.promoDepositSku = in.readParcelable(PromoDepositSku.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when rebuilding an
     * OrderDetailInfo, including inside typed lists and arrays of it.
     */
    public static final Parcelable.Creator<OrderDetailInfo> CREATOR = new Parcelable.Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            return new OrderDetailInfo(source);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            return new OrderDetailInfo[size];
        }
    };
}
