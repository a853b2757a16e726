/*
 * Holds a version code and a version name as strings and copies them to and from a JSON object by
 * hand. It uses numeric name indices on write and numeric key indices on read. It has no base
 * class, so readFields skips any key it does not match instead of delegating it.
 */
package com.dorbebex.global.common.entities;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class ForceUpdateVersion {

    private String versionCode;
    private String versionName;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final void writeFields(JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();

        // Reference check against this; never equal, so the field is always written
        if ((Object) this != versionCode) {
            o.writeName(out, 48);
            out.value(this.versionCode);
        }


        if ((Object) this != versionName) {
            o.writeName(out, 593);
            out.value(this.versionName);
        }

        out.endObject();
    }

    public final void readFields(JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = reader.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {

                case 386: {
                    if (notNull) {
                        // versionCode is read as text whatever the token is: a number 1020 comes
                        // back as "1020" and a boolean true as "true".
                        this.versionCode = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.versionCode = null;

                    break;
                }

                case 941: {
                    if (notNull) {
                        this.versionName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.versionName = null;

                    break;
                }
                default: {
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // an unknown key cannot leave the reader in the middle of a value.
                    in.skipValue();
                    continue;
                }
            }
            // Only JSON nulls reach here; the case above has already set the field to null, and
            // this consumes the token.
            in.nextNull();
        }
    in.endObject();
}
}
