/*
 * Holds three invoice strings (type, carrier code and title type) and carries them through a
 * Parcel and through JSON whose names come from numbered indices. writeToParcel and the Parcel
 * constructor handle the three strings in the same order. writeJson writes only the fields that
 * are not null. readJson assigns the three indices it handles, sets a field to null on a JSON null
 * and skips everything else.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class LastInvoiceInfo implements Parcelable {

    private String invoiceType;

    private String carrierCode;

    private String titleType;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: invoiceType, carrierCode, then titleType; a
        // null string is written and read back as null.
        dest.writeString(this.invoiceType);
        dest.writeString(this.carrierCode);
        dest.writeString(this.titleType);
    }

    public LastInvoiceInfo() {
    }

    protected LastInvoiceInfo(Parcel in) {
        this.invoiceType = in.readString();
        this.carrierCode = in.readString();
        this.titleType = in.readString();
    }

    /**
     * Writes the non-null fields as JSON, with field names resolved by index.
     */
    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // A null field is left out instead of being written as a JSON null, so the output is {}
        // when all three are unset.
        writer.beginObject();
        if (invoiceType != null) {
            nameWriter.writeName(writer, 1028);
            writer.value(invoiceType);
        }
        if (carrierCode != null) {
            nameWriter.writeName(writer, 1131);
            writer.value(carrierCode);
        }
        if (titleType != null) {
            nameWriter.writeName(writer, 572);
            writer.value(titleType);
        }
        writer.endObject();
    }

    /**
     * Reads the fields from JSON by field index; unknown fields are skipped.
     */
    public final void readJson(JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            // Runs once per field: a branch breaks after storing a value, while a null branch
            // drops through to nextNull.
            while (true) {
                int hasValue;
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                // Indices map as 410 carrierCode, 614 titleType and 786 invoiceType; e.g. index
                // 786 with the value "1" sets invoiceType to "1", and index 786 with null sets it
                // to null.
                if (fieldIndex != 410) {
                    if (fieldIndex != 614) {
                        if (fieldIndex != 786) {
                            // Index 983 and every index not matched above are skipped, nested
                            // values included, so fields this class does not handle do not stop
                            // parsing.
                            if (fieldIndex != 983) {
                                reader.skipValue();
                                break;
                            }
                            reader.skipValue();
                            break;
                        }
                        if (hasValue != 0) {
                            // A JSON boolean becomes "true" or "false", and a number is taken as
                            // its text through nextString.
                            invoiceType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        invoiceType = null;
                    } else {
                        if (hasValue != 0) {
                            titleType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        titleType = null;
                    }
                } else {
                    if (hasValue != 0) {
                        carrierCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    carrierCode = null;
                }
                // Consumes the null token after a null branch; without it, the next readIndex
                // would start on that null instead of a name.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Android looks up this static CREATOR to rebuild LastInvoiceInfo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<LastInvoiceInfo> CREATOR = new Parcelable.Creator<LastInvoiceInfo>() {
        @Override
        public LastInvoiceInfo createFromParcel(Parcel source) {
            return new LastInvoiceInfo(source);
        }

        @Override
        public LastInvoiceInfo[] newArray(int size) {
            return new LastInvoiceInfo[size];
        }
    };
}
