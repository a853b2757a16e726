/*
 * Reads and writes a server-time response on Gson's streaming API. writeJson emits serverTime and
 * activityHashcode, then lets the base class add its own fields through writeBaseFields. readJson
 * walks the object entry by entry, keeps the two indexes it knows and passes every other index to
 * readBaseField. The numbers written for a field differ from the numbers matched when reading:
 * serverTime goes out as 906 but is read back on 52.
 */
package com.huawei.jallevio.data.bean;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * Response bean holding the server time as text plus an int. Its JSON is written and read by field
 * index through FieldNameWriter and FieldIndexReader.
 */
public class ServerTimeResp extends BaseHttpResp {
    private int activityHashcode;
    private String serverTime;

    public int getActivityHashcode() {
        return this.activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public String getServerTime() {
        return this.serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public final void writeJson(JsonWriter out, FieldNameWriter jsonFieldNameWriter) throws IOException {
        out.beginObject();
        // An object is never its own String field, so this comparison is true for every instance,
        // and the name is written whether or not serverTime is null.
        if ((Object) this != this.serverTime) {
            jsonFieldNameWriter.writeName(out, 906);
            out.value(this.serverTime);
        }
        jsonFieldNameWriter.writeName(out, 909);
        // The primitive is written on every call, boxed through Integer.valueOf, so a fresh
        // instance sends 0.
        out.value(Integer.valueOf(this.activityHashcode));
        writeBaseFields(out, jsonFieldNameWriter);
        out.endObject();
    }

    public final void readJson(Gson gson, JsonReader in, FieldIndexReader indexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int ordinal = indexReader.readIndex(in);
            boolean notNull = true;
            if (in.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // Index 52 fills serverTime and index 301 fills activityHashcode; any other index goes
            // to readBaseField with the same reader.
            if (ordinal != 52) {
                if (ordinal != 301) {
                    readBaseField(gson, in, ordinal);
                } else if (notNull) {
                    try {
                        // nextInt rejects values that are not whole ints, such as 1.5 or "abc";
                        // the NumberFormatException is rethrown as JsonSyntaxException.
                        this.activityHashcode = in.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    // A JSON null is consumed without assignment, so activityHashcode keeps its
                    // earlier value, 0 on a new instance.
                    in.nextNull();
                }
            } else if (notNull) {
                // A boolean token becomes text, so true is stored as "true"; other tokens go
                // through nextString, which also accepts numbers, so 42 is stored as "42".
                this.serverTime = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                this.serverTime = null;
                in.nextNull();
            }
        }
        in.endObject();
    }
}
