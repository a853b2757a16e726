/*
 * Pairs a photo name with a photo path and moves them through an Android Parcel and a streaming
 * JSON form. Parceling writes the name and then the path, and the Parcel constructor reads them
 * back in that order. The JSON writer emits both values under numeric name indices. The reader
 * matches its own indices, 380 for the path and 673 for the name. It accepts string, number or
 * boolean values as text, treats null as clearing the field and skips unknown keys.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class RmaPhotoVo implements Parcelable {
    private String photoName;
    private String photoPath;

    public String getPhotoName() {
        return this.photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here because RmaPhotoVo(Parcel) reads photoName first and photoPath
        // second.
        dest.writeString(this.photoName);
        dest.writeString(this.photoPath);
    }

    public RmaPhotoVo() {
    }

    protected RmaPhotoVo(Parcel in) {
        this.photoName = in.readString();
        this.photoPath = in.readString();
    }

    public static final Parcelable.Creator<RmaPhotoVo> CREATOR = new Parcelable.Creator<RmaPhotoVo>() {
        @Override
        public RmaPhotoVo createFromParcel(Parcel source) {
            return new RmaPhotoVo(source);
        }

        @Override
        public RmaPhotoVo[] newArray(int size) {
            return new RmaPhotoVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeJsonFields(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // The written indices are 564 for the name and 165 for the path, which differ from the
        // ones readJsonFields accepts. When a field changes, both methods have to be edited
        // together.
        if ((Object) this != this.photoName) {
            fieldNameWriter.writeName(out, 564);
            out.value(this.photoName);
        }
        if ((Object) this != this.photoPath) {
            fieldNameWriter.writeName(out, 165);
            out.value(this.photoPath);
        }
        out.endObject();
    }

    public void readJsonFields(JsonReader in, FieldIndexReader fieldIndexReader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader2.readFieldIndex(in);
            switch (fieldIndex) {
                case 380:
                    if (in.peek() != JsonToken.NULL) {
                        // A boolean token is stored as "true" or "false", and a number such as 3
                        // is stored as "3".
                        this.photoPath = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.photoPath = null;
                        in.nextNull();
                        break;
                    }
                case 673:
                    if (in.peek() != JsonToken.NULL) {
                        this.photoName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.photoName = null;
                        in.nextNull();
                        break;
                    }
                default:
                    // Any other key is skipped together with its whole value.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}
