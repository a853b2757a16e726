/*
 * Parcelable cart entry with an item code, type, quantity, nested sub-items and an AttrsInfo.
 * Sub-items are CartItem objects themselves, so writing and reading recurse through this class
 * once for each level. getSubs and getAttrs never return null: on first access they create and
 * store an empty value, so changes made to what they return are kept.
 */
package com.android.vmalldata.bean.uikit;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.AttrsInfo;

import java.util.ArrayList;
import java.util.List;

public class CartItem implements Parcelable{
    private String itemCode;
    private String itemType;
    private int qty;
    private List<CartItem> subs;
    private AttrsInfo attrs;
    

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSubs(List<CartItem> subs) {
        this.subs = subs;
    }

    public List<CartItem> getSubs() {
        if (subs == null) {
            subs = new ArrayList<>();
        }
        return subs;
    }

    public AttrsInfo getAttrs() {
        if (attrs == null) {
            attrs = new AttrsInfo();
        }
        return attrs;
    }

    public void setAttrs(AttrsInfo attrs) {
        this.attrs = attrs;
    }

    public CartItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemCode);
        dest.writeString(this.itemType);
        dest.writeInt(this.qty);
        // Writes the raw fields rather than the getters, so a null subs list or attrs is sent as
        // null. On the reading side the getters build empty values again on first access.
        dest.writeTypedList(this.subs);
        dest.writeParcelable(this.attrs, flags);
    }

    protected CartItem(Parcel in) {
        this.itemCode = in.readString();
        this.itemType = in.readString();
        this.qty = in.readInt();
        // Uses this class's own CREATOR, so nested sub-items are rebuilt recursively to whatever
        // depth the writer produced.
        this.subs = in.createTypedArrayList(CREATOR);
        this.attrs = in.readParcelable(AttrsInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
}
