/*
 * Parcelable snapshot of an ordered product: ids, name, SKU code, a BigDecimal price, color,
 * version, image and detail URLs, shop name and a list of product attributes. writeToParcel and
 * the Parcel constructor move the ten fields in one fixed sequence that differs from the
 * declaration order.
 */
package com.android.order.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbebex.global.reviews.entities.ProductAttr;

import java.math.BigDecimal;
import java.util.List;

public class ProductOrderBaseInfo implements Parcelable {

    public String imageUrl;
    private String productId;
    private String productName;
    private String skuCode;
    private BigDecimal price;

    private String color;
    private String version;
    public String detailUrl;
    private String shopName;
    private List<ProductAttr> attrs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.skuCode);
        // BigDecimal is not Parcelable, so the price is written with writeSerializable and the
        // read result is cast back to BigDecimal; a null price round-trips as null.
        dest.writeSerializable(this.price);
        dest.writeString(this.color);
        dest.writeString(this.version);
        // imageUrl is declared first but written seventh, after version, and the constructor reads
        // it at that same seventh position.
        dest.writeString(this.imageUrl);
        dest.writeString(this.detailUrl);
        dest.writeString(this.shopName);
        dest.writeTypedList(this.attrs);
    }

    public ProductOrderBaseInfo() {
    }

    protected ProductOrderBaseInfo(Parcel in) {
        this.productId = in.readString();
        this.productName = in.readString();
        this.skuCode = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.color = in.readString();
        this.version = in.readString();
        this.imageUrl = in.readString();
        this.detailUrl = in.readString();
        this.shopName = in.readString();
        // ProductAttr.CREATOR rebuilds each attribute, and an attrs list written as null comes
        // back as null.
        this.attrs = in.createTypedArrayList(ProductAttr.CREATOR);
    }

    public static final Parcelable.Creator<ProductOrderBaseInfo> CREATOR = new Parcelable.Creator<ProductOrderBaseInfo>() {
        @Override
        public ProductOrderBaseInfo createFromParcel(Parcel source) {
            return new ProductOrderBaseInfo(source);
        }

        @Override
        public ProductOrderBaseInfo[] newArray(int size) {
            return new ProductOrderBaseInfo[size];
        }
    };
}
