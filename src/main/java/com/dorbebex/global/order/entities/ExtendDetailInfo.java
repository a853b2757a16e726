/*
 * Adds a product type string to the inherited Merchandise data and carries it through a Parcel and
 * through JSON whose field names come from numbered indices. writeJson writes productType when
 * set, then lets the inherited writeFields add its members inside the same JSON object. readJson
 * handles productType itself, skips index 983 and passes every other index to the inherited
 * readField. The Parcel path carries only productType.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Merchandise;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class ExtendDetailInfo extends Merchandise implements Parcelable {
    /**
     * Null until a setter, the Parcel constructor or readJson sets it; writeJson leaves it out
     * while it is null.
     */
    private String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only productType goes into the Parcel, and the Parcel constructor reads back exactly one
        // string, so any field added here must be written and read in the same order.
        dest.writeString(this.productType);
    }

    public ExtendDetailInfo() {
    }

    protected ExtendDetailInfo(Parcel in) {
        this.productType = in.readString();
    }

    /**
     * Writes this object as JSON, with field names resolved by index, followed by the inherited fields.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if (productType != null) {
            nameWriter.writeName(writer, 594);
            writer.value(productType);
        }
        // The inherited fields are written after productType and before endObject, so they land in
        // the same JSON object.
        writeFields(gson, writer, nameWriter);
        writer.endObject();
    }

    /**
     * Reads this object from JSON; unknown field indices are handed to the inherited reader.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                // Peeked before branching so a JSON null can be told apart: null clears
                // productType and is consumed with nextNull.
                int hasValue = reader.peek() != JsonToken.NULL ? 1 : 0;
                if (fieldIndex != 284) {
                    if (fieldIndex != 983) {
                        // Any other index goes to the inherited reader; the value must be consumed
                        // there, or the loop's next readIndex would start on that value instead of
                        // a name.
                        readField(gson, reader, fieldIndex);
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                if (hasValue != 0) {
                    // A JSON boolean is stored as its text, so true becomes "true"; strings and
                    // numbers come back as text through nextString.
                    productType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                            : Boolean.toString(reader.nextBoolean());
                    break;
                }
                productType = null;
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    public static final Parcelable.Creator<ExtendDetailInfo> CREATOR = new Parcelable.Creator<ExtendDetailInfo>() {
        @Override
        public ExtendDetailInfo createFromParcel(Parcel source) {
            return new ExtendDetailInfo(source);
        }

        @Override
        public ExtendDetailInfo[] newArray(int size) {
            return new ExtendDetailInfo[size];
        }
    };
}
