/*
 * Extends BaseHttpResp with an auto-login flag and a login type string. As a Parcelable it writes
 * these after the parent's data, and it handles JSON with Gson's streaming API. Reading is split:
 * readFields walks the object and hands each property to readField, which handles one value and
 * passes unknown indices to readBaseField. Writing is split likewise: writeFields emits only the
 * properties, and writeFields2 wraps them in an object.
 */
package com.jallevio.login.entities;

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

public class LoginThirdEvent extends BaseHttpResp {
    private boolean isAutoLogin;

    private String loginType;

    public static final Parcelable.Creator<LoginThirdEvent> CREATOR = new Parcelable.Creator<LoginThirdEvent>() {
        @Override
        public LoginThirdEvent createFromParcel(Parcel parcel) {
            return new LoginThirdEvent(parcel);
        }

        @Override
        public LoginThirdEvent[] newArray(int size) {
            return new LoginThirdEvent[size];
        }
    };

    public boolean isAutoLogin() {
        return this.isAutoLogin;
    }

    public void setAutoLogin(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's data goes first, then one byte for the flag and then the type string; the
     * Parcel constructor reads them in this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte((byte) (this.isAutoLogin ? 1 : 0));
        parcel.writeString(this.loginType);
    }

    public LoginThirdEvent() {}

    protected LoginThirdEvent(Parcel parcel) {
        super(parcel);
        this.isAutoLogin = (parcel.readByte() != 0) ? true : false;
        this.loginType = parcel.readString();
    }

    /**
     * Emits properties only, with no object brackets, so the caller must already have begun an
     * object, as writeFields2 does.
     */
    protected final void writeFields(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        nameWriter.writeName(writer, 292);
        writer.value(this.isAutoLogin);
        // this reference check never matches, so a null value is written as well
        if ((Object) this != this.loginType) {
            nameWriter.writeName(writer, 875);
            writer.value(this.loginType);
        }
        writeBaseFields(writer, nameWriter);
    }

    /**
     * Must consume exactly one value per call, null included, because readFields calls it once for
     * each property.
     */
    protected final void readField(Gson gson, JsonReader reader, int fieldIndex) throws IOException {
        boolean bool = reader.peek() != JsonToken.NULL;
        switch (fieldIndex) {
            default:
                readBaseField(gson, reader, fieldIndex);
                return;
            case 213:
                if (bool) {
                    // The Boolean adapter's result is unboxed. A JSON null is instead consumed by
                    // the nextNull below and leaves the flag unchanged.
                    isAutoLogin = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                    return;
                }
                reader.nextNull();
                return;
            case 1077:
                if (bool) {
                    if (!(reader.peek() == JsonToken.BOOLEAN)) {
                        this.loginType = reader.nextString();
                    } else {
                        this.loginType = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    this.loginType = null;
                    reader.nextNull();
                }
                return;
            case 983:
                // the value under this index is not kept, so it is skipped
                reader.skipValue();
                return;
        }
    }

    /**
     * Each pass reads one property index and delegates its value to readField, until the object
     * has no more properties.
     */
    public void readFields(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return;
            }
            readField(gson, reader, indexReader.readFieldIndex(reader));
        }
    }

    public final void writeFields2(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        writeFields(writer, nameWriter);
        writer.endObject();
    }
}
