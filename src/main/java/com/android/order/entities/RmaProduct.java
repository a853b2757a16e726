/*
 * A product line within a return request, covering identity, price, quantity, reason, gifts,
 * return number and status, nested sub-products, photos, attributes and a selected flag.
 * writeToParcel and the Parcel constructor move all nineteen fields in one matching order. Each
 * field type uses its own Parcel encoding. isReturnable decides from statusCode alone.
 * Sub-products are parcelled recursively by this same code.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.order.bean.RmaPhotoVo;
import com.android.vmalldata.bean.order.OrderGift;
import com.ixlavik.framework.entities.GbomAttr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RmaProduct implements Parcelable {
    /** 商品型号 */
    public String productId;

    /** SKU */
    private String skuCode;

    /** 产品全称 */
    private String productName;

    /** 商品原单价 */
    public BigDecimal price;

    /** 颜色名称 */
    private String colorName;

    /** 数量 */
    private Long quantity;

    /** 商品图 */
    public String imageUrl;

    /** 申请原因 */
    private String reason;

    /** 赠送 */
    private List<OrderGift> gifts;

    /** 序列号 */
    public String serialNo;

    /** 退货编号 */
    public String returnNo;

    /** 日期 */
    public String applyTime;

    /** 状态码 */
    public String statusCode;

    /** 流转备注 */
    public String returnRemark;

    /** 子商品列表 */
    public List<RmaProduct> subProducts;

    /** 图片封装 */
    public RmaPhotoVo photos;

    /** 售后类型 */
    public String returnType;

    /** 商品属性 */
    public List<GbomAttr> attributes;

    /**
     * Parcelled as a byte along with the data fields, so its value survives when the object is
     * passed on.
     */
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.skuCode);
        dest.writeString(this.productName);
        // BigDecimal is not Parcelable, so it goes through Java serialization. The read side casts
        // readSerializable back to BigDecimal, and null survives as null.
        dest.writeSerializable(this.price);
        dest.writeString(this.colorName);
        // writeValue tags the value with its type. This lets a null Long be written and read back
        // as null, which a plain writeLong could not do.
        dest.writeValue(this.quantity);
        dest.writeString(this.imageUrl);
        dest.writeString(this.reason);
        dest.writeTypedList(this.gifts);
        dest.writeString(this.serialNo);
        dest.writeString(this.returnNo);
        dest.writeString(this.applyTime);
        dest.writeString(this.statusCode);
        dest.writeString(this.returnRemark);
        // writeList writes each element with its class name. Nested RmaProduct objects are
        // therefore parcelled by this same method, recursively.
        dest.writeList(this.subProducts);
        dest.writeParcelable(this.photos, flags);
        dest.writeString(this.returnType);
        dest.writeList(this.attributes);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public RmaProduct() {
    }

    protected RmaProduct(Parcel in) {
        this.productId = in.readString();
        this.skuCode = in.readString();
        this.productName = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.colorName = in.readString();
        this.quantity = (Long) in.readValue(Long.class.getClassLoader());
        this.imageUrl = in.readString();
        this.reason = in.readString();
        this.gifts = in.createTypedArrayList(OrderGift.CREATOR);
        this.serialNo = in.readString();
        this.returnNo = in.readString();
        this.applyTime = in.readString();
        this.statusCode = in.readString();
        this.returnRemark = in.readString();
        // readList appends into the list it is given, so a fresh list is created first. If null
        // was written, nothing is read and the field ends up as an empty list rather than null.
        // gifts behaves differently: it stays null through createTypedArrayList.
        this.subProducts = new ArrayList<>();
        in.readList(this.subProducts, RmaProduct.class.getClassLoader());
        this.photos = in.readParcelable(RmaPhotoVo.class.getClassLoader());
        this.returnType = in.readString();
        this.attributes = new ArrayList<>();
        // The GbomAttr class loader is used to resolve the class of each attribute element.
        in.readList(this.attributes, GbomAttr.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RmaProduct> CREATOR = new Parcelable.Creator<RmaProduct>() {
        @Override
        public RmaProduct createFromParcel(Parcel source) {
            return new RmaProduct(source);
        }

        @Override
        public RmaProduct[] newArray(int size) {
            return new RmaProduct[size];
        }
    };

    /**
     * 状态码是否为 S1、S6 或 S15
     */
    public final boolean isReturnable() {
        // Exact, case-sensitive match against three codes. TextUtils.equals returns false when
        // comparing null with a string, so a null statusCode yields false. For example, "S6" gives
        // true and "S2" gives false.
        return TextUtils.equals(statusCode, "S1")
            || TextUtils.equals(statusCode, "S6")
            || TextUtils.equals(statusCode, "S15");
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * Boxed Long, so the result may be null when no quantity was set or parcelled.
     */
    public Long getQuantity() {
        return quantity;
    }
}
