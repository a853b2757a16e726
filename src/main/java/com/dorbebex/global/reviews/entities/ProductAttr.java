/*
 * Holds three strings, attrCode, attrValue and attrName, and moves them through an Android Parcel
 * and through hand-written Gson streaming without needing a Gson instance. The Parcel write and
 * the Parcel constructor use the same order: code, value, name. writeFields emits each string
 * under a numeric key index via FieldNameWriter. readFields matches the index from
 * FieldIndexReader to one of the three fields and skips the value for any other index.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * 商品购买时属性或型号
 */
public class ProductAttr implements Parcelable {
    private String attrCode;
    private String attrValue;
    private String attrName;

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attrCode);
        dest.writeString(this.attrValue);
        // The constructor reads attrCode, attrValue and attrName in this order, so the two
        // sequences must be changed together.
        dest.writeString(this.attrName);
    }

    public ProductAttr() {
    }

    protected ProductAttr(Parcel in) {
        this.attrCode = in.readString();
        this.attrValue = in.readString();
        this.attrName = in.readString();
    }

    public final void writeFields(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // Always true: the fields are written even when they are null
        if ((Object) this != this.attrCode) {
            fieldNameWriter.writeFieldName(out, 317);
            // A null string passed to value makes Gson's JsonWriter write a JSON null, or drop it
            // together with its name when the writer does not serialize nulls.
            out.value(this.attrCode);
        }
        if ((Object) this != this.attrValue) {
            fieldNameWriter.writeFieldName(out, 419);
            out.value(this.attrValue);
        }
        if ((Object) this != this.attrName) {
            fieldNameWriter.writeFieldName(out, 1111);
            out.value(this.attrName);
        }
        out.endObject();
    }

    public final void readFields(JsonReader in, FieldIndexReader reader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int test = reader2.readFieldIndex(in);
            // The inner loop runs a single time per key; the break after the switch leaves it once
            // the value has been consumed.
            while (true) {
                boolean jsonNull = in.peek() != JsonToken.NULL;
                switch (test) {
                    case 695:
                        if (jsonNull) {
                            // Boolean tokens are kept as the text "true" or "false", and strings
                            // or numbers come through nextString.
                            this.attrName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            // An explicit JSON null clears the field and consumes the token,
                            // keeping the reader positioned on the next name.
                            this.attrName = null;
                            in.nextNull();
                            break;
                        }
                    case 798:
                        if (jsonNull) {
                            this.attrCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            this.attrCode = null;
                            in.nextNull();
                            break;
                        }
                    case 882:
                        if (jsonNull) {
                            this.attrValue = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            this.attrValue = null;
                            in.nextNull();
                            break;
                        }
                    default:
                        // Values under any other index are skipped whole, so reading continues
                        // with the next key.
                        in.skipValue();
                }
                break;
            }
        }
        in.endObject();
    }


    public static final Creator<ProductAttr> CREATOR = new Creator<ProductAttr>() {
        @Override
        public ProductAttr createFromParcel(Parcel source) {
            return new ProductAttr(source);
        }

        @Override
        public ProductAttr[] newArray(int size) {
            return new ProductAttr[size];
        }
    };
}
