/*
 * Describes one payment option, made of a bank code, an icon, a pay name, a pay tools value and a
 * nested list of BankConfVO sub-banks, and moves it across Android Parcels and through Gson
 * streaming JSON. writeToParcel and the Parcel constructor must agree on the five-field order,
 * with the list in third place. The strings are written and read directly, while the sub-bank list
 * goes through a Gson adapter picked for the BankConfListType token, which is why both JSON
 * methods take a Gson instance. Keys are handled as numbers, handed to FieldNameWriter when
 * writing and returned by FieldIndexReader when reading.
 */
package com.dorbebex.global.pay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.BankConfListType;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class PaymentConfVO implements Parcelable {
    private String bankCode;

    private String icon;

    private List<BankConfVO> subBankList;

    private String payName;

    private String payTools;

    public String getBankCode() {
        return bankCode;
    }

    public String getIcon() {
        return icon;
    }

    public List<BankConfVO> getSubBankList() {
        return subBankList;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayTools() {
        return payTools;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubBankList(List<BankConfVO> subBankList) {
        this.subBankList = subBankList;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayTools(String payTools) {
        this.payTools = payTools;
    }

    public PaymentConfVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankCode);
        dest.writeString(this.icon);
        // writeList stores each BankConfVO element as a Parcelable, which is why the constructor
        // reads them back with BankConfVO's class loader.
        dest.writeList(this.subBankList);
        dest.writeString(this.payName);
        dest.writeString(this.payTools);
    }

    protected PaymentConfVO(Parcel in) {
        this.bankCode = in.readString();
        this.icon = in.readString();
        // Allocated before readList, so a null list on the writing side arrives as an empty list;
        // payName and payTools must be read after the list because that is where writeToParcel put
        // them.
        this.subBankList = new ArrayList<BankConfVO>();
        in.readList(this.subBankList, BankConfVO.class.getClassLoader());
        this.payName = in.readString();
        this.payTools = in.readString();
    }

    public static final Parcelable.Creator<PaymentConfVO> CREATOR = new Parcelable.Creator<PaymentConfVO>() {
        @Override
        public PaymentConfVO createFromParcel(Parcel source) {
            return new PaymentConfVO(source);
        }

        @Override
        public PaymentConfVO[] newArray(int size) {
            return new PaymentConfVO[size];
        }
    };

    public final void writeJson(final Gson gson, final JsonWriter out, final FieldNameWriter nextNaming) throws IOException {
        out.beginObject();
        // a field never refers to this object, so every field is written, null included
        if ((Object) this != bankCode) {
            nextNaming.writeName(out, 1119);
            out.value(bankCode);
        }
        if ((Object) this != icon) {
            nextNaming.writeName(out, 1102);
            out.value(icon);
        }
        if (this != subBankList) {
            nextNaming.writeName(out, 394);
            // The whole sub-bank list, nested BankConfVO objects included, goes through one
            // adapter write, and a null list is passed to that adapter as null.
            TypeAdapterHelper.adapterForType(gson, new BankConfListType(), subBankList).write(out, subBankList);
        }
        if ((Object) this != payName) {
            nextNaming.writeName(out, 707);
            out.value(payName);
        }
        if ((Object) this != payTools) {
            nextNaming.writeName(out, 612);
            out.value(payTools);
        }
        out.endObject();
    }

    public final void readJson(final Gson gson, final JsonReader in, final FieldIndexReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldReader.readIndex(in);
            // peek does not consume; the null branches must call nextNull, or the next readIndex
            // call would land on the unread null value.
            boolean gsonImplAvailable = in.peek() != JsonToken.NULL;
            switch (index) {
            case 923:
                if (gsonImplAvailable) {
                    // Booleans are turned into text, so false becomes "false"; numbers come back
                    // from nextString as their text, so 7 becomes "7".
                    bankCode = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    bankCode = null;
                    in.nextNull();
                }
                break;
            case 895:
                if (gsonImplAvailable) {
                    payName = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    payName = null;
                    in.nextNull();
                }
                break;
            case 1015:
                if (gsonImplAvailable) {
                    icon = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    icon = null;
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
            case 389:
                if (gsonImplAvailable) {
                    // The adapter consumes the entire array, and its result replaces any list
                    // already held rather than being merged into it.
                    subBankList = (List<BankConfVO>)gson.getAdapter(new BankConfListType()).read(in);
                } else {
                    subBankList = null;
                    in.nextNull();
                }
                break;
            // Keys not matched above have their values skipped whole, so nested data this class
            // does not model is dropped.
            default:
                in.skipValue();
                break;
            }
        }
        in.endObject();
    }
}
