/*
 * Holds a SKU code together with one attribute name and value. It moves between Android components
 * as a Parcelable and to and from JSON through writeJson and readJson. The parcel constructor
 * reads the three strings in the same order writeToParcel writes them. JSON keys are numeric, with
 * FieldNameWriter resolving them on write and FieldIndexReader on read, and the numbers differ
 * between the two directions.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * SimpleGbomAttr
 * G-bom 商品的属性
 *
 */
public class SimpleGbomAttr implements Parcelable {
    /**
     * SKU CODE
     **/
    private String sbomCode;

    /**
     * 属性值
     **/
    private String attrValue;

    /**
     * 属性名
     ***/
    private String attrName;

    public String getAttrValue() {
        return attrValue;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    /**
     * Android finds this static field by name when rebuilding the object from a parcel, so it must
     * stay public and keep the name CREATOR; it delegates to the parcel constructor.
     */
    public static final Parcelable.Creator<SimpleGbomAttr> CREATOR =
            new Parcelable.Creator<SimpleGbomAttr>() {
                @Override
                public final SimpleGbomAttr createFromParcel(Parcel source) {
                    return new SimpleGbomAttr(source);
                }

                @Override
                public final SimpleGbomAttr[] newArray(int size) {
                    return new SimpleGbomAttr[size];
                }
            };

    /**
     * The order here is the contract with the protected constructor. All three fields are strings,
     * so swapping two writes would give no error and would silently swap attrValue and attrName on
     * read; null strings survive writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sbomCode);
        dest.writeString(this.attrValue);
        dest.writeString(this.attrName);
    }

    /**
     * Used to create an empty instance that readJson then fills field by field.
     */
    public SimpleGbomAttr() {
    }

    protected SimpleGbomAttr(Parcel in) {
        this.sbomCode = in.readString();
        this.attrValue = in.readString();
        this.attrName = in.readString();
    }

    /**
     * Null fields are omitted, so a default instance writes {}. The keys match those used for the
     * same fields elsewhere: 581 for sbomCode as in SbomPackageInfo, and 419 and 1111 for
     * attrValue and attrName as in SkuAttrValue.
     */
    public final void writeJson(JsonWriter out, FieldNameWriter jsonFields) throws IOException {
        out.beginObject();
        if (sbomCode != null) {
            jsonFields.writeName(out, 581);
            out.value(sbomCode);
        }
        if (attrValue != null) {
            jsonFields.writeName(out, 419);
            out.value(attrValue);
        }
        if (attrName != null) {
            jsonFields.writeName(out, 1111);
            out.value(attrName);
        }
        out.endObject();
    }

    /**
     * Needs no Gson because all three fields are strings read directly. The read keys 193, 882 and
     * 695 mirror the write keys 581, 419 and 1111.
     */
    public final void readJson(JsonReader in, FieldIndexReader fields) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fields.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 193:
                    if (notNull) {
                        // A JSON boolean is stored as its text, for example false becomes "false";
                        // a number is stored through nextString as its digits.
                        sbomCode = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        sbomCode = null;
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
                case 695:
                    if (notNull) {
                        attrName = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        attrName = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Unknown keys are skipped whole so the loop stays on the next name.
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
