/*
 * Adds one isLoginError flag to the BaseHttpResp fields and converts it to and from JSON with
 * Gson's streaming API. The flag is written before the parent's fields, inside one object.
 */
package com.jallevio.login.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class PushTokenResponse extends BaseHttpResp {
    private boolean isLoginError;

    public boolean isLoginError() {
        return this.isLoginError;
    }

    public void setLoginError(boolean isLoginError) {
        this.isLoginError = isLoginError;
    }

    public final void writeFields(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeName(writer, 543);
        writer.value(this.isLoginError);
        this.writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    /**
     * A null for the flag is consumed in place and leaves isLoginError unchanged. Any other index
     * goes to readBaseField, which must consume its value, since no nextNull follows the switch.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return;
            }
            int i = indexReader.readFieldIndex(reader);
            boolean bool = reader.peek() != JsonToken.NULL;
            switch (i) {
                default:
                    readBaseField(gson, reader, i);
                    break;
                case 723:
                    if (bool) {
                        this.isLoginError = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
            }
        }
    }
}
