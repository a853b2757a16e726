/*
 * Extends Merchandise with the order-side data of one purchased line and makes it Parcelable. That
 * data covers codes, discounts, points, refunds, tax, return status, gifts, a deposit promotion,
 * bundled sub-products and extension entries. The product-type constants drive the three
 * is-checks, which compare productType by exact string equality to tell finished products, gifts
 * and extension items apart. Parceling writes the fields below in one fixed order, with nested
 * lists as typed lists and the deposit object as a Parcelable. The Parcel constructor reads them
 * back in the same order; sub-products reuse this class's CREATOR, so a bundle nests recursively.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.vmalldata.bean.Merchandise;

import java.util.List;

public class OrderProduct extends Merchandise  implements Parcelable{
    /**
     * Type codes matched against productType; a value that equals none of them, or a null
     * productType, makes every is-check below return false.
     */
    private static final String PRODUCT_TYPE_GIFT = "G";
    private static final String PRODUCT_TYPE_ACCIDENT = "S6";
    private static final String PRODUCT_TYPE_EXTEND = "S1";
    private static final String PRODUCT_TYPE_NO_WORRY = "S15";
    private static final String PRODUCT_TYPE_BUNDLE_PRD = "P";

    private String orderProductCode;
    private String orderCode;
    /**
     * Money and rate fields are doubles carried with writeDouble, so their exact bits, fractions
     * included, arrive unchanged after parceling.
     */
    private int salesType;
    private double totalDiscount;
    private String weight;
    private String volume;
    private int point;
    private String pointType;
    private double petalDiscount;
    private double insurancePay;
    private double rebatePay;
    private String mainSkuCode;
    private String bundleCode;
    private String skuAttrVals;
    private int enterpriceActivityId;
    private double refundAmount;
    private double amountsWrittenOff;
    private List<OrderGift> prdGiftList;
    private double tax;
    private double taxRate;
    private String taxCode;
    private int returnStatus;
    private String productType;
    /**
     * A single nested object rather than a list; it is parceled with writeParcelable, which also
     * records its class name, and it may be null.
     */
    private PromoDepositSku mPromoDepositSku;
    private int isCashProduct;

    /**
     * Child lines of this product, held as OrderProduct so they carry the same fields and type
     * checks; parceling them calls this class's writeToParcel and CREATOR once per child, to any
     * depth.
     */
    private List<OrderProduct> subOrderProductInfos;
    /**
     * Extension entries parceled through ExtendDetailInfo.CREATOR, so that type must stay
     * Parcelable with a matching CREATOR.
     */
    private List<ExtendDetailInfo> extendLists;

    public List<OrderProduct> getSubOrderProductInfos() {
        return subOrderProductInfos;
    }

    public void setSubOrderProductInfos(final List<OrderProduct> subOrderProductInfos) {
        this.subOrderProductInfos = subOrderProductInfos;
    }


    public String getOrderProductCode() {
        return orderProductCode;
    }

    public void setOrderProductCode(String orderProductCode) {
        this.orderProductCode = orderProductCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getSalesType() {
        return salesType;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public double getPetalDiscount() {
        return petalDiscount;
    }

    public void setPetalDiscount(double petalDiscount) {
        this.petalDiscount = petalDiscount;
    }

    public double getInsurancePay() {
        return insurancePay;
    }

    public void setInsurancePay(double insurancePay) {
        this.insurancePay = insurancePay;
    }

    public double getRebatePay() {
        return rebatePay;
    }

    public void setRebatePay(double rebatePay) {
        this.rebatePay = rebatePay;
    }

    public String getMainSkuCode() {
        return mainSkuCode;
    }

    public void setMainSkuCode(String mainSkuCode) {
        this.mainSkuCode = mainSkuCode;
    }

    public String getBundleCode() {
        return bundleCode;
    }

    public void setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
    }

    public String getSkuAttrVals() {
        return skuAttrVals;
    }

    public void setSkuAttrVals(String skuAttrVals) {
        this.skuAttrVals = skuAttrVals;
    }

    public int getEnterpriceActivityId() {
        return enterpriceActivityId;
    }

    public void setEnterpriceActivityId(int enterpriceActivityId) {
        this.enterpriceActivityId = enterpriceActivityId;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public double getAmountsWrittenOff() {
        return amountsWrittenOff;
    }

    public void setAmountsWrittenOff(double amountsWrittenOff) {
        this.amountsWrittenOff = amountsWrittenOff;
    }

    public List<OrderGift> getPrdGiftList() {
        return prdGiftList;
    }

    public void setPrdGiftList(List<OrderGift> prdGiftList) {
        this.prdGiftList = prdGiftList;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(final String productType) {
        this.productType = productType;
    }

    public PromoDepositSku getPromoDepositSku() {
        return mPromoDepositSku;
    }

    public void setPromoDepositSku(final PromoDepositSku mPromoDepositSku) {
        this.mPromoDepositSku = mPromoDepositSku;
    }

    public int getIsCashProduct() {
        return isCashProduct;
    }

    public void setIsCashProduct(int isCashProduct) {
        this.isCashProduct = isCashProduct;
    }

    public List<ExtendDetailInfo> getExtendLists() {
        return extendLists;
    }

    public void setExtendLists(List<ExtendDetailInfo> extendLists) {
        this.extendLists = extendLists;
    }

    /**
     * 是否成品 产品类型，P：成品；G：赠品；S6:意外险等类型
     */
    public boolean isBundlePrd() {
        // TextUtils.equals tolerates a null productType and returns false here, so an item whose
        // type was never set is not a finished product.
        return TextUtils.equals(productType, PRODUCT_TYPE_BUNDLE_PRD);
    }


    /**
     * 是否赠品
     */
    public boolean isPrdTypeGift() {
        // Same exact comparison against "G": a productType of "G" gives true, while "g" or "G "
        // gives false.
        return TextUtils.equals(productType, PRODUCT_TYPE_GIFT);
    }

    /**
     * Any of three codes counts; for example, productType "S15" fails the S1 and S6 tests and
     * passes the third, while "S16" passes none, since prefixes do not match.
     */
    public boolean isExtendPrd() {
        return TextUtils.equals(productType, PRODUCT_TYPE_EXTEND)
                || TextUtils.equals(productType, PRODUCT_TYPE_ACCIDENT)
                || TextUtils.equals(productType, PRODUCT_TYPE_NO_WORRY);
    }

    /**
     * Leaves every field at its Java default, so lists and the deposit object start null and
     * numbers start at 0 until setters or the Parcel constructor fill them.
     */
    public OrderProduct() {
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.orderProductCode);
        dest.writeString(this.orderCode);
        dest.writeInt(this.salesType);
        dest.writeDouble(this.totalDiscount);
        dest.writeString(this.weight);
        dest.writeString(this.volume);
        dest.writeInt(this.point);
        dest.writeString(this.pointType);
        dest.writeDouble(this.petalDiscount);
        dest.writeDouble(this.insurancePay);
        dest.writeDouble(this.rebatePay);
        dest.writeString(this.mainSkuCode);
        dest.writeString(this.bundleCode);
        dest.writeString(this.skuAttrVals);
        dest.writeInt(this.enterpriceActivityId);
        dest.writeDouble(this.refundAmount);
        dest.writeDouble(this.amountsWrittenOff);
        // writeTypedList writes a -1 count for a null list, and createTypedArrayList turns that
        // back into null, so null and empty gift lists stay distinct after the round trip.
        dest.writeTypedList(this.prdGiftList);
        dest.writeDouble(this.tax);
        dest.writeDouble(this.taxRate);
        dest.writeString(this.taxCode);
        dest.writeInt(this.returnStatus);
        dest.writeString(this.productType);
        // flags are passed through so the nested object sees the same write context as this one.
        dest.writeParcelable(this.mPromoDepositSku, flags);
        dest.writeInt(this.isCashProduct);
        dest.writeTypedList(this.subOrderProductInfos);
        dest.writeTypedList(this.extendLists);
    }

    /**
     * Mirrors writeToParcel read for read; each typed list must use the CREATOR of the element
     * type written for it, and mPromoDepositSku needs a class loader that can resolve
     * PromoDepositSku.
     */
    protected OrderProduct(final Parcel in) {
        this.orderProductCode = in.readString();
        this.orderCode = in.readString();
        this.salesType = in.readInt();
        this.totalDiscount = in.readDouble();
        this.weight = in.readString();
        this.volume = in.readString();
        this.point = in.readInt();
        this.pointType = in.readString();
        this.petalDiscount = in.readDouble();
        this.insurancePay = in.readDouble();
        this.rebatePay = in.readDouble();
        this.mainSkuCode = in.readString();
        this.bundleCode = in.readString();
        this.skuAttrVals = in.readString();
        this.enterpriceActivityId = in.readInt();
        this.refundAmount = in.readDouble();
        this.amountsWrittenOff = in.readDouble();
        this.prdGiftList = in.createTypedArrayList(OrderGift.CREATOR);
        this.tax = in.readDouble();
        this.taxRate = in.readDouble();
        this.taxCode = in.readString();
        this.returnStatus = in.readInt();
        this.productType = in.readString();
        this.mPromoDepositSku = in.readParcelable(PromoDepositSku.class.getClassLoader());
        this.isCashProduct = in.readInt();
        // Recursive step: each child is built by this same constructor, so nested bundles recurse
        // once per level.
        this.subOrderProductInfos = in.createTypedArrayList(OrderProduct.CREATOR);
        this.extendLists = in.createTypedArrayList(ExtendDetailInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by Android through the public static CREATOR name, and also used directly above for
     * subOrderProductInfos.
     */
    public static final Parcelable.Creator<OrderProduct> CREATOR = new Parcelable.Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel source) {
            return new OrderProduct(source);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };
}
