/*
 * Wraps a result code and a NoCommentsResp payload and carries them in two ways. Through an
 * Android Parcel, the fields are written and read in the same fixed order. Through hand-written
 * Gson streaming, writeFields emits each field under a numeric key index, and readFields
 * dispatches on the index returned by FieldIndexReader. In both JSON directions the nested payload
 * is handed to its own adapter. In the Parcel direction it goes through the CREATOR that
 * NoCommentsResp declares.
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

public class NoCommentsDataResp implements Parcelable {

    private String resultCode;
    private NoCommentsResp data;

    public NoCommentsResp getData() {
        return data;
    }

    public void setData(NoCommentsResp data) {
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
        // The Parcel constructor reads resultCode and then data, so this write order must stay in
        // step with it.
        dest.writeString(this.resultCode);
        dest.writeParcelable(this.data, flags);
    }

    public NoCommentsDataResp() {
    }

    protected NoCommentsDataResp(Parcel in) {
        this.resultCode = in.readString();
        // The class loader lets readParcelable resolve the NoCommentsResp type, and data comes
        // back null when it was written as null.
        this.data = in.readParcelable(NoCommentsResp.class.getClassLoader());
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // Always true: the fields are written even when they are null
        if ((Object) this != this.resultCode) {
            fieldNameWriter.writeFieldName(out, 180);
            out.value(this.resultCode);
        }
        if ((Object) this != this.data) {
            fieldNameWriter.writeFieldName(out, 64);
            // The adapter is obtained from TypeAdapterHelper given both the class and the current
            // value, while readFields asks Gson for the adapter by class alone.
            TypeAdapterHelper.getAdapter(gson, NoCommentsResp.class, this.data).write(out, this.data);
        }
        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int test = reader2.readFieldIndex(in);
            // The inner loop runs once per key: each case's break only leaves the switch, and the
            // break after the switch leaves the loop, so exactly one value is consumed per key.
            while (true) {
                // jsonNull is true when the next token is not a JSON null; each case reads a value
                // in that branch and otherwise clears the field and consumes the null.
                boolean jsonNull = in.peek() != JsonToken.NULL;
                switch (test) {
                    case 54:
                        if (jsonNull) {
                            this.data = gson.getAdapter(NoCommentsResp.class).read(in);
                            break;
                        } else {
                            this.data = null;
                            in.nextNull();
                            break;
                        }
                    case 444:
                        if (jsonNull) {
                            this.resultCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            break;
                        } else {
                            this.resultCode = null;
                            in.nextNull();
                            break;
                        }
                    default:
                        in.skipValue();
                }
                break;
            }
        }
        in.endObject();
    }

    public static final Creator<NoCommentsDataResp> CREATOR = new Creator<NoCommentsDataResp>() {
        @Override
        public NoCommentsDataResp createFromParcel(Parcel source) {
            return new NoCommentsDataResp(source);
        }

        @Override
        public NoCommentsDataResp[] newArray(int size) {
            return new NoCommentsDataResp[size];
        }
    };
}
