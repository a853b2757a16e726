/*
 * Holds two flags (success and isLogin), a sequence number and three strings (redirectUrl, euid
 * and ukmc). It implements Parcelable directly: the constructor reads back, in the same order, the
 * values writeToParcel writes. It also converts to and from a JSON object with Gson's streaming
 * API. writeFields needs no Gson instance, because every value is a string, boolean or int handed
 * straight to the JsonWriter.
 */
package com.jallevio.login.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class CASLoginEntity implements Parcelable {
    private boolean isLogin;

    private boolean success;

    private int sequence;

    private String euid;

    private String redirectUrl;

    private String ukmc;

    public static final Parcelable.Creator<CASLoginEntity> CREATOR = new Parcelable.Creator<CASLoginEntity>() {
        @Override
        public CASLoginEntity createFromParcel(Parcel parcel) {
            return new CASLoginEntity(parcel);
        }

        @Override
        public CASLoginEntity[] newArray(int size) {
            return new CASLoginEntity[size];
        }
    };

    public String getUkmc() {
        return this.ukmc;
    }

    public void setUkmc(String ukmc) {
        this.ukmc = ukmc;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isLogin() {
        return this.isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getEuid() {
        return this.euid;
    }

    public void setEuid(String euid) {
        this.euid = euid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.redirectUrl);
        // Each boolean travels as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (this.success ? 1 : 0));
        parcel.writeByte((byte) (this.isLogin ? 1 : 0));
        parcel.writeString(this.euid);
        parcel.writeInt(this.sequence);
    }

    public CASLoginEntity() {}

    /**
     * Reads in the same order writeToParcel writes: redirectUrl, success, isLogin, euid, sequence.
     */
    protected CASLoginEntity(Parcel parcel) {
        this.redirectUrl = parcel.readString();
        this.success = (parcel.readByte() != 0) ? true : false;
        this.isLogin = (parcel.readByte() != 0) ? true : false;
        this.euid = parcel.readString();
        this.sequence = parcel.readInt();
    }

    /**
     * Primitives are written unconditionally, so a new instance emits success false, isLogin false
     * and sequence 0.
     */
    public final void writeFields(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // these reference checks never match, so null values are written as well
        if ((Object) this != this.redirectUrl) {
            nameWriter.writeName(writer, 412);
            writer.value(this.redirectUrl);
        }
        nameWriter.writeName(writer, 770);
        writer.value(this.success);
        nameWriter.writeName(writer, 1067);
        writer.value(this.isLogin);
        if ((Object) this != this.euid) {
            nameWriter.writeName(writer, 513);
            writer.value(this.euid);
        }
        nameWriter.writeName(writer, 1194);
        // The int is boxed so that it is written through JsonWriter's Number overload.
        writer.value(Integer.valueOf(this.sequence));
        if ((Object) this != this.ukmc) {
            nameWriter.writeName(writer, 1062);
            writer.value(this.ukmc);
        }
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return;
            }
            int i = indexReader.readFieldIndex(reader);
            boolean bool;
            if (reader.peek() != JsonToken.NULL) {
                bool = true;
            } else {
                bool = false;
            }
            switch (i) {
                default:
                    reader.skipValue();
                    continue;
                case 519:
                    if (bool) {
                        // The result of Gson's Boolean adapter is unboxed into the primitive. A
                        // JSON null leaves isLogin unchanged, and its token is consumed after the
                        // switch.
                        this.isLogin = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                    }
                    break;
                case 551:
                    if (bool) {
                        try {
                            // nextInt accepts an integral number or a numeric string. A value such
                            // as 1.5 or "abc" throws NumberFormatException, which is rewrapped as
                            // JsonSyntaxException so callers see Gson's usual parse error.
                            this.sequence = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    break;
                case 632:
                    if (bool) {
                        this.ukmc = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        this.ukmc = null;
                    }
                    break;
                case 646:
                    if (bool) {
                        this.euid = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        this.euid = null;
                    }
                    break;
                case 710:
                    if (bool) {
                        this.success = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                    }
                    break;
                case 1081:
                    if (bool) {
                        this.redirectUrl = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    } else {
                        this.redirectUrl = null;
                    }
                    break;
                case 983:
                    // the value under this index is not kept, so it is skipped
                    reader.skipValue();
                    continue;
            }
            // Every null branch above breaks, so this consumes its null token; the skip cases use
            // continue and bypass it.
            if (!bool)
                reader.nextNull();
        }
    }
}
