/*
 * Adds a single int, where, to BaseHttpResp and reads and writes it as one more field of the
 * response's JSON object, next to the base fields.
 */
package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class InsertNewsletterSubscriberResp extends BaseHttpResp {

    private int where;

    public int getWhere() {
        return where;
    }

    public void setWhere(int where) {
        this.where = where;
    }

    public final void writeFields(JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();
        o.writeName(out, 140);
        // where is always written, as 0 when it was never set, and the base fields follow inside
        // the same object.
        out.value(Integer.valueOf(this.where));

        writeBaseFields(out, o);

        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = reader.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {

                case 297: {
                    if (notNull) {
                        try {
                            // A quoted integer such as "2" is accepted, while a fractional or
                            // out-of-range number throws NumberFormatException, which is turned
                            // into JsonSyntaxException. A JSON null breaks out and leaves where
                            // unchanged.
                            this.where = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }

                    break;
                }
                default: {
                    readBaseField(gson, in, index);
                    continue;
                }
            }
            in.nextNull();
        }
    in.endObject();
}
}
