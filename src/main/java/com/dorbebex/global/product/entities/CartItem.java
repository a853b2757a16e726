/*
 * Holds one cart line (a code, a type, a quantity, nested sub-items and an attribute object) and
 * carries it across Android parcels and to and from JSON via Gson streaming. Sub-items are the
 * same type, so both the parcel and JSON paths recurse down the tree. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them. writeJson and readJson rely on
 * caller-supplied helpers that map field names to integer indexes, and readJson fills fields in
 * place on an existing instance.
 */
package com.dorbebex.global.product.entities;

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

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.SubsTypeToken;

public class CartItem implements Parcelable {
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

    /**
     * Lazily creates an empty list so callers can add to it, but writeToParcel and writeJson read
     * the field directly, so an untouched item still serializes a null list.
     */
    public List<CartItem> getSubs() {
        if (subs == null) {
            subs = new ArrayList<>();
        }
        return subs;
    }

    /**
     * Same lazy creation as getSubs; the field itself stays null until this or setAttrs is called.
     */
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
        // Each sub-item is written by its own writeToParcel, so the whole tree is flattened
        // recursively; a null list is recorded as a null marker.
        dest.writeTypedList(this.subs);
        dest.writeParcelable(this.attrs, flags);
    }

    /**
     * Reads in the same order writeToParcel writes; swapping any two reads misaligns every later
     * field.
     */
    protected CartItem(Parcel in) {
        this.itemCode = in.readString();
        this.itemType = in.readString();
        this.qty = in.readInt();
        // Rebuilds each child through CREATOR, so nested entries come back as CartItem instances.
        this.subs = in.createTypedArrayList(CartItem.CREATOR);
        this.attrs = in.readParcelable(AttrsInfo.class.getClassLoader());
    }

    // Writes this item as a JSON object; field names are emitted by numeric index.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // A String reference can never equal this object, so the name is written even when
        // itemCode is null, and JsonWriter then emits JSON null.
        if ((Object) this != itemCode) {
            nameWriter.writeName(writer, 216);
            writer.value(itemCode);
        }
        if ((Object) this != itemType) {
            nameWriter.writeName(writer, 70);
            writer.value(itemType);
        }
        nameWriter.writeName(writer, 982);
        // Boxed so it goes through value(Number); the quantity is written unconditionally, 0
        // included.
        writer.value(Integer.valueOf(qty));
        if (this != this.subs) {
            nameWriter.writeName(writer, 238);
            SubsTypeToken subsToken = new SubsTypeToken();
            List<CartItem> subs = this.subs;
            // The adapter is looked up from gson for the list token, with the list itself passed
            // alongside.
            TypeAdapterHelper.adapterForType(gson, subsToken, subs).write(writer, subs);
        }
        if ((Object) this != this.attrs) {
            nameWriter.writeName(writer, 580);
            Class<AttrsInfo> attrsClass = AttrsInfo.class;
            AttrsInfo attrs = this.attrs;
            TypeAdapterHelper.adapterForClass(gson, attrsClass, attrs).write(writer, attrs);
        }
        writer.endObject();
    }

    // Reads this item from a JSON object whose field names are mapped to numeric indexes.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The index comes from the helper's mapping of the next property name.
            int fieldIndex = indexReader.readFieldIndex(reader);
            // This inner loop runs once per property: every path ends in break, returning to the
            // outer hasNext loop.
            while (true) {
                int notNull;
                // Nullness is checked before dispatch so a null field can be cleared and its token
                // consumed by nextNull below.
                if (reader.peek() != JsonToken.NULL) {
                    notNull = 1;
                } else {
                    notNull = 0;
                }
                if (fieldIndex != 69) {
                    if (fieldIndex != 136) {
                        if (fieldIndex != 243) {
                            if (fieldIndex != 346) {
                                if (fieldIndex != 354) {
                                    // Index 983 and any unrecognized index both skip the value, so
                                    // unknown keys do not stop parsing.
                                    if (fieldIndex != 983) {
                                        reader.skipValue();
                                        break;
                                    }
                                    reader.skipValue();
                                    break;
                                }
                                if (notNull != 0) {
                                    // A JSON boolean is accepted and stored as text, e.g. true
                                    // becomes "true".
                                    itemType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    break;
                                }
                                itemType = null;
                            } else {
                                if (notNull != 0) {
                                    subs = (List) gson.getAdapter(new SubsTypeToken()).read(reader);
                                    break;
                                }
                                subs = null;
                            }
                        } else {
                            if (notNull != 0) {
                                itemCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                        : Boolean.toString(reader.nextBoolean());
                                break;
                            }
                            itemCode = null;
                        }
                    } else if (notNull != 0) {
                        // A null quantity never reaches this block, so qty keeps its previous
                        // value and the null is consumed by nextNull below.
                        try {
                            qty = reader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            // nextInt rejects non-integral values such as 2.5 with
                            // NumberFormatException; wrapping it reports the problem as a Gson
                            // syntax error.
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else {
                    if (notNull != 0) {
                        attrs = gson.getAdapter(AttrsInfo.class).read(reader);
                        break;
                    }
                    attrs = null;
                }
                // Reached only for a null token in a recognized field; consuming it keeps the
                // reader aligned for the next property.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Used by Android to recreate items and by createTypedArrayList for nested sub-items.
     */
    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public final CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        @Override
        public final CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
}
