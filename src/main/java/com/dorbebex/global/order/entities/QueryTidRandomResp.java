/*
 * Carries one wait-time integer on top of the base response and moves it through three paths:
 * Android Parcel transfer, JSON writing keyed by FieldNameWriter indices, and JSON reading keyed
 * by FieldIndexReader indices. In each path the base class handles its own fields and this class
 * adds waitTime.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class QueryTidRandomResp extends BaseHttpResp {
    private int waitTime; // 随机等待时间
    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before reading
        // waitTime; the two orders must stay identical or every value after the base shifts.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.waitTime);
    }

    public QueryTidRandomResp() {
    }

    protected QueryTidRandomResp(Parcel in) {
        super(in);
        this.waitTime = in.readInt();
    }

    public static final Parcelable.Creator<QueryTidRandomResp> CREATOR = new Parcelable.Creator<QueryTidRandomResp>() {
        @Override
        public QueryTidRandomResp createFromParcel(Parcel source) {
            return new QueryTidRandomResp(source);
        }

        @Override
        public QueryTidRandomResp[] newArray(int size) {
            return new QueryTidRandomResp[size];
        }
    };

    public final void writeJsonBody(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // The JSON key is chosen by passing a numeric index to FieldNameWriter, and waitTime is
        // written before the base fields inside the same object.
        fieldNameWriter.writeFieldName(out, 449);
        out.value(Integer.valueOf(this.waitTime));
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readJsonFields(Gson gson, JsonReader in, FieldIndexReader fieldIndex) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int ordinalValue = fieldIndex.readFieldIndex(in);
            // This is checked before the switch because a JSON null has to be consumed with
            // nextNull; nextInt would fail on it.
            boolean assigned = in.peek() != JsonToken.NULL;
            switch (ordinalValue) {
                case 1114:
                    if (assigned) {
                        try {
                            // nextInt rejects values such as 1.5 or "abc", and that
                            // NumberFormatException is rethrown as Gson's JsonSyntaxException so
                            // callers see one parse error type.
                            waitTime = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // On null, waitTime keeps its current value, which is 0 for a freshly
                        // built object.
                        in.nextNull();
                    }
                    break;
                default:
                    // Every index this class does not handle, including unknown keys, goes to the
                    // base class reader.
                    readBaseField(gson, in, ordinalValue);
                    break;
            }
        }
        in.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
