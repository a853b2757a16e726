/*
 * Parcelable pair of a SKU code and an inventory quantity, the element type of PrdInventory's
 * list. skuCode starts as an empty string rather than null. inventoryQty is a boxed Integer and
 * may be null.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuInventory implements Parcelable {

    /**
     *物料编号
     */
    private String skuCode = "";
    /**
     *商品库存
     */
    private Integer inventoryQty;

    public SkuInventory() {

    }

    protected SkuInventory(Parcel in) {
        skuCode = in.readString();
        // readValue pairs with writeValue, which tags the value's type. A null quantity therefore
        // survives the round trip as null instead of becoming 0.
        inventoryQty = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<SkuInventory> CREATOR = new Creator<SkuInventory>() {
        @Override
        public SkuInventory createFromParcel(Parcel in) {
            return new SkuInventory(in);
        }

        @Override
        public SkuInventory[] newArray(int size) {
            return new SkuInventory[size];
        }
    };

    public String getSkuCode() {
        return skuCode;
    }

    public Integer getInventoryQty() {
        return inventoryQty;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuCode);
        dest.writeValue(inventoryQty);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
