/*
 * Holds four optional strings (portal, version, lang and country) and carries them through an
 * Android Parcel and a streamed Gson JSON object. Parceling writes and reads the four in one fixed
 * order. writeJson emits only the non-null fields, each under a numeric index handed to
 * FieldNameWriter. readJson maps each member name to an index through FieldIndexReader and lets
 * readField store or skip the value. Each field's read index differs from its write index (portal
 * is read as 1011 but written as 1057), so the two sides are edited separately.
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

public class McpPostReq implements Parcelable {
    private String portal;

    private String version;

    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String mVersion) {
        version = mVersion;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    private String lang;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private String country;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads portal, version, lang and country in exactly this sequence;
        // any change in order here or there shifts every later string into the wrong field.
        dest.writeString(this.portal);
        dest.writeString(this.version);
        dest.writeString(this.lang);
        dest.writeString(this.country);
    }

    public McpPostReq() {
    }

    protected McpPostReq(Parcel in) {
        this.portal = in.readString();
        this.version = in.readString();
        this.lang = in.readString();
        this.country = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Reads the field selected by its name index; unknown indices are skipped.
    protected final void readField(JsonReader reader, int readIndex) throws IOException {
        // Peeked once and shared by every string case; the default branch ignores it and skips the
        // whole value.
        boolean isNotNull = (reader.peek() != JsonToken.NULL);
        switch (readIndex) {
            case 1011:
                if (isNotNull) {
                    // A JSON boolean is kept as text, so true becomes "true"; a number goes
                    // through nextString and keeps its literal text, and an object or array makes
                    // nextString throw.
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.portal = reader.nextString();
                    } else {
                        this.portal = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    // JSON null clears the field, and nextNull consumes the token so the loop's
                    // next readIndex starts at a member name.
                    this.portal = null;
                    reader.nextNull();
                }
                break;
            case 1056:
                if (isNotNull) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.version = reader.nextString();
                    } else {
                        this.version = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    this.version = null;
                    reader.nextNull();
                }
                break;
            case 277:
                if (isNotNull) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.lang = reader.nextString();
                    } else {
                        this.lang = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    this.lang = null;
                    reader.nextNull();
                }
                break;
            case 764:
                if (isNotNull) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.country = reader.nextString();
                    } else {
                        this.country = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    this.country = null;
                    reader.nextNull();
                }
                break;
            default:
                // skipValue consumes nested objects and arrays too, so readJson stays aligned on
                // member names.
                reader.skipValue();
                break;
        }
    }
    public final void writeJson(JsonWriter writer, FieldNameWriter gson) throws IOException {
        writer.beginObject();
        this.writeFields(writer, gson);
        writer.endObject();
    }
    /**
     * readIndex must leave the reader on the member's value, because readField peeks and consumes
     * that value. Members absent from the input leave their fields unchanged rather than cleared.
     */
    public final void readJson( JsonReader reader, FieldIndexReader gson) throws IOException {
        reader.beginObject();
        while(reader.hasNext()) {
            var readIndex = gson.readIndex(reader);
            this.readField(reader, readIndex);
        }
        reader.endObject();
    }
    // Writes each field under its name index.
    protected final void writeFields(JsonWriter out, FieldNameWriter gson) throws IOException {
        // A null field is omitted rather than written as JSON null, so all four null yields an
        // empty object.
        if (this.portal != null) {
            gson.writeName(out, 1057);
            out.value(this.portal);
        }
        if (this.version != null) {
            gson.writeName(out, 658);
            out.value(this.version);
        }
        if (this.lang != null) {
            gson.writeName(out, 522);
            out.value(this.lang);
        }
        if (this.country != null) {
            gson.writeName(out, 1201);
            out.value(this.country);
        }

    }

}
