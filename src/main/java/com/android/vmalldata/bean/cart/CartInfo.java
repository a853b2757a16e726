/*
 * Cart summary model holding price totals, item counts, a login-failure flag and the list of
 * CartItemInfo lines, passed around as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same ten fields in the same order. mainSbomCodeList, cartItemIdList and isFrom are
 * left out, so after unparcelling the two lists are the empty lists from their initializers and
 * isFrom is null. The two lists are filled by appending one code or id per call rather than by
 * setting whole lists.
 */
package com.android.vmalldata.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartInfo implements Parcelable {
    /**
     * Initialized eagerly so setSbomCodes can append without a null check; passing null to
     * setMainSbomCodeList makes the next append throw NullPointerException.
     */
    private List<String> mainSbomCodeList = new ArrayList<>();//购物车中主产品sbom
    private List<String> cartItemIdList = new ArrayList<>();//购物车中主产品ID
    private String isFrom;//从哪里来的
    /**
     *原价
     */
    private BigDecimal originalPrice;
    /**
     * 优惠价
     */
    private BigDecimal discount;
    /**
     * 现金支付
     */
    private BigDecimal cashPay;
    /**
     * 总数量
     */
    private int originalTotalNumber;
    private int totalNumber;
    /**
     * 购物车商品列表
     */
    private List<CartItemInfo> itemInfos;

    /**
     * 是否失效(登录还是未登录）
     */
    private boolean isLoginFail;
    /**
     * 订单总优惠金额
     */
    private BigDecimal orderDiscount = new BigDecimal(0.0);

    /**
     * 合计税费（已废弃，改用totalTaxAmount）
     */
    private BigDecimal taxAmount;

    /**
     * 购物车合计三方服务费Tax价格
     */
    private BigDecimal totalTaxAmount;


    public String getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getCashPay() {
        return cashPay;
    }

    public void setCashPay(BigDecimal cashPay) {
        this.cashPay = cashPay;
    }

    public int getOriginalTotalNumber() {
        return originalTotalNumber;
    }

    /**
     * Despite the parameter name, this sets originalTotalNumber, not totalNumber.
     */
    public void setOriginalTotalNumber(int totalNumber) {
        this.originalTotalNumber = totalNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<CartItemInfo> getItemInfos() {
        return itemInfos;
    }

    public void setItemInfos(List<CartItemInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }

    public boolean isLoginFail() {
        return isLoginFail;
    }

    public void setLoginFail(boolean loginFail) {
        isLoginFail = loginFail;
    }

    public BigDecimal getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(BigDecimal orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    @Deprecated
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public List<String> getMainSbomCodeList() {
        return mainSbomCodeList;
    }

    public void setMainSbomCodeList(List<String> mainSbomCodeList) {
        this.mainSbomCodeList = mainSbomCodeList;
    }
    /**
     * Appends rather than replaces, so calling it twice with the same code stores the code twice;
     * the list keeps insertion order.
     */
    public void setSbomCodes(String sbomCode) {
        this.mainSbomCodeList.add(sbomCode) ;
    }

    public List<String> getCartItemIdList() {
        return cartItemIdList;
    }

    /**
     * Appends one id to cartItemIdList; there is no setter for the whole list, and duplicates are
     * kept.
     */
    public void setCartItemId(String cartItemId) {
        this.cartItemIdList.add(cartItemId);
    }

    public static final Creator<CartInfo> CREATOR = new Creator<CartInfo>() {
        @Override
        public CartInfo createFromParcel(Parcel in) {
            return new CartInfo(in);
        }

        @Override
        public CartInfo[] newArray(int size) {
            return new CartInfo[size];
        }
    };

    public CartInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. BigDecimal values go
     * through readSerializable, so a null written on one side comes back as null.
     */
    protected CartInfo(Parcel in) {
        this.isLoginFail = in.readByte() != 0;
        this.originalPrice = (BigDecimal) in.readSerializable();
        this.discount = (BigDecimal) in.readSerializable();
        this.cashPay = (BigDecimal) in.readSerializable();
        this.totalNumber = in.readInt();
        this.originalTotalNumber = in.readInt();
        // Each line, including its nested sub-items, is rebuilt through CartItemInfo.CREATOR.
        this.itemInfos = in.createTypedArrayList(CartItemInfo.CREATOR);
        this.orderDiscount = (BigDecimal) in.readSerializable();
        this.taxAmount = (BigDecimal) in.readSerializable();
        this.totalTaxAmount = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, which the != 0 test turns
        // back into a boolean when reading.
        parcel.writeByte(this.isLoginFail ? (byte) 1 : (byte) 0);
        parcel.writeSerializable(this.originalPrice);
        parcel.writeSerializable(this.discount);
        parcel.writeSerializable(this.cashPay);
        parcel.writeInt(this.totalNumber);
        parcel.writeInt(this.originalTotalNumber);
        parcel.writeTypedList(this.itemInfos);
        parcel.writeSerializable(this.orderDiscount);
        parcel.writeSerializable(this.taxAmount);
        parcel.writeSerializable(this.totalTaxAmount);
    }


}
