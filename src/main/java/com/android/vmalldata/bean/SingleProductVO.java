/*
 * Product line item that holds prices as BigDecimal, nested lists of related SingleProductVO
 * items, gift and tax lists, balance payment dates and a price-definite flag, and can be passed
 * between components as a Parcelable. A Parcel carries no field names, so writeToParcel and the
 * Parcel constructor must handle the same fields in the same order with matching methods. CREATOR
 * calls that constructor. The getters and setters only store and return references.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * writeToParcel does not call any Merchandise method, so only the fields declared in this class
 * survive a parcel round trip.
 */
public class SingleProductVO extends Merchandise implements Parcelable {
    private Long productId;
    private String packageCode;//各类套包
    private String packageName;//套包名称
    private String itemType;//各类类型

    /**
     * Each BigDecimal amount here is parcelled as a Serializable, because BigDecimal is not
     * Parcelable.
     */
    private BigDecimal skuPrice;//原价
    /**
     * 订货款
     */
    private BigDecimal packageSkuPrice;
    //应支付金额
    private BigDecimal packageOrderPrice;

    /**
     * 预付金额（元）
     */
    private BigDecimal skuDepositAmount;
    /**
     * 尾款金额（元）
     */
    private BigDecimal skuBalanceAmount;

    /**
     * Written with writeTypedList and rebuilt with GiftVO.CREATOR, so GiftVO must be Parcelable.
     */
    private List<GiftVO> giftList;

    /**
     * This and the next four lists hold SingleProductVO elements and are written with writeList.
     * Nesting is recursive: each element goes through its own writeToParcel.
     */
    private List<SingleProductVO> extendList;

    private List<SingleProductVO> accidentList;

    private List<SingleProductVO> careUList;

    private List<SingleProductVO> preferList;

    private List<SingleProductVO> subOrderItemVOs;
    /**
     * 尾款支付的开始日期
     */
    private String balanceStartTime;
    /**
     * 尾款支付的结束日期
     */
    private String balanceEndTime;
    /**
     * 预付款抵扣金额
     */
    private BigDecimal depositDeductAmount;
    /**
     * 预付款定金
     */
    private BigDecimal depositPrice;
    /**
     * 预价是否明确
     */
    private boolean priceDefinite;

    /**
     * Written with writeTypedList and rebuilt through CopyTax.CREATOR.
     */
    private List<CopyTax> copyTaxes;

    public List<SingleProductVO> getCareUList() {
        return careUList;
    }

    public void setCareUList(List<SingleProductVO> careUList) {
        this.careUList = careUList;
    }

