/*
 * Moves an image record between an Android Parcel and Gson's streaming JSON API. Each path has a
 * writer and a reader that must agree: the Parcel pair by field order, and the JSON pair by
 * integer indices passed to FieldNameWriter and received from FieldIndexReader. The indices differ
 * by direction for the same field. For example, id is written with 902 but recognized on input as
 * 12, so a change on one side does not carry over to the other.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.bean.ResponseBean;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * Image record with an id and two image strings. The parcel form puts the ResponseBean part first,
 * while the JSON form appends writeBaseFields after id, small and large.
 */
public class ImagesEntity extends ResponseBean {
    private String id;
    private String small;
    private String large;

    public ImagesEntity(String id, String small, String large) {
        this.id = id;
        this.small = small;
        this.large = large;
    }

    public ImagesEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmall() {
        return this.small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getLarge() {
        return this.large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, and the Parcel constructor calls super(in) before reading
        // id, small and large. Both methods must keep this exact order, or every string lands in
        // the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.small);
        dest.writeString(this.large);
    }

    protected ImagesEntity(Parcel in) {
        super(in);
        this.id = in.readString();
        this.small = in.readString();
        this.large = in.readString();
    }

    /**
     * Android finds this static field by its CREATOR name when unparcelling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an empty array of
     * the requested size.
     */
    public static final Parcelable.Creator<ImagesEntity> CREATOR = new Parcelable.Creator<ImagesEntity>() {
        @Override
        public final ImagesEntity createFromParcel(Parcel source) {
            return new ImagesEntity(source);
        }

        @Override
        public final ImagesEntity[] newArray(int size) {
            return new ImagesEntity[size];
        }
    };

    public final void writeJson(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // A field never refers to this object, so every field is written, nulls included.
        if ((Object) this != this.id) {
            fieldNameWriter.writeFieldName(out, 902);
            out.value(this.id);
        }
        if ((Object) this != this.small) {
            fieldNameWriter.writeFieldName(out, 364);
            out.value(this.small);
        }
        if ((Object) this != this.large) {
            fieldNameWriter.writeFieldName(out, 724);
            out.value(this.large);
        }
        // The base fields are written inside the same JSON object, so endObject must stay after
        // this call.
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    /**
     * Reads one JSON object into this instance. Names other than id, small and large go to
     * readBaseField, and a JSON null sets the matching string to null.
     */
    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.nextFieldIndex(in);
            // Every branch ends in break or a throw, so this loop runs once per name, and break
            // moves on to the next name.
            while (true) {
                // Despite its name, peekNull is true when the next token is not JSON null.
                boolean peekNull = in.peek() != JsonToken.NULL;
                if (fieldIndex != 12) {
                    if (fieldIndex != 199) {
                        if (fieldIndex != 255) {
                            if (fieldIndex != 983) {
                                readBaseField(gson, in, fieldIndex);
                                break;
                            }
                            // Index 983 is read and discarded without reaching readBaseField.
                            in.skipValue();
                            break;
                        }
                        if (peekNull) {
                            // A JSON boolean becomes "true" or "false". Other tokens go through
                            // nextString, so a number such as 42 is stored as the text "42".
                            this.small = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        }
                        this.small = null;
                    } else {
                        if (peekNull) {
                            this.large = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        }
                        this.large = null;
                    }
                } else {
                    if (peekNull) {
                        this.id = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                    this.id = null;
                }
                // Reached only for a JSON null, after the field was set to null above. nextNull
                // consumes the token so the reader stays aligned with the next name.
                in.nextNull();
                break;
            }
        }
        in.endObject();
    }
}
