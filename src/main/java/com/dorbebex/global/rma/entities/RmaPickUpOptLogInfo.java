/*
 * Holds a single operateType string for an entry in RmaPickUpInfoVO's pickUpOptLog list and
 * converts it to and from a streaming JSON object. The class is not Parcelable.
 */
package com.dorbebex.global.rma.entities;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class RmaPickUpOptLogInfo {
    private String operateType;

    public String getOperateType() {
        return this.operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void writeJsonFields(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if ((Object) this != this.operateType) {
            // The value is written under index 980 but read back under 933, so the writer index
            // and the reader index are maintained separately.
            fieldNameWriter.writeName(out, 980);
            out.value(this.operateType);
        }
        out.endObject();
    }

    public void readJsonFields(JsonReader in, FieldIndexReader fieldIndexReader2) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            switch (fieldIndexReader2.readFieldIndex(in)) {
                case 933:
                    if (in.peek() != JsonToken.NULL) {
                        // A boolean value is kept as "true" or "false" and a number as its text. A
                        // JSON null clears the field once nextNull has consumed it, and any other
                        // key is skipped.
                        this.operateType = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        break;
                    } else {
                        this.operateType = null;
                        in.nextNull();
                        break;
                    }
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}