    public List<SingleProductVO> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<SingleProductVO> extendList) {
        this.extendList = extendList;
    }

    public List<SingleProductVO> getAccidentList() {
        return accidentList;
    }

    public void setAccidentList(List<SingleProductVO> accidentList) {
        this.accidentList = accidentList;
    }

    public List<CopyTax> getCopyTaxes() {
        return copyTaxes;
    }

    public void setCopyTaxes(List<CopyTax> copyTaxes) {
        this.copyTaxes = copyTaxes;
    }

    public BigDecimal getDepositPrice() {
        return depositPrice;
    }

    public boolean isPriceDefinite() {
        return priceDefinite;
    }

    public BigDecimal getDepositDeductAmount() {
        return depositDeductAmount;
    }

    public String getBalanceStartTime() {
        return balanceStartTime;
    }

    public Long getProductId() {
        return productId;
    }

    public BigDecimal getSkuPrice() {
        return skuPrice;
    }

    public List<GiftVO> getGiftList() {
        return giftList;
    }

    public BigDecimal getPackageSkuPrice() {
        return packageSkuPrice;
    }

    public void setPackageSkuPrice(BigDecimal packageSkuPrice) {
        this.packageSkuPrice = packageSkuPrice;
    }

    public BigDecimal getPackageOrderPrice() {
        return packageOrderPrice;
    }

    public void setPackageOrderPrice(BigDecimal packageOrderPrice) {
        this.packageOrderPrice = packageOrderPrice;
    }

    public List<SingleProductVO> getSubOrderItemVOs() {
        return subOrderItemVOs;
    }

    public void setSubOrderItemVOs(List<SingleProductVO> subOrderItemVOs) {
        this.subOrderItemVOs = subOrderItemVOs;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null productId is read back as null
        // rather than as 0.
        dest.writeValue(this.productId);
        dest.writeString(this.packageCode);
        dest.writeString(this.packageName);
        dest.writeString(this.itemType);
        // A null amount is written as a null serializable and read back as null.
        dest.writeSerializable(this.skuPrice);
        dest.writeSerializable(this.packageSkuPrice);
        dest.writeSerializable(this.packageOrderPrice);
        dest.writeSerializable(this.skuDepositAmount);
        dest.writeSerializable(this.skuBalanceAmount);
        // writeTypedList writes a length marker before the elements, so createTypedArrayList can
        // return null for a list that was null.
        dest.writeTypedList(this.giftList);
        // writeList writes each element with a type tag; readList needs a class loader that can
        // find SingleProductVO to rebuild the elements.
        dest.writeList(this.extendList);
        dest.writeList(this.accidentList);
        dest.writeList(this.careUList);
        dest.writeList(this.preferList);
        dest.writeList(this.subOrderItemVOs);
        dest.writeString(this.balanceStartTime);
        dest.writeString(this.balanceEndTime);
        dest.writeSerializable(this.depositDeductAmount);
        dest.writeSerializable(this.depositPrice);
        // The boolean is stored as one byte, 1 for true and 0 for false, and read back as any
        // non-zero byte.
        dest.writeByte(this.priceDefinite ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.copyTaxes);
    }

    public SingleProductVO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Changing one side alone shifts
     * every later field: for example, an extra string written before skuPrice would be consumed by
     * the skuPrice read.
     */
    protected SingleProductVO(Parcel in) {
        this.productId = (Long) in.readValue(Long.class.getClassLoader());
        this.packageCode = in.readString();
        this.packageName = in.readString();
        this.itemType = in.readString();
        this.skuPrice = (BigDecimal) in.readSerializable();
        this.packageSkuPrice = (BigDecimal) in.readSerializable();
        this.packageOrderPrice = (BigDecimal) in.readSerializable();
        this.skuDepositAmount = (BigDecimal) in.readSerializable();
        this.skuBalanceAmount = (BigDecimal) in.readSerializable();
        this.giftList = in.createTypedArrayList(GiftVO.CREATOR);
        // Each nested list is given a fresh ArrayList before readList fills it, so these five
        // fields are never null after unparceling.
        this.extendList = new ArrayList<SingleProductVO>();
        in.readList(this.extendList, SingleProductVO.class.getClassLoader());
        this.accidentList = new ArrayList<SingleProductVO>();
        in.readList(this.accidentList, SingleProductVO.class.getClassLoader());
        this.careUList = new ArrayList<SingleProductVO>();
        in.readList(this.careUList, SingleProductVO.class.getClassLoader());
        this.preferList = new ArrayList<SingleProductVO>();
        in.readList(this.preferList, SingleProductVO.class.getClassLoader());
        this.subOrderItemVOs = new ArrayList<SingleProductVO>();
        in.readList(this.subOrderItemVOs, SingleProductVO.class.getClassLoader());
        this.balanceStartTime = in.readString();
        this.balanceEndTime = in.readString();
        this.depositDeductAmount = (BigDecimal) in.readSerializable();
        this.depositPrice = (BigDecimal) in.readSerializable();
        this.priceDefinite = in.readByte() != 0;
        this.copyTaxes = in.createTypedArrayList(CopyTax.CREATOR);
    }

    /**
     * Parcelable requires a static CREATOR; createFromParcel delegates to the protected
     * constructor, and newArray sizes arrays for typed-array reads.
     */
    public static final Creator<SingleProductVO> CREATOR = new Creator<SingleProductVO>() {
        @Override
        public SingleProductVO createFromParcel(Parcel source) {
            return new SingleProductVO(source);
        }

        @Override
        public SingleProductVO[] newArray(int size) {
            return new SingleProductVO[size];
        }
    };
}
