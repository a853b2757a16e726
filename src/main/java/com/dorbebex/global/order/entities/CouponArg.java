/*
 * Carries a coupon code and a carrier code and serializes them to an Android Parcel or to streamed
 * Gson JSON. Both forms keep null fields: the Parcel writes them as null strings, and JSON omits
 * them on write and clears the field when it reads an explicit null.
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

public class CouponArg implements Parcelable {

    private String couponCode;
    private String carrierCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponCode);
        dest.writeString(this.carrierCode);
    }

    public CouponArg() {
    }

    protected CouponArg(Parcel in) {
        this.couponCode = in.readString();
        this.carrierCode = in.readString();
    }

    public static final Parcelable.Creator<CouponArg> CREATOR = new Parcelable.Creator<CouponArg>() {
        @Override
        public CouponArg createFromParcel(Parcel source) {
            return new CouponArg(source);
        }

        @Override
        public CouponArg[] newArray(int size) {
            return new CouponArg[size];
        }
    };

    /**
     * Null fields are left out of the object, so with both null the output is {}. The carrierCode
     * index 1131 matches the one CarrierInvoice.writeJson uses for its carrierCode.
     */
    public final void writeJson(JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        if (this.couponCode != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 725);
            jsonWriter.value(this.couponCode);
        }
        if (this.carrierCode != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 1131);
            jsonWriter.value(this.carrierCode);
        }
        jsonWriter.endObject();
    }

    /**
     * Only indices 204 (couponCode) and 410 (carrierCode) are assigned, and fields absent from the
     * input keep their values. Index 983 and every other index are consumed with skipValue.
     */
    public final void readJson(JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readFieldIndex(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // This loop never repeats: a present value breaks right away, and an explicit null
            // clears the field and drops to nextNull.
            while (true) {
                if (readFieldIndex != 204) {
                    if (readFieldIndex != 410) {
                        if (readFieldIndex != 983) {
                            jsonReader.skipValue();
                            break;
                        }
                        jsonReader.skipValue();
                        break;
                    } else {
                        if (hasValue) {
                            // A boolean carrier code is stored as "true" or "false", and a number
                            // is stored as its text through nextString.
                            this.carrierCode = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                        this.carrierCode = null;
                    }
                } else {
                    if (hasValue) {
                        this.couponCode = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    }
                    this.couponCode = null;
                }
                // a field was set to null: consume the JSON null token
                jsonReader.nextNull();
                break;
            }
        }
        // This runs after the last member has been consumed, and it closes the object that
        // beginObject opened.
        jsonReader.endObject();
    }
}
