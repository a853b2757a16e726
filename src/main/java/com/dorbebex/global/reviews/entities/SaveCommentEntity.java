/*
 * A response type with no fields of its own, so everything it carries lives in BaseHttpResp. Its
 * Parcel methods only call the base class. Its JSON pair writes an object holding just the base
 * fields and reads an object by passing each key's number to readBaseField. Its writeFields takes
 * no Gson, unlike the response types that serialize nested values.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class SaveCommentEntity extends BaseHttpResp {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only base data goes into the Parcel, which matches the Parcel constructor reading
        // nothing beyond super(in).
        super.writeToParcel(dest, flags);
    }

    public SaveCommentEntity() {
    }

    protected SaveCommentEntity(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SaveCommentEntity> CREATOR = new Parcelable.Creator<SaveCommentEntity>() {
        @Override
        public SaveCommentEntity createFromParcel(Parcel source) {
            return new SaveCommentEntity(source);
        }

        @Override
        public SaveCommentEntity[] newArray(int size) {
            return new SaveCommentEntity[size];
        }
    };

    public final void writeFields(final JsonWriter writer, final FieldNameWriter fieldWriter)
            throws IOException {
        writer.beginObject();
        // writeBaseFields must run between beginObject and endObject, because it adds members to
        // the object that is already open.
        writeBaseFields(writer, fieldWriter);
        writer.endObject();
    }


    public final void readFields(
            final Gson gson, final JsonReader reader, final FieldIndexReader fieldIndexReader2)
            throws IOException {
        reader.beginObject();
        // readBaseField has to consume each value, so that the loop reaches the next key and
        // endObject finds the object fully read.
        while (reader.hasNext()) {
            final int ordinal = fieldIndexReader2.readIndex(reader);
            reader.peek();
            // With no fields of its own, this class hands every key, known or not, to
            // readBaseField.
            readBaseField(gson, reader, ordinal);
        }

        reader.endObject();
    }
}
