/*
 * Describes one item inside a bundle: product id, item code, abbreviation, photo, name, quantity,
 * discounted subtotal, product type, shop price and cash-on-delivery flag. It implements
 * Parcelable so instances can be put in an Intent or Bundle. writeToParcel and the Parcel
 * constructor handle the eleven fields in one fixed order, and CREATOR is how Android rebuilds
 * objects from a parcel. Apart from the isCod setter, values are only set through parcelling or
 * same-class code.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class BundleSbom implements Parcelable {

    /**
     * 捆绑产品id
     */
    private Long disPrdId;

    /**
     * 捆绑产品sbom
     */
    private String sbomCode;

    /**
     * 简称
     */
    private String sbomAbbr;

    /**
     * 商品图片名称
     */
    private String photoName;

    /**
     * 商品图片地址
     */
    private String photoPath;

    /**
     * 商品名称
     */
    private String name;

    /**
     * 数量
     */
    private Integer quantity;

    /**
     * 优惠后小计
     */
    private BigDecimal discountAmount;

    /**
     * 商品类型
     */
    private Integer productType;
    
    /**
     * 本店价格.
     */
    private BigDecimal price;
    
    /**
     * 货到付款.
     */
    private String isCod;

    

    /**
     * @return isCod
     */
    
    public String getIsCod() {
        return isCod;
    }

    /**
     * @param isCod the isCod to set
     */
    
    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    /**
     * @return name
     */
    
    public String getName() {
        return name;
    }

    /**
     * @return photoName
     */
    
    public String getPhotoName() {
        return photoName;
    }

    /**
     * @return photoPath
     */
    
    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * @return price
     */
    
    public BigDecimal getPrice() {
        return price;
    }
    
    /**
     * @return the disPrdId
     */
    
    public Long getDisPrdId() {
        return disPrdId;
    }

    /**
     * @return the sbomCode
     */

    public String getSbomCode() {
        return sbomCode;
    }

    /**
     * @return the sbomAbbr
     */

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    /**
     * @return the quantity
     */

    public Integer getQuantity() {
        return quantity;
    }

    /**
     * @return the discountAmount
     */

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    /**
     * @return the productType
     */

    public Integer getProductType() {
        return productType;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: the Parcel constructor must read the same fields in the
     * same order, or each value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for boxed Long and Integer so a null field is recorded as null, not
        // unboxed.
        dest.writeValue(this.disPrdId);
        dest.writeString(this.sbomCode);
        dest.writeString(this.sbomAbbr);
        dest.writeString(this.photoName);
        dest.writeString(this.photoPath);
        dest.writeString(this.name);
        dest.writeValue(this.quantity);
        // BigDecimal goes through Java serialization, which also carries a null value.
        dest.writeSerializable(this.discountAmount);
        dest.writeValue(this.productType);
        dest.writeSerializable(this.price);
        dest.writeString(this.isCod);
    }

    /**
     * Public no-argument constructor for code that fills the object without a parcel.
     */
    public BundleSbom() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding a field means changing
     * both methods together.
     */
    protected BundleSbom(Parcel in) {
        // readValue needs a class loader to rebuild the boxed value and returns null when null was
        // written, hence the casts.
        this.disPrdId = (Long) in.readValue(Long.class.getClassLoader());
        this.sbomCode = in.readString();
        this.sbomAbbr = in.readString();
        this.photoName = in.readString();
        this.photoPath = in.readString();
        this.name = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.discountAmount = (BigDecimal) in.readSerializable();
        this.productType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (BigDecimal) in.readSerializable();
        this.isCod = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to unparcel the class.
     */
    public static final Parcelable.Creator<BundleSbom> CREATOR = new Parcelable.Creator<BundleSbom>() {
        @Override
        public BundleSbom createFromParcel(Parcel source) {
            return new BundleSbom(source);
        }

        @Override
        public BundleSbom[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable array creation
            // expects.
            return new BundleSbom[size];
        }
    };
}
