/*
 * Holds one configuration key and value as strings and converts them to and from JSON by hand.
 * Only the value has a getter, and neither field has a setter, so both are filled only through
 * readFields.
 */
package com.dorbebex.global.common.entities;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class SystemConfigInfo {

    private String systemConfigKey;


    private String systemConfigValue;

    public String getSystemConfigValue() {
        return systemConfigValue;
    }

    /**
     * The key is written before the value. A null string goes through JsonWriter.value, which
     * emits a JSON null or omits the pair when nulls are not serialized.
     */
    public final void writeFields(JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();

        // Reference check against this; never equal, so the field is always written
        if ((Object) this != systemConfigKey) {
            o.writeName(out, 728);
            out.value(this.systemConfigKey);
        }


        if ((Object) this != systemConfigValue) {
            o.writeName(out, 337);
            out.value(this.systemConfigValue);
        }

        out.endObject();
    }

    public final void readFields(JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = reader.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {

                case 24: {
                    if (notNull) {
                        // Any scalar is taken as text: a number 30 becomes "30" and a boolean
                        // false becomes "false". A JSON null clears the key.
                        this.systemConfigKey = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.systemConfigKey = null;

                    break;
                }

                case 748: {
                    if (notNull) {
                        this.systemConfigValue = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.systemConfigValue = null;

                    break;
                }
                default: {
                    // Unknown keys are skipped whole, so extra keys in the input do not stop
                    // parsing.
                    in.skipValue();
                    continue;
                }
            }
            // Consumes the JSON null after its case has already set the field to null.
            in.nextNull();
        }
    in.endObject();
}
}
