/*
 * Holds a single type string and converts it to and from JSON by integer field index. readJson
 * loops over the object's entries and hands each one to readField, which keeps index 515 and skips
 * everything else. writeJsonIfChanged writes the same name and value as writeJson but opens and
 * closes no object, so it fits inside an object the caller has already begun.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class BaseUIData {
    private String type;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void writeJson(JsonWriter out, FieldNameWriter jsonFieldNameWriter) throws IOException {
        out.beginObject();
        // The comparison holds for every instance, so the type entry is written even when type is
        // null.
        if ((Object) this != this.type) {
            jsonFieldNameWriter.writeName(out, 1076);
            out.value(this.type);
        }
        out.endObject();
    }

    protected final void readField(JsonReader in, int ordinal) throws IOException {
        boolean notNull = in.peek() != JsonToken.NULL;
        // An unknown index has its whole value skipped, nested objects or arrays included, so the
        // reader lands on the next name.
        if (ordinal != 515) {
            in.skipValue();
        } else if (notNull) {
            // A boolean token is kept as "true" or "false"; string and number tokens go through
            // nextString.
            this.type = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
        } else {
            // A JSON null clears type, and nextNull consumes the token.
            this.type = null;
            in.nextNull();
        }
    }

    public void readJson(JsonReader in, FieldIndexReader indexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            readField(in, indexReader.readIndex(in));
        }
        in.endObject();
    }

    protected final void writeJsonIfChanged(JsonWriter out, FieldNameWriter jsonFieldNameWriter) throws IOException {
        if ((Object) this != this.type) {
            jsonFieldNameWriter.writeName(out, 1076);
            out.value(this.type);
        }
    }
}
