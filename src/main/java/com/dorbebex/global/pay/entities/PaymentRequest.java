/*
 * Gathers the string parameters of a payment call, such as order code, currency, bank code, pay
 * tools and return URLs, and carries them across Android Parcels and Gson streaming JSON. There
 * are no getters, so values leave the object only through writeToParcel and writeJson. The
 * six-argument constructor sets most fields and setters add portal, version, lang and country,
 * while notifyUrl is assigned only by the Parcel constructor and readJson. writeToParcel and the
 * Parcel constructor must walk all eleven strings in the same order.
 */
package com.dorbebex.global.pay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class PaymentRequest implements Parcelable {
    private String portal;

    private String version;

    private String lang;

    private String country;

    private String orderCode;

    private String returnUrl;

    private String notifyUrl;

    private String errorReturnUrl;

    private String currency;

    private String bankCode;

    private String payTools;

    /**
     * Leaves portal, version, lang, country and notifyUrl null; the four setters fill the first
     * four afterwards, and writeJson still passes any that stay null to the writer.
     */
    public PaymentRequest(String orderCode, String returnUrl, String errorReturnUrl, String currency, String bankCode, String payTools) {
        this.orderCode = orderCode;
        this.returnUrl = returnUrl;
        this.errorReturnUrl = errorReturnUrl;
        this.currency = currency;
        this.bankCode = bankCode;
        this.payTools = payTools;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: the Parcel constructor reads the strings back by
        // position, so adding a field to one method but not the other shifts every later value
        // into the wrong field.
        dest.writeString(this.portal);
        dest.writeString(this.version);
        dest.writeString(this.lang);
        dest.writeString(this.country);
        dest.writeString(this.orderCode);
        dest.writeString(this.returnUrl);
        dest.writeString(this.notifyUrl);
        dest.writeString(this.errorReturnUrl);
        dest.writeString(this.currency);
        dest.writeString(this.bankCode);
        dest.writeString(this.payTools);
    }

    /**
     * Mirrors writeToParcel one-for-one; notifyUrl, read seventh, gets a value only here or in
     * readJson.
     */
    protected PaymentRequest(Parcel in) {
        this.portal = in.readString();
        this.version = in.readString();
        this.lang = in.readString();
        this.country = in.readString();
        this.orderCode = in.readString();
        this.returnUrl = in.readString();
        this.notifyUrl = in.readString();
        this.errorReturnUrl = in.readString();
        this.currency = in.readString();
        this.bankCode = in.readString();
        this.payTools = in.readString();
    }

    public static final Parcelable.Creator<PaymentRequest> CREATOR = new Parcelable.Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel source) {
            // Android requires this public static CREATOR to rebuild instances, and it delegates
            // to the protected Parcel constructor.
            return new PaymentRequest(source);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };

    /**
     * No Gson instance is needed because every field is a string written straight with
     * JsonWriter.value.
     */
    public final void writeJson(final JsonWriter out, final FieldNameWriter nextNaming) throws IOException {
        out.beginObject();
        // a field never refers to this object, so every field is written, null included
        if ((Object) this != portal) {
            nextNaming.writeName(out, 1057);
            out.value(portal);
        }
        if ((Object) this != version) {
            nextNaming.writeName(out, 658);
            out.value(version);
        }
        if ((Object) this != lang) {
            nextNaming.writeName(out, 522);
            out.value(lang);
        }
        if ((Object) this != country) {
            nextNaming.writeName(out, 1201);
            out.value(country);
        }
        if ((Object) this != orderCode) {
            nextNaming.writeName(out, 1166);
            out.value(orderCode);
        }
        if ((Object) this != returnUrl) {
            nextNaming.writeName(out, 796);
            out.value(returnUrl);
        }
        if ((Object) this != notifyUrl) {
            nextNaming.writeName(out, 739);
            out.value(notifyUrl);
        }
        if ((Object) this != errorReturnUrl) {
            nextNaming.writeName(out, 414);
            out.value(errorReturnUrl);
        }
        if ((Object) this != currency) {
            nextNaming.writeName(out, 458);
            out.value(currency);
        }
        if ((Object) this != bankCode) {
            nextNaming.writeName(out, 1119);
            out.value(bankCode);
        }
        if ((Object) this != payTools) {
            nextNaming.writeName(out, 612);
            out.value(payTools);
        }
        out.endObject();
    }

    public final void readJson(final JsonReader in, final FieldIndexReader fieldReader) throws IOException {
        in.beginObject();
        // Keys may come in any order and need not all be present; a missing key leaves its field
        // as it was, and a repeated key keeps the last value.
        while (in.hasNext()) {
            int index = fieldReader.readIndex(in);
            // peek does not consume, so each null branch calls nextNull; without that call the
            // null token would sit in front of the next key.
            boolean gsonImplAvailable = in.peek() != JsonToken.NULL;
            // The case numbers are the values FieldIndexReader returns, not those passed to
            // FieldNameWriter in writeJson; for example orderCode is written as 1166 but matched
            // here as 66.
            switch (index) {
            case 1056:
                if (gsonImplAvailable) {
                    // Every case reads the same way: a boolean becomes its text, so true becomes
                    // "true", a number such as 2 comes back from nextString as "2", and an object
                    // or array value makes nextString throw IllegalStateException.
                    version = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    version = null;
                    in.nextNull();
                }
                break;
            case 1011:
                if (gsonImplAvailable) {
                    portal = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    portal = null;
                    in.nextNull();
                }
                break;
            case 277:
                if (gsonImplAvailable) {
                    lang = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    lang = null;
                    in.nextNull();
                }
                break;
            case 764:
                if (gsonImplAvailable) {
                    country = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    country = null;
                    in.nextNull();
                }
                break;
            case 66:
                if (gsonImplAvailable) {
                    orderCode = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    orderCode = null;
                    in.nextNull();
                }
                break;
            case 315:
                if (gsonImplAvailable) {
                    notifyUrl = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    notifyUrl = null;
                    in.nextNull();
                }
                break;
            case 488:
                if (gsonImplAvailable) {
                    returnUrl = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    returnUrl = null;
                    in.nextNull();
                }
                break;
            case 1116:
                if (gsonImplAvailable) {
                    errorReturnUrl = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    errorReturnUrl = null;
                    in.nextNull();
                }
                break;
            case 923:
                if (gsonImplAvailable) {
                    bankCode = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    bankCode = null;
                    in.nextNull();
                }
                break;
            case 789:
                if (gsonImplAvailable) {
                    currency = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    currency = null;
                    in.nextNull();
                }
                break;
            case 1010:
                if (gsonImplAvailable) {
                    payTools = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    payTools = null;
                    in.nextNull();
                }
                break;
            default:
                // Unknown keys are skipped with their whole value, so extra keys do not disturb
                // parsing of the rest.
                in.skipValue();
                break;
            }
        }
        in.endObject();
    }

    /**
     * Leaves all eleven fields null, so after readJson only the keys present in the JSON have
     * values.
     */
    public PaymentRequest() {
    }
}
