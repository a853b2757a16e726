/*
 * Holds one bank entry's code, icon and name as strings and moves them two ways: across Android
 * Parcels through writeToParcel and the Parcel constructor, and through Gson's streaming
 * JsonWriter and JsonReader via writeJson and readJson. The Parcel side depends only on position,
 * so both Parcel methods must handle the three strings in the same sequence. The JSON side
 * identifies each key by an int rather than by its text.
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

public class BankConfVO implements Parcelable {
    private String bankCode;

    private String icon;

    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Leaves all three fields null; readJson then fills only the fields whose keys appear, so an
     * absent key stays null.
     */
    public BankConfVO() {
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankCode);
        dest.writeString(this.icon);
        dest.writeString(this.bankName);
    }

    /**
     * Reads bankCode, icon and bankName in exactly the order writeToParcel wrote them; swapping
     * any two reads would put one string in another's field.
     */
    protected BankConfVO(Parcel in) {
        this.bankCode = in.readString();
        this.icon = in.readString();
        this.bankName = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, and it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BankConfVO> CREATOR = new Parcelable.Creator<BankConfVO>() {
        @Override
        public BankConfVO createFromParcel(Parcel source) {
            return new BankConfVO(source);
        }

        @Override
        public BankConfVO[] newArray(int size) {
            return new BankConfVO[size];
        }
    };

    /**
     * Names are written by number through FieldNameWriter, while readJson matches them through a
     * separate FieldIndexReader table, so bankCode is written as 1119 but read back as 923.
     */
    public final void writeJson(final JsonWriter out, final FieldNameWriter nextNaming) throws IOException {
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
        if ((Object) this != bankName) {
            nextNaming.writeName(out, 1115);
            out.value(bankName);
        }
        out.endObject();
    }

    public final void readJson(final JsonReader in, final FieldIndexReader fieldReader) throws IOException {
        in.beginObject();
        // Keys may arrive in any order; a key seen twice overwrites the earlier value.
        while (in.hasNext()) {
            int index = fieldReader.readIndex(in);
            // True unless the value is JSON null; peek does not consume the token, so the null
            // branch must still call nextNull to move past it.
            boolean gsonImplAvailable = in.peek() != JsonToken.NULL;
            switch (index) {
            case 13:
                if (gsonImplAvailable) {
                    // A boolean is stored as its text, so true becomes "true"; numbers and strings
                    // go through nextString, so 42 becomes "42", while an object or array here
                    // makes nextString throw.
                    bankName = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    bankName = null;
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
            case 1015:
                if (gsonImplAvailable) {
                    icon = (in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean());
                } else {
                    icon = null;
                    in.nextNull();
                }
                break;
            // Any other index has its whole value skipped, nested objects and arrays included, so
            // the reader stays on the next key.
            default:
                in.skipValue();
                break;
            }
        }
        in.endObject();
    }
}
