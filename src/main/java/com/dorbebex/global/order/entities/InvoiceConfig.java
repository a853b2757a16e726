/*
 * Holds six invoice text settings and converts them to and from a Parcel and JSON: a carrier code
 * and name, three memo strings and a URL. writeToParcel and the Parcel constructor handle the
 * fields in one fixed order. writeJson writes only the fields that are not null, under names
 * resolved by nameWriter from a number per field. readJson maps incoming indices back to fields,
 * turns a JSON null into a null field and skips any index it does not handle. No field depends on
 * another, so the object can be used without any setup.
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

public class InvoiceConfig implements Parcelable {

    /**
     * Any of the six fields may be null; a null field is left out of the JSON and written to the
     * Parcel as a null string, which readString returns as null.
     */
    private String carrierCode;

    private String carrierName;

    private String paperMemo;

    private String electronicMemo;

    private String vatMemo;

    private String electronicUrl;

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getPaperMemo() {
        return paperMemo;
    }

    public void setPaperMemo(String paperMemo) {
        this.paperMemo = paperMemo;
    }

    public String getElectronicMemo() {
        return electronicMemo;
    }

    public void setElectronicMemo(String electronicMemo) {
        this.electronicMemo = electronicMemo;
    }

    public String getVatMemo() {
        return vatMemo;
    }

    public void setVatMemo(String vatMemo) {
        this.vatMemo = vatMemo;
    }

    public String getElectronicUrl() {
        return electronicUrl;
    }

    public void setElectronicUrl(String electronicUrl) {
        this.electronicUrl = electronicUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings are written in the exact order the Parcel constructor reads them;
        // inserting or reordering a field on only one side puts every later value into the wrong
        // field.
        dest.writeString(this.carrierCode);
        dest.writeString(this.carrierName);
        dest.writeString(this.paperMemo);
        dest.writeString(this.electronicMemo);
        dest.writeString(this.vatMemo);
        dest.writeString(this.electronicUrl);
    }

    public InvoiceConfig() {
    }

    protected InvoiceConfig(Parcel in) {
        this.carrierCode = in.readString();
        this.carrierName = in.readString();
        this.paperMemo = in.readString();
        this.electronicMemo = in.readString();
        this.vatMemo = in.readString();
        this.electronicUrl = in.readString();
    }

    /**
     * Writes the non-null fields as JSON, with field names resolved by index.
     */
    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Each name comes from nameWriter and a fixed number per field, so the JSON key depends on
        // that helper and not on the Java field name.
        writer.beginObject();
        if (carrierCode != null) {
            nameWriter.writeName(writer, 1131);
            writer.value(carrierCode);
        }
        if (carrierName != null) {
            nameWriter.writeName(writer, 930);
            writer.value(carrierName);
        }
        if (paperMemo != null) {
            nameWriter.writeName(writer, 549);
            writer.value(paperMemo);
        }
        if (electronicMemo != null) {
            nameWriter.writeName(writer, 853);
            writer.value(electronicMemo);
        }
        if (vatMemo != null) {
            nameWriter.writeName(writer, 1054);
            writer.value(vatMemo);
        }
        if (electronicUrl != null) {
            nameWriter.writeName(writer, 95);
            writer.value(electronicUrl);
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
            // The inner while(true) runs once per field: each branch either breaks or drops
            // through to the shared nextNull below, so the loop only groups the branches.
            while (true) {
                int hasValue;
                // hasValue is 1 for any token except a JSON null; it decides between storing the
                // value and clearing the field.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                // Read indices map as 251 carrierName, 410 carrierCode, 549 electronicUrl, 867
                // electronicMemo, 925 vatMemo and 1149 paperMemo; e.g. index 410 with the value
                // "AB" sets carrierCode to "AB", and index 410 with null sets it to null.
                if (fieldIndex != 251) {
                    if (fieldIndex != 410) {
                        if (fieldIndex != 549) {
                            if (fieldIndex != 867) {
                                if (fieldIndex != 925) {
                                    // Index 983, like every index not matched here, is skipped
                                    // with skipValue, which also consumes nested objects or arrays
                                    // so that the next readIndex starts on a name.
                                    if (fieldIndex == 983) {
                                        reader.skipValue();
                                        break;
                                    }
                                    if (fieldIndex != 1149) {
                                        reader.skipValue();
                                        break;
                                    }
                                    if (hasValue != 0) {
                                        // A boolean becomes its text, so true gives "true";
                                        // strings and numbers come back as text through
                                        // nextString.
                                        paperMemo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                : Boolean.toString(reader.nextBoolean());
                                        break;
                                    }
                                    // The null branches clear the field without a break, so
                                    // control drops through to the shared nextNull, which consumes
                                    // the null token.
                                    paperMemo = null;
                                } else {
                                    if (hasValue != 0) {
                                        vatMemo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                : Boolean.toString(reader.nextBoolean());
                                        break;
                                    }
                                    vatMemo = null;
                                }
                            } else {
                                if (hasValue != 0) {
                                    electronicMemo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    break;
                                }
                                electronicMemo = null;
                            }
                        } else {
                            if (hasValue != 0) {
                                electronicUrl = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                        : Boolean.toString(reader.nextBoolean());
                                break;
                            }
                            electronicUrl = null;
                        }
                    } else {
                        if (hasValue != 0) {
                            carrierCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        carrierCode = null;
                    }
                } else {
                    if (hasValue != 0) {
                        carrierName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    carrierName = null;
                }
                // Reached only from the null branches; each non-null branch breaks first, so a
                // value token never reaches nextNull.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Android looks up this static CREATOR to rebuild InvoiceConfig objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<InvoiceConfig> CREATOR = new Parcelable.Creator<InvoiceConfig>() {
        @Override
        public InvoiceConfig createFromParcel(Parcel source) {
            return new InvoiceConfig(source);
        }

        @Override
        public InvoiceConfig[] newArray(int size) {
            return new InvoiceConfig[size];
        }
    };
}
