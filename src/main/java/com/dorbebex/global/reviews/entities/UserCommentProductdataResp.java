/*
 * An envelope that pairs a UserCommentProductResp under data with a String resultCode, and does
 * not extend BaseHttpResp. The Parcel form writes data as a nested Parcelable followed by the
 * code, and the constructor reads them back in that order. writeFields and readFields map the same
 * two fields to a JSON object, reading data through Gson's adapter for UserCommentProductResp and
 * skipping any other key.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class UserCommentProductdataResp implements Parcelable {
    private UserCommentProductResp data;

    private String resultCode;

    public UserCommentProductResp getData() {
        return data;
    }

    public void setData(UserCommentProductResp data) {
        this.data = data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores data's class before its contents, so readParcelable needs a class
        // loader that can find UserCommentProductResp. Null data comes back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.resultCode);
    }

    public UserCommentProductdataResp() {
    }

    protected UserCommentProductdataResp(Parcel in) {
        // This must stay the first read, because resultCode follows data in the Parcel.
        this.data = in.readParcelable(UserCommentProductResp.class.getClassLoader());
        this.resultCode = in.readString();
    }

    public static final Parcelable.Creator<UserCommentProductdataResp> CREATOR = new Parcelable.Creator<UserCommentProductdataResp>() {
        @Override
        public UserCommentProductdataResp createFromParcel(Parcel source) {
            return new UserCommentProductdataResp(source);
        }

        @Override
        public UserCommentProductdataResp[] newArray(int size) {
            return new UserCommentProductdataResp[size];
        }
    };
    public final void writeFields(
            final Gson gson, final JsonWriter writer, final FieldNameWriter fieldWriter)
            throws IOException {
        writer.beginObject();

        // The guard never matches a field of another type, so data is written even when it is
        // null, through whichever adapter TypeAdapterHelper picks for the current value.
        if ((Object) this != data) {
            fieldWriter.writeName(writer, 64);
            final UserCommentProductResp val = this.data;
            TypeAdapterHelper.adapterFor(gson, UserCommentProductResp.class, val).write(writer, val);
        }

        if ((Object) this != resultCode) {
            fieldWriter.writeName(writer, 180);
            writer.value(this.resultCode);
        }
        writer.endObject();
    }


    public final void readFields(
            final Gson gson, final JsonReader reader, final FieldIndexReader fieldIndexReader2)
            throws IOException {
        reader.beginObject();
        int ordinal;
        while (reader.hasNext()) {
            ordinal = fieldIndexReader2.readIndex(reader);
            // The body runs once and exits at the trailing break.
            do {
                boolean nextNotNull = reader.peek() != JsonToken.NULL;

                switch (ordinal) {
                    case 54: // data
                        if (nextNotNull) {
                            // Gson's adapter parses the whole nested object, including its page,
                            // comment list and base fields, into a new UserCommentProductResp.
                            data =
                                    gson.getAdapter(UserCommentProductResp.class).read(reader);
                        } else {
                            data = null;
                            reader.nextNull();
                        }
                        break;
                    case 444: //resultCode
                        if (nextNotNull) {
                            // A boolean result code is stored as "true" or "false". Numbers arrive
                            // as their literal text through nextString, so 0 gives "0".
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                resultCode = reader.nextString();
                            } else {
                                resultCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.resultCode = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        // Keys other than data and resultCode are dropped here, whereas the
                        // BaseHttpResp subclasses hand them on to readBaseField.
                        reader.skipValue();
                        break;
                }
                break;
            } while (true);

        }
        reader.endObject();
    }
}
