/*
 * Parcelable bean for one ordered product: order code, product id, SKU name, price and code,
 * color, memory, order time and photo location. It is either built empty and filled through
 * setters, or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel constructor
 * share one fixed order of ten values. That order differs from the field declarations: photoPath
 * and photoName come before color, and orderTime comes before memory.
 */
package com.android.vmalldata.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentProduct implements Parcelable {

    private String orderCode;
    /**
     * Written with writeLong, so the full 64-bit id range survives the Parcel round trip.
     */
    private long productId;
    private String sbomName;
    private String skuPrice;
    private String skuCode;
    private String color;
    private String memory;
    private String orderTime;
    private String photoPath;
    private String photoName;

    public String getOrderTime() {
        return orderTime;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getSbomName() {
        return sbomName;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, only positions. If one write is moved without its matching
     * read, every later String lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeLong(this.productId);
        dest.writeString(this.sbomName);
        dest.writeString(this.skuPrice);
        dest.writeString(this.skuCode);
        dest.writeString(this.photoPath);
        dest.writeString(this.photoName);
        dest.writeString(this.color);
        dest.writeString(this.orderTime);
        dest.writeString(this.memory);
    }

    public CommentProduct() {
    }

    /**
     * Reads the ten values in exactly the order writeToParcel wrote them. Strings that were null
     * when written come back as null.
     */
    protected CommentProduct(Parcel in) {
        this.orderCode = in.readString();
        this.productId = in.readLong();
        this.sbomName = in.readString();
        this.skuPrice = in.readString();
        this.skuCode = in.readString();
        this.photoPath = in.readString();
        this.photoName = in.readString();
        this.color = in.readString();
        this.orderTime = in.readString();
        this.memory = in.readString();
    }

    public static final Creator<CommentProduct> CREATOR = new Creator<CommentProduct>() {
        @Override
        public CommentProduct createFromParcel(Parcel source) {
            return new CommentProduct(source);
        }

        @Override
        public CommentProduct[] newArray(int size) {
            return new CommentProduct[size];
        }
    };
}
