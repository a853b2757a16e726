/*
 * Wraps a single int count that travels through an Android Parcel as one int and through Gson's
 * streaming API as a one-field JSON object. writeJson emits the count under index 417, while
 * readJson assigns it only for index 15. readJson skips every other name, 983 included.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class LikeCount implements Parcelable {
    private int count;

    public LikeCount() {
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
    }

    protected LikeCount(Parcel in) {
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<LikeCount> CREATOR = new Parcelable.Creator<LikeCount>() {
        @Override
        public final LikeCount createFromParcel(Parcel source) {
            return new LikeCount(source);
        }

        @Override
        public final LikeCount[] newArray(int size) {
            return new LikeCount[size];
        }
    };

    public final void writeJson(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        fieldNameWriter.writeFieldName(out, 417);
        out.value(Integer.valueOf(this.count));
        out.endObject();
    }

    public final void readJson(JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.nextFieldIndex(in);
            while (true) {
                boolean peekNull = in.peek() != JsonToken.NULL;
                // Index 983 and any unknown index take the same skipValue path, so neither can
                // touch count.
                if (fieldIndex != 15) {
                    if (fieldIndex != 983) {
                        in.skipValue();
                        break;
                    }
                    in.skipValue();
                    break;
                }
                // A JSON null leaves count at its previous value (0 for a new object). nextNull
                // below only consumes the token.
                if (peekNull) {
                    try {
                        this.count = in.nextInt();
                        break;
                    } catch (NumberFormatException e) {
                        // nextInt throws NumberFormatException for values that are not exact ints,
                        // such as 2.5 or "abc". Rethrowing it as JsonSyntaxException reports the
                        // value to Gson callers as malformed JSON.
                        throw new JsonSyntaxException(e);
                    }
                }
                in.nextNull();
                break;
            }
        }
        in.endObject();
    }
}
