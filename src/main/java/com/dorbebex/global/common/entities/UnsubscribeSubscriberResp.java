/*
 * Adds no fields of its own to BaseHttpResp, so both directions only wrap the base fields in one
 * JSON object.
 */
package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class UnsubscribeSubscriberResp extends BaseHttpResp {

    public final void writeFields(JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();

        writeBaseFields(out, o);

        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // Every key, whatever its index, goes to readBaseField, which must consume the value
            // because the loop moves straight on to the next key.
            readBaseField(gson, in, reader.readIndex(in));
        }
    in.endObject();
}
}
