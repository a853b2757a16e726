/*
 * Extends BaseHttpResp with a boolean result and a login name, and serializes both to an Android
 * Parcel and to JSON. In the Parcel, the superclass data comes first: writeToParcel calls super
 * before writing its own fields, and the Parcel constructor calls super(in) before reading them.
 * In JSON, the two own fields are written before writeBaseFields, and read keys this class does
 * not handle go to readBaseField.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class ValidateMessageCodeReq extends BaseHttpResp {
    private boolean validateResult;
    private String loginName;  /* 登录名 */

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isValidateResult() {
        return validateResult;
    }

    public void setValidateResult(boolean validateResult) {
        this.validateResult = validateResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must come first because the Parcel constructor calls super(in)
        // before reading the two own fields.
        super.writeToParcel(dest, flags);
        // The boolean is stored as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte(this.validateResult ? (byte) 1 : (byte) 0);
        dest.writeString(this.loginName);
    }

    public ValidateMessageCodeReq() {
    }

    protected ValidateMessageCodeReq(Parcel in) {
        super(in);
        this.validateResult = in.readByte() != 0;
        this.loginName = in.readString();
    }

    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeName(writer, 1198);
        // A primitive cannot be null, so the result is always written, false included.
        writer.value(validateResult);
        // Reference check against this always passes, so loginName is written even when null
        if ((Object) this != loginName) {
            nameWriter.writeName(writer, 756);
            writer.value(loginName);
        }
        // Inherited fields are written inside the same object, after the own fields.
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 670) {
                    if (hasValue) {
                        loginName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    loginName = null;
                } else if (fieldIndex == 937) {
                    // On JSON null the field is left as it was (false on a fresh object), and the
                    // null is consumed below.
                    if (hasValue) {
                        // The Boolean that Gson returns is unboxed into the primitive field.
                        validateResult = gson.getAdapter(Boolean.class).read(reader);
                        break;
                    }
                } else if (fieldIndex == 983) {
                    reader.skipValue();
                    break;
                } else {
                    // Every index not handled here, apart from 983, goes to the superclass to fill
                    // its own fields. The loop breaks right after, so that call has to consume the
                    // value.
                    readBaseField(gson, reader, fieldIndex);
                    break;
                }
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    public static final Parcelable.Creator<ValidateMessageCodeReq> CREATOR = new Parcelable.Creator<ValidateMessageCodeReq>() {
        @Override
        public ValidateMessageCodeReq createFromParcel(Parcel source) {
            return new ValidateMessageCodeReq(source);
        }

        @Override
        public ValidateMessageCodeReq[] newArray(int size) {
            return new ValidateMessageCodeReq[size];
        }
    };
}
