/*
 * Another response with no fields of its own, so all of its data is handled by BaseHttpResp. The
 * Parcel methods delegate straight to the base class. writeFields wraps the base fields in one
 * JSON object, and readFields sends every key's number to readBaseField until the object ends.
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

public class SaveServiceCommentEntity extends BaseHttpResp {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is added after the base data, and the Parcel constructor reads nothing after
        // super(in), so the two sides stay matched.
        super.writeToParcel(dest, flags);
    }

    public SaveServiceCommentEntity() {
    }

    protected SaveServiceCommentEntity(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SaveServiceCommentEntity> CREATOR = new Parcelable.Creator<SaveServiceCommentEntity>() {
        @Override
        public SaveServiceCommentEntity createFromParcel(Parcel source) {
            return new SaveServiceCommentEntity(source);
        }

        @Override
        public SaveServiceCommentEntity[] newArray(int size) {
            return new SaveServiceCommentEntity[size];
        }
    };

    public final void writeFields(final JsonWriter writer, final FieldNameWriter fieldWriter)
            throws IOException {
        writer.beginObject();
        // The base fields go inside the object opened just above. Calling writeBaseFields outside
        // it would write members with no enclosing object.
        writeBaseFields(writer, fieldWriter);
        writer.endObject();
    }


    public final void readFields(
            final Gson gson, final JsonReader reader, final FieldIndexReader fieldIndexReader2)
            throws IOException {
        reader.beginObject();
        // Each iteration handles one key. readBaseField must consume its value, or neither the
        // next readIndex nor endObject can proceed.
        while (reader.hasNext()) {
            final int ordinal = fieldIndexReader2.readIndex(reader);
            reader.peek();
            // Every key, known or not, goes to readBaseField, since this class has nothing to
            // fill.
            readBaseField(gson, reader, ordinal);
        }

        reader.endObject();
    } }
