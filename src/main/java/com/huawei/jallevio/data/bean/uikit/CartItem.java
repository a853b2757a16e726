/*
 * A cart line that nests: each item has a code, a type, a quantity, attributes and a list of
 * sub-items of the same class. It travels both as an Android Parcelable and as JSON named by
 * integer field index. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and sub-items are rebuilt recursively through CREATOR. getSubs and getAttrs create empty
 * values on first use, but the Parcel and JSON paths use the fields directly and can see null.
 */
package com.huawei.jallevio.data.bean.uikit;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.AttrsInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.CartItemListFactory;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class CartItem implements Parcelable {
    /**
     * The Parcel constructor passes CREATOR to createTypedArrayList, so sub-items at every depth
     * are rebuilt by the same constructor.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {

        @Override // android.os.Parcelable.Creator
        public final CartItem createFromParcel(Parcel parcel) {
            return new CartItem(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final CartItem[] newArray(int i) {
            return new CartItem[i];
        }
    };
    private AttrsInfo attrs;
    private String itemCode;
    private String itemType;
    private int qty;
    private List<CartItem> subs;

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

    /**
     * Replaces null with a new empty ArrayList and returns the stored list itself, so items added
     * through the result become part of this item.
     */
    public List<CartItem> getSubs() {
        if (this.subs == null) {
            this.subs = new ArrayList<>();
        }
        return this.subs;
    }

    /**
     * Same lazy default for attrs, using a new AttrsInfo.
     */
    public AttrsInfo getAttrs() {
        if (this.attrs == null) {
            this.attrs = new AttrsInfo();
        }
        return this.attrs;
    }

    public void setAttrs(AttrsInfo attrs) {
        this.attrs = attrs;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public CartItem() {
    }

    /**
     * Order is itemCode, itemType, qty, subs, attrs; the Parcel constructor reads in that order,
     * and any change must be made in both places.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.itemCode);
        parcel.writeString(this.itemType);
        parcel.writeInt(this.qty);
        // writeTypedList accepts a null list and marks it as such, so a null subs comes back as
        // null from createTypedArrayList rather than as an empty list.
        parcel.writeTypedList(this.subs);
        parcel.writeParcelable(this.attrs, i);
    }

    protected CartItem(Parcel parcel) {
        this.itemCode = parcel.readString();
        this.itemType = parcel.readString();
        this.qty = parcel.readInt();
        this.subs = parcel.createTypedArrayList(CREATOR);
        // AttrsInfo's class loader is given so the nested Parcelable class can be resolved while
        // unparceling.
        this.attrs = (AttrsInfo) parcel.readParcelable(AttrsInfo.class.getClassLoader());
    }

    /**
     * Write indexes: itemCode 216, itemType 70, qty 982, subs 238, attrs 580.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter jsonFieldNameWriter) throws IOException {
        out.beginObject();
        if ((Object) this != this.itemCode) {
            jsonFieldNameWriter.writeName(out, 216);
            out.value(this.itemCode);
        }
        if ((Object) this != this.itemType) {
            jsonFieldNameWriter.writeName(out, 70);
            out.value(this.itemType);
        }
        jsonFieldNameWriter.writeName(out, 982);
        out.value(Integer.valueOf(this.qty));
        // The test is true for every instance, and the field is used rather than getSubs, so a
        // null subs is handed to the list adapter unchanged.
        if (this != this.subs) {
            jsonFieldNameWriter.writeName(out, 238);
            CartItemListFactory cartItemListFactory = new CartItemListFactory();
            TypeAdapterHelper.getListTypeAdapter(gson, cartItemListFactory, this.subs).write(out, this.subs);
        }
        if ((Object) this != this.attrs) {
            jsonFieldNameWriter.writeName(out, 580);
            TypeAdapterHelper.getTypeAdapter(gson, AttrsInfo.class, this.attrs).write(out, this.attrs);
        }
        out.endObject();
    }

    public final void readJson(Gson gson, JsonReader in, FieldIndexReader indexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int ordinal = indexReader.readIndex(in);
            // The inner loop body runs once per entry: each non-null branch ends in break, and
            // null entries for known fields fall through to the shared nextNull at the bottom.
            while (true) {
                boolean notNull = in.peek() != JsonToken.NULL;
                // Read indexes: 69 attrs, 136 qty, 243 itemCode, 346 subs, 354 itemType; every
                // other index, 983 included, has its value skipped.
                if (ordinal != 69) {
                    if (ordinal != 136) {
                        if (ordinal != 243) {
                            if (ordinal != 346) {
                                if (ordinal != 354) {
                                    if (ordinal == 983) {
                                        // skips the value like any other unknown index
                                        in.skipValue();
                                        break;
                                    } else {
                                        in.skipValue();
                                        break;
                                    }
                                } else if (notNull) {
                                    this.itemType = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                                    break;
                                } else {
                                    this.itemType = null;
                                }
                            } else if (notNull) {
                                // The factory instance serves as the TypeToken for the list type,
                                // and each element is then read by whatever adapter the Gson
                                // instance supplies for CartItem.
                                this.subs = (List) gson.getAdapter(new CartItemListFactory()).read(in);
                                break;
                            } else {
                                this.subs = null;
                            }
                        } else if (notNull) {
                            this.itemCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            this.itemCode = null;
                        }
                    } else if (notNull) {
                        try {
                            this.qty = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            // nextInt rejects input such as 1.5 or "two", and the
                            // NumberFormatException is rethrown as JsonSyntaxException.
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (notNull) {
                    this.attrs = (AttrsInfo) gson.getAdapter(AttrsInfo.class).read(in);
                    break;
                } else {
                    this.attrs = null;
                }
                // Consumes the pending null for attrs, qty, itemCode, subs and itemType; those
                // fields, except qty, were cleared just before reaching this line.
                in.nextNull();
                break;
            }
        }
        in.endObject();
    }
}
