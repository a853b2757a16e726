/*
 * Adds one boolean flag to the BaseHttpResp response fields and writes and reads it inside the
 * same JSON object as the base class. Index 1133 is handled here, and every other index goes to
 * super.readBaseField.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * 订阅售罄补货提醒实体
 */
public class SubscribeInvRecoveryNoticeResp extends BaseHttpResp {
    private boolean isSet;

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public final void writeToJson(JsonWriter out, FieldNameWriter writerKey) throws IOException {
        out.beginObject();
        writerKey.writeName(out, 1180);
        // Written as a JSON boolean; the base fields are then appended before the object is
        // closed.
        out.value(this.isSet);
        super.writeBaseFields(out, writerKey);
        out.endObject();
    }

    public final void readFromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();

        while(true) {
            while(in.hasNext()) {
                int fieldIndex = reader.readIndex(in);
                boolean hasValue = in.peek() != JsonToken.NULL;
                if (fieldIndex != 1133) {
                    super.readBaseField(gson, in, fieldIndex);
                } else if (!hasValue) {
                    // A null flag is consumed and ignored, so isSet keeps its previous value,
                    // which is false on a fresh object.
                    in.nextNull();
                } else {
                    TypeToken token = TypeToken.get(Boolean.class);
                    TypeAdapter adapter = gson.getAdapter(token);
                    // Gson's Boolean adapter returns a Boolean, which is unboxed into the
                    // primitive field.
                    isSet = (Boolean)adapter.read(in);
                }
            }

            in.endObject();
            break;
        }

    }
}
