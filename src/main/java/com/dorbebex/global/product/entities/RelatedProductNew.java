/*
 * Describes one related item: a Long id, two Strings, two BigDecimal amounts and a String code. It
 * carries this data through Android Parcels and through Gson's streaming JSON API. RelatedProduct
 * keeps a list of these and rebuilds each one through CREATOR. The JSON writer emits all six
 * fields, and the reader assigns fields by key index, skipping keys it does not know. There is no
 * base class, so nothing is delegated.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class RelatedProductNew implements Parcelable {

    /**
     * {@link RelatedProduct } Member
     * product ID
     */
    private Long productID;
    /**
     * {@link RelatedProduct } Member
     * productName
     */
    private String productName;

    private String defaultImgPath;

    /**
     * Can stay null after reading; getPrice hides that from callers.
     */
    private BigDecimal price;

    private BigDecimal purchasePrice;

    private String sbomCode;

    public String getProductName() {
        return productName;
    }

    public String getDefaultImgPath() {
        return defaultImgPath;
    }

    public BigDecimal getPrice() {
        // A null price is reported as zero, a fresh BigDecimal on each call, so callers never see
        // null. The field itself stays null and is still written out as null.
        return null == price ? new BigDecimal(0) : price;
    }

    public BigDecimal getPurchasePrice() {
        // Same zero fallback as getPrice, applied to purchasePrice.
        return null == purchasePrice ? new BigDecimal(0) : purchasePrice;
    }

    public Long getProductID() {
        return this.productID;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public RelatedProductNew() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives the trip and readValue
        // returns null.
        dest.writeValue(this.productID);
        dest.writeString(this.productName);
        dest.writeString(this.defaultImgPath);
        // BigDecimal travels through Java serialization, which also carries null; the constructor
        // casts the result back.
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.purchasePrice);
        dest.writeString(this.sbomCode);
    }

    protected RelatedProductNew(Parcel in) {
        // Reads must follow the write order exactly: productID, productName, defaultImgPath,
        // price, purchasePrice, sbomCode.
        this.productID = (Long) in.readValue(Long.class.getClassLoader());
        this.productName = in.readString();
        this.defaultImgPath = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.purchasePrice = (BigDecimal) in.readSerializable();
        this.sbomCode = in.readString();
    }

    /**
     * Used by RelatedProduct's createTypedArrayList to rebuild each list item.
     */
    public static final Creator<RelatedProductNew> CREATOR = new Creator<RelatedProductNew>() {
        @Override
        public RelatedProductNew createFromParcel(Parcel source) {
            return new RelatedProductNew(source);
        }

        @Override
        public RelatedProductNew[] newArray(int size) {
            return new RelatedProductNew[size];
        }
    };



    /**
     * Writes one JSON object with names resolved through FieldNameWriter. The id and the two
     * amounts go through Gson adapters. The Strings go straight to out.value, which emits null for
     * a null String.
     */
    public final void writeRelatedProductNewFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // always true, so null values are written as well
        if (this != (Object) productID) {
            fieldNameWriter.writeName(out, 1143);
            TypeAdapter<Long> long_adapter = TypeAdapterHelper.adapterForClass(gson, Long.class, productID);
            long_adapter.write(out, productID);
        }
        if (this != (Object) productName) {
            fieldNameWriter.writeName(out, 356);
            out.value(productName);
        }
        if (this != (Object) defaultImgPath) {
            fieldNameWriter.writeName(out, 1073);
            out.value(defaultImgPath);
        }
        if (this != (Object) price) {
            fieldNameWriter.writeName(out, 719);
            TypeAdapter<BigDecimal> bigDecimal_adapter = TypeAdapterHelper.adapterForClass(gson, BigDecimal.class, price);
            bigDecimal_adapter.write(out, price);
        }
        if (this != (Object) purchasePrice) {
            fieldNameWriter.writeName(out, 1151);
            TypeAdapter<BigDecimal> bigDecimal_adapter = TypeAdapterHelper.adapterForClass(gson, BigDecimal.class, purchasePrice);
            bigDecimal_adapter.write(out, purchasePrice);
        }
        if (this != (Object) sbomCode) {
            fieldNameWriter.writeName(out, 581);
            out.value(sbomCode);
        }
        out.endObject();
    }

    public final void readRelatedProductNewFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldIndexReader.readIndex(in);
            boolean isNull;
            Object nextValue;
            TypeAdapter<BigDecimal> bigDecimal_adapter;
            // The body runs once, since the break after the switch always exits the loop.
            while (true) {
                // isNull is true when the next token is a value rather than JSON null.
                isNull = in.peek() != JsonToken.NULL;
                switch (index) {
                    // Reading ids differ from writing ids (16 here, 1151 when writing
                    // purchasePrice), so a field's two ids cannot be matched by value.
                    case 16:
                        if (isNull) {
                            // Gson's BigDecimal adapter reads the literal text, so both 19.90 and
                            // "19.90" become 19.90 with its scale of 2 kept.
                            bigDecimal_adapter = gson.getAdapter(BigDecimal.class);
                            purchasePrice = bigDecimal_adapter.read(in);
                        } else {
                            purchasePrice = null;
                            in.nextNull();
                        }
                        break;
                    case 193:
                        if (isNull) {
                            // A boolean token becomes the text true or false; anything else comes
                            // back through nextString as text.
                            nextValue = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            sbomCode = (String) nextValue;
                        } else {
                            sbomCode = null;
                            in.nextNull();
                        }
                        break;
                    case 263:
                        if (isNull) {
                            nextValue = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            productName = (String) nextValue;
                        } else {
                            productName = null;
                            in.nextNull();
                        }
                        break;
                    case 450:
                        if (isNull) {
                            bigDecimal_adapter = gson.getAdapter(BigDecimal.class);
                            price = bigDecimal_adapter.read(in);
                        } else {
                            // A JSON null clears the field, after which getPrice reports zero.
                            price = null;
                            in.nextNull();
                        }
                        break;
                    case 596:
                        if (isNull) {
                            nextValue = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            defaultImgPath = (String) nextValue;
                        } else {
                            defaultImgPath = null;
                            in.nextNull();
                        }
                        break;
                    case 694:
                        if (isNull) {
                            TypeAdapter<Long> long_adapter = gson.getAdapter(Long.class);
                            // Gson's Long adapter reads the number; a fraction such as 1.5 fails
                            // with JsonSyntaxException.
                            productID = long_adapter.read(in);
                        } else {
                            productID = null;
                            in.nextNull();
                        }
                        break;
                    default:
                        // Keys with no matching index are skipped whole, nested objects included,
                        // so extra fields do not stop parsing.
                        in.skipValue();
                        break;
                }
                break;
            }
        }
        in.endObject();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
