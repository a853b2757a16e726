/*
 * Holds the purchased item shown with a comment (order code, product name, price, SKU code and
 * order time, all strings) and converts it to and from a Parcel and streaming JSON. The Parcel
 * constructor reads the five strings in the order writeToParcel writes them. writeJson writes each
 * string under a key produced by fieldNameWriter from an index. readJson fills strings from
 * matching indices, turns a JSON boolean into its text and skips every other key.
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

public class CommentProduct implements Parcelable {
    public static final Parcelable.Creator<CommentProduct> CREATOR =
            new Parcelable.Creator<CommentProduct>() {
                @Override // android.os.Parcelable.Creator
                public final CommentProduct createFromParcel(Parcel parcel) {
                    return new CommentProduct(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public final CommentProduct[] newArray(int i) {
                    return new CommentProduct[i];
                }
            };
    private String orderCode;
    /**
     * 商品名称
     */
    private String sbomName;
    /**
     * 购买价格
     */
    private String skuPrice;
    /**
     * 商品规格代码
     */
    private String skuCode;

    /**
     * Has a getter but no setter; within this class it is filled only by the Parcel constructor
     * and readJson.
     */
    private String orderTime;
    public String getOrderCode() {
        return this.orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSbomName() {
        return this.sbomName;

    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public String getSkuPrice() {
        return this.skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor: orderCode, sbomName, skuPrice, skuCode,
        // orderTime; a null string is written by writeString and comes back null from readString.
        parcel.writeString(this.orderCode);
        parcel.writeString(this.sbomName);
        parcel.writeString(this.skuPrice);
        parcel.writeString(this.skuCode);
        parcel.writeString(this.orderTime);
    }

    public String getOrderTime() {
        return orderTime;
    }

    public CommentProduct() {
    }

    protected CommentProduct(Parcel parcel) {
        this.orderCode = parcel.readString();
        this.sbomName = parcel.readString();
        this.skuPrice = parcel.readString();
        this.skuCode = parcel.readString();
        this.orderTime = parcel.readString();
    }

    /**
     * Takes no Gson because every field is a plain string written with writer.value; a null string
     * comes out as a JSON null.
     */
    public final void writeJson(JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // The identity checks against this always pass, so null values are written as well
        if ((Object) this != this.orderCode) {
            fieldNameWriter.writeFieldName(writer, 1166);
            writer.value(this.orderCode);
        }
        if ((Object) this != this.sbomName) {
            fieldNameWriter.writeFieldName(writer, 921);
            writer.value(this.sbomName);
        }
        if ((Object) this != this.skuPrice) {
            fieldNameWriter.writeFieldName(writer, 1025);
            writer.value(this.skuPrice);
        }
        if ((Object) this != this.skuCode) {
            fieldNameWriter.writeFieldName(writer, 929);
            writer.value(this.skuCode);
        }
        if ((Object) this != this.orderTime) {
            fieldNameWriter.writeFieldName(writer, 1191);
            writer.value(this.orderTime);
        }
        writer.endObject();
    }

    /**
     * Fields whose keys are absent are left untouched, so reading into a used instance merges the
     * input into it rather than replacing the instance's contents.
     */
    public final void readJson(JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        reader.beginObject();
        // Each key is mapped to a field index; a JSON null is consumed at the end
        while (reader.hasNext()) {
            int fieldIndex = fieldIndexReader.readFieldIndex(reader);
            while (true) {
                boolean notNull = reader.peek() != JsonToken.NULL;
                if (fieldIndex != 66) {
                    if (fieldIndex != 202) {
                        if (fieldIndex != 276) {
                            if (fieldIndex != 649) {
                                if (fieldIndex != 653) {
                                    // Index 983 and every unmatched index both discard the value
                                    // with skipValue, including any nested object or array.
                                    if (fieldIndex != 983) {
                                        reader.skipValue();
                                        break;
                                    }
                                    reader.skipValue();
                                    break;
                                }
                                if (notNull) {
                                    // A boolean becomes "true" or "false", and nextString returns
                                    // a number as its text, so a price of 1999 is stored as
                                    // "1999".
                                    this.skuPrice = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    break;
                                }
                                // A JSON null clears the field, then falls through to nextNull
                                // below to consume the token.
                                this.skuPrice = null;
                            } else {
                                if (notNull) {
                                    this.skuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    break;
                                }
                                this.skuCode = null;
                            }
                        } else {
                            if (notNull) {
                                this.orderTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                        : Boolean.toString(reader.nextBoolean());
                                break;
                            }
                            this.orderTime = null;
                        }
                    } else {
                        if (notNull) {
                            this.sbomName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        this.sbomName = null;
                    }
                } else {
                    if (notNull) {
                        this.orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    this.orderCode = null;
                }
                // Reached only for a null on one of the five string fields.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
}
