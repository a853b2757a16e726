/*
 * A response type with no own fields, so both the Parcel and JSON forms carry only what
 * BaseHttpResp defines. Parcel writing and the Parcel constructor both delegate to the base class.
 * The JSON writer emits a single object of base fields, and the reader hands each key's number to
 * readBaseField.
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

public class UpdateCommentEntity extends BaseHttpResp {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel carries only base data, matching the Parcel constructor, which stops after
        // super(in).
        super.writeToParcel(dest, flags);
    }

    public UpdateCommentEntity() {
    }

    protected UpdateCommentEntity(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<UpdateCommentEntity> CREATOR = new Parcelable.Creator<UpdateCommentEntity>() {
        @Override
        public UpdateCommentEntity createFromParcel(Parcel source) {
            return new UpdateCommentEntity(source);
        }

        @Override
        public UpdateCommentEntity[] newArray(int size) {
            return new UpdateCommentEntity[size];
        }
    };

    public final void writeFields(final JsonWriter writer, final FieldNameWriter fieldWriter)
            throws IOException {
        writer.beginObject();
        // The base members are written into the object that beginObject has just opened.
        writeBaseFields(writer, fieldWriter);
        writer.endObject();
    }


    public final void readFields(
            final Gson gson, final JsonReader reader, final FieldIndexReader fieldIndexReader2)
            throws IOException {
        reader.beginObject();
        // One key per pass. The loop depends on readBaseField consuming each value before the next
        // key is read.
        while (reader.hasNext()) {
            final int ordinal = fieldIndexReader2.readIndex(reader);
            reader.peek();
            // With no own fields, every key is handed to readBaseField.
            readBaseField(gson, reader, ordinal);
        }

        reader.endObject();
    }
}
