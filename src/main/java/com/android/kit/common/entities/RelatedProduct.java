/*
 * Product-info response that carries a list of related products, parcelled after the inherited
 * request fields.
 */
package com.android.kit.common.entities;

import android.os.Parcel;

import java.util.List;

/**
 * pojo: 相关商品
 */
public class RelatedProduct extends ProductInfoBaseEntity {
    private List<RelatedProductNew> relatedProductList;

    public List<RelatedProductNew> getRelatedProductList() {
        return relatedProductList;
    }

    public RelatedProduct() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base fields, and read back in the same position with
        // RelatedProductNew.CREATOR.
        dest.writeTypedList(this.relatedProductList);
    }

    protected RelatedProduct(Parcel in) {
        super(in);
        // createTypedArrayList builds each element through the given CREATOR.
        this.relatedProductList = in.createTypedArrayList(RelatedProductNew.CREATOR);
    }

    public static final Creator<RelatedProduct> CREATOR = new Creator<RelatedProduct>() {
        @Override
        public RelatedProduct createFromParcel(Parcel in) {
            return new RelatedProduct(in);
        }

        @Override
        public RelatedProduct[] newArray(int size) {
            return new RelatedProduct[size];
        }
    };
}
