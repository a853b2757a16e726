/*
 * Holds two typed lists and three strings, and converts them to and from two formats. The Android
 * Parcel path runs through writeToParcel and the protected Parcel constructor, which CREATOR
 * calls. Both must handle the five fields in the same order. The JSON path runs through writeJson
 * and readJson, which take Gson plus two helpers that map fields to numeric keys. Writing emits
 * each field under a key from FieldNameWriter, and reading dispatches on the int FieldIndexReader
 * returns for each member. A given field uses one number when written and a different number when
 * read.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.InvoiceInfoListToken;
import o.LastInvoiceInfoListToken;

public class UserInvoiceInfoVO implements Parcelable {
    /**
     * Parcelled with writeTypedList and rebuilt through InvoiceInfoVO.CREATOR, so a null list
     * comes back null rather than empty.
     */
    private List<InvoiceInfoVO> invoiceInfoVOList;

    private List<LastInvoiceInfo> lastInvoiceInfo;

    private String lastCarrierCode;
    private String lastInvoiceType;
    private String lastInvoiceTitleType;

    public String getLastCarrierCode() {
        return lastCarrierCode;
    }

    public void setLastCarrierCode(String lastCarrierCode) {
        this.lastCarrierCode = lastCarrierCode;
    }

    public String getLastInvoiceType() {
        return lastInvoiceType;
    }

    public void setLastInvoiceType(String lastInvoiceType) {
        this.lastInvoiceType = lastInvoiceType;
    }

    public String getLastInvoiceTitleType() {
        return lastInvoiceTitleType;
    }

    public void setLastInvoiceTitleType(String lastInvoiceTitleType) {
        this.lastInvoiceTitleType = lastInvoiceTitleType;
    }

    public List<InvoiceInfoVO> getInvoiceInfoVOList() {
        return invoiceInfoVOList;
    }

    public void setInvoiceInfoVOList(List<InvoiceInfoVO> invoiceInfoVOList) {
        this.invoiceInfoVOList = invoiceInfoVOList;
    }

    public List<LastInvoiceInfo> getLastInvoiceInfo() {
        return lastInvoiceInfo;
    }

    public void setLastInvoiceInfo(List<LastInvoiceInfo> lastInvoiceInfo) {
        this.lastInvoiceInfo = lastInvoiceInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: two lists, then three strings. The Parcel constructor
        // reads them back in exactly this order, so adding or moving a field means changing both
        // places.
        dest.writeTypedList(this.invoiceInfoVOList);
        dest.writeTypedList(this.lastInvoiceInfo);
        dest.writeString(this.lastCarrierCode);
        dest.writeString(this.lastInvoiceType);
        dest.writeString(this.lastInvoiceTitleType);
    }

    public UserInvoiceInfoVO() {
    }

    protected UserInvoiceInfoVO(Parcel in) {
        // Each element is rebuilt by its class's CREATOR, and lists must be read before the
        // strings because they were written first.
        this.invoiceInfoVOList = in.createTypedArrayList(InvoiceInfoVO.CREATOR);
        this.lastInvoiceInfo = in.createTypedArrayList(LastInvoiceInfo.CREATOR);
        this.lastCarrierCode = in.readString();
        this.lastInvoiceType = in.readString();
        this.lastInvoiceTitleType = in.readString();
    }

    /**
     * Emits one JSON object. nameWriter writes the member name for each numeric key, and the list
     * fields are written by adapters that TypeAdapterHelper picks from a list type token and the
     * value.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // Reference checks against this always pass, so every field is written, nulls included
        if (this != this.invoiceInfoVOList) {
            nameWriter.writeName(writer, 147);
            // A fresh token object carries the generic List element type, which a plain Class
            // cannot express to Gson.
            InvoiceInfoListToken listToken = new InvoiceInfoListToken();
            List<InvoiceInfoVO> invoiceInfoVOList = this.invoiceInfoVOList;
            TypeAdapterHelper.adapterForToken(gson, listToken, invoiceInfoVOList).write(writer, invoiceInfoVOList);
        }
        if (this != this.lastInvoiceInfo) {
            nameWriter.writeName(writer, 121);
            LastInvoiceInfoListToken listToken = new LastInvoiceInfoListToken();
            List<LastInvoiceInfo> lastInvoiceInfo = this.lastInvoiceInfo;
            TypeAdapterHelper.adapterForToken(gson, listToken, lastInvoiceInfo).write(writer, lastInvoiceInfo);
        }
        if ((Object) this != lastCarrierCode) {
            nameWriter.writeName(writer, 178);
            // JsonWriter.value(String) writes a JSON null when the field is null.
            writer.value(lastCarrierCode);
        }
        if ((Object) this != lastInvoiceType) {
            nameWriter.writeName(writer, 69);
            writer.value(lastInvoiceType);
        }
        if ((Object) this != lastInvoiceTitleType) {
            nameWriter.writeName(writer, 52);
            writer.value(lastInvoiceTitleType);
        }
        writer.endObject();
    }

    /**
     * Fills this instance in place from one JSON object. Fields whose member never appears keep
     * their current values.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The int selects the target field. The inner while(true) runs once: each branch
            // either consumes a value and breaks, or assigns null and falls through to the
            // nextNull call below.
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 362) {
                    if (hasValue) {
                        // A JSON boolean becomes text, so true is stored as "true". Other values
                        // go through nextString, which in Gson also returns a number as its
                        // literal text, e.g. 42 gives "42".
                        lastCarrierCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    lastCarrierCode = null;
                } else if (fieldIndex == 615) {
                    if (hasValue) {
                        // Gson's adapter for the token's list type reads the whole array, one
                        // InvoiceInfoVO per element.
                        invoiceInfoVOList = gson.getAdapter(new InvoiceInfoListToken()).read(reader);
                        break;
                    }
                    invoiceInfoVOList = null;
                } else if (fieldIndex == 745) {
                    if (hasValue) {
                        lastInvoiceTitleType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    lastInvoiceTitleType = null;
                } else if (fieldIndex == 983) {
                    // Index 983 is always skipped, whatever its value, including null.
                    reader.skipValue();
                    break;
                } else if (fieldIndex == 1047) {
                    if (hasValue) {
                        lastInvoiceType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    lastInvoiceType = null;
                } else if (fieldIndex == 1071) {
                    if (hasValue) {
                        lastInvoiceInfo = gson.getAdapter(new LastInvoiceInfoListToken()).read(reader);
                        break;
                    }
                    lastInvoiceInfo = null;
                } else {
                    // Members with no matching index are skipped, so unknown JSON keys are
                    // ignored.
                    reader.skipValue();
                    break;
                }
                // Reached only when the value was JSON null; this consumes that token so the next
                // member can be read.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Parcel uses this to rebuild instances, relying on the protected constructor to read fields
     * in writeToParcel's order.
     */
    public static final Parcelable.Creator<UserInvoiceInfoVO> CREATOR = new Parcelable.Creator<UserInvoiceInfoVO>() {
        @Override
        public UserInvoiceInfoVO createFromParcel(Parcel source) {
            return new UserInvoiceInfoVO(source);
        }

        @Override
        public UserInvoiceInfoVO[] newArray(int size) {
            return new UserInvoiceInfoVO[size];
        }
    };
}
