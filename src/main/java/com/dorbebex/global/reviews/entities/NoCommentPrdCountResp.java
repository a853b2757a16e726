/*
 * Holds one string count and streams it to and from a JSON object by hand. Numeric key indices are
 * passed to FieldNameWriter when writing and returned by FieldIndexReader when reading.
 * writeFields and readFields each expect the stream to be at the point where an object begins.
 */
package com.dorbebex.global.reviews.entities;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class NoCommentPrdCountResp {
    /**
     * 未评论商品条数
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public final void writeFields(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // Always true: the field is written even when it is null
        if ((Object) this != this.count) {
            fieldNameWriter.writeFieldName(out, 417);
            out.value(this.count);
        }
        out.endObject();
    }

    public final void readFields(JsonReader in, FieldIndexReader reader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int test = reader2.readFieldIndex(in);
            // jsonNull is true when the next token is anything but a JSON null, so the middle
            // branch reads a value and the last branch consumes the null.
            boolean jsonNull = in.peek() != JsonToken.NULL;
            if (test != 15) {
                in.skipValue();
            } else if (jsonNull) {
                // A JSON boolean is stored as the text "true" or "false"; strings and numbers come
                // back as text through nextString.
                this.count = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                this.count = null;
                in.nextNull();
            }
        }
        in.endObject();
    }

}
