/*
 * Pairs a photo path with a photo name and carries them through an Android Parcel and through
 * Gson's streaming API. The Parcel side writes the path before the name, matching both the Parcel
 * constructor and the parameter order of the two-argument constructor. On the JSON side, the path
 * is written with index 165 and read as 380, and the name is written with 564 and read as 673.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class Photo implements Parcelable {
    private String photoName;
    private String photoPath;

    /**
     * Both strings start null. This class has no setters, so only the other two constructors and
     * readJson fill them.
     */
    public Photo() {
    }

    public Photo(String photoPath, String photoName) {
        this.photoPath = photoPath;
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public String getPhotoName() {
        return this.photoName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads photoPath first. Reversing it
        // would exchange the two strings.
        dest.writeString(this.photoPath);
        dest.writeString(this.photoName);
    }

    protected Photo(Parcel in) {
        this.photoPath = in.readString();
        this.photoName = in.readString();
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public final Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public final Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public final void writeJson(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // A field never refers to this object, so every field is written, nulls included.
        if ((Object) this != this.photoPath) {
            fieldNameWriter.writeFieldName(out, 165);
            out.value(this.photoPath);
        }
        if ((Object) this != this.photoName) {
            fieldNameWriter.writeFieldName(out, 564);
            out.value(this.photoName);
        }
        out.endObject();
    }

    public final void readJson(JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.nextFieldIndex(in);
            while (true) {
                // True when the next token is not JSON null. Every pass of the loop ends in break,
                // so it runs once per name.
                boolean peekNull = in.peek() != JsonToken.NULL;
                if (fieldIndex != 380) {
                    if (fieldIndex != 673) {
                        if (fieldIndex != 983) {
                            in.skipValue();
                            break;
                        }
                        in.skipValue();
                        break;
                    }
                    if (peekNull) {
                        // Booleans become "true" or "false", and numbers and strings pass through
                        // nextString as text.
                        this.photoName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                    this.photoName = null;
                } else {
                    if (peekNull) {
                        this.photoPath = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    }
                    this.photoPath = null;
                }
                // Only a JSON null reaches here, after the field was set to null, and nextNull
                // consumes the token.
                in.nextNull();
                break;
            }
        }
        in.endObject();
    }
}
