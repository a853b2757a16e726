/*
 * Describes one SKU attribute, with its ids, codes, name, value and sort order, and moves it
 * through Android parcels and streamed JSON. Numeric fields are boxed so that a missing value can
 * survive both paths. writeValue and readValue keep nulls in the parcel, writeJson skips null
 * fields, and readJson sets a field to null on a JSON null. The parcel constructor reads the seven
 * fields in exactly the order writeToParcel writes them.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

/**
 * SkuAttrValue
 * sku(Stock Keeping Unit)属性
 *
 */
public class SkuAttrValue implements Parcelable {
    /**
     * id
     **/
    private Long id;

    /**
     * attr code
     **/
    private String attrCode;

    /**
     * attr name
     **/
    private String attrName;

    /**
     * attr value
     **/
    private String attrValue;

    /**
     * sort number
     ***/
    private Integer orderNum;

    /**
     * attr value code
     **/
    private String attrValueCode;

    /**
     * attr id
     **/
    private Long attrId;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public static final Parcelable.Creator<SkuAttrValue> CREATOR =
            new Parcelable.Creator<SkuAttrValue>() {
                @Override
                public final SkuAttrValue createFromParcel(Parcel source) {
                    return new SkuAttrValue(source);
                }

                @Override
                public final SkuAttrValue[] newArray(int size) {
                    return new SkuAttrValue[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each boxed Long or Integer, which lets null
        // round-trip where writeLong or writeInt could not.
        dest.writeValue(this.id);
        dest.writeString(this.attrCode);
        dest.writeString(this.attrName);
        dest.writeString(this.attrValue);
        dest.writeValue(this.orderNum);
        dest.writeString(this.attrValueCode);
        dest.writeValue(this.attrId);
    }

    public SkuAttrValue() {
    }

    protected SkuAttrValue(Parcel in) {
        // readValue returns Object, so each cast must match the type written at the same position;
        // reordering writes without reordering these reads would throw ClassCastException or swap
        // strings silently.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.attrCode = in.readString();
        this.attrName = in.readString();
        this.attrValue = in.readString();
        this.orderNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.attrValueCode = in.readString();
        this.attrId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Every field is optional, so a default instance writes {}; Long and Integer values go through
     * Gson adapters and strings are written directly.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter jsonFields)
            throws IOException {
        out.beginObject();
        if (id != null) {
            jsonFields.writeName(out, 902);
            TypeAdapterHelper.typeAdapter(gson, Long.class, id).write(out, id);
        }
        if (attrCode != null) {
            jsonFields.writeName(out, 317);
            out.value(attrCode);
        }
        if (attrName != null) {
            jsonFields.writeName(out, 1111);
            out.value(attrName);
        }
        if (attrValue != null) {
            jsonFields.writeName(out, 419);
            out.value(attrValue);
        }
        if (orderNum != null) {
            jsonFields.writeName(out, 20);
            TypeAdapterHelper.typeAdapter(gson, Integer.class, orderNum).write(out, orderNum);
        }
        if (attrValueCode != null) {
            jsonFields.writeName(out, 1123);
            out.value(attrValueCode);
        }
        if (attrId != null) {
            jsonFields.writeName(out, 971);
            TypeAdapterHelper.typeAdapter(gson, Long.class, attrId).write(out, attrId);
        }
        out.endObject();
    }

    /**
     * Each case consumes exactly one value, so the loop's next readIndex call always starts on a
     * name. A JSON null resets the matching field to null, because every field here is an object
     * type.
     */
    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fields)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fields.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 12:
                    if (notNull) {
                        id = gson.getAdapter(Long.class).read(in);
                    } else {
                        id = null;
                        in.nextNull();
                    }
                    break;
                case 798:
                    if (notNull) {
                        // A JSON boolean is kept as its text, for example false becomes "false".
                        attrCode = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        attrCode = null;
                        in.nextNull();
                    }
                    break;
                case 695:
                    if (notNull) {
                        attrName = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        attrName = null;
                        in.nextNull();
                    }
                    break;
                case 882:
                    if (notNull) {
                        attrValue = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        attrValue = null;
                        in.nextNull();
                    }
                    break;
                case 711:
                    if (notNull) {
                        // Gson's Integer adapter reports a non-integer such as 2.5 as
                        // JsonSyntaxException.
                        orderNum = gson.getAdapter(Integer.class).read(in);
                    } else {
                        orderNum = null;
                        in.nextNull();
                    }
                    break;
                case 833:
                    if (notNull) {
                        attrValueCode = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        attrValueCode = null;
                        in.nextNull();
                    }
                    break;
                case 436:
                    if (notNull) {
                        attrId = gson.getAdapter(Long.class).read(in);
                    } else {
                        attrId = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Keys outside the seven known ones are skipped with their whole value,
                    // including nested structures.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
