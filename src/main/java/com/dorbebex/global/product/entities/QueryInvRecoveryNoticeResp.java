/*
 * Holds two boolean flags on top of BaseHttpResp and writes them to, and reads them from, one JSON
 * object together with the base fields. Both flags are read through Gson's Boolean adapter. Each
 * flag keeps its previous value when the JSON holds null or omits the key.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class QueryInvRecoveryNoticeResp extends BaseHttpResp {

    /**
     * 是否订阅
     */
    private boolean isSet;

    /**
     * 是否非登录态
     */
    private boolean isNotLogin;

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public boolean isNotLogin() {
        return isNotLogin;
    }

    public void setNotLogin(boolean notLogin) {
        isNotLogin = notLogin;
    }

    /**
     * No Gson instance is needed here because both values are plain booleans written directly,
     * ahead of the base fields in the same object.
     */
    public final void writeRecoveryNoticeFields(JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        fieldNameWriter.writeName(out, 227);
        out.value(isNotLogin);
        fieldNameWriter.writeName(out, 1180);
        out.value(isSet);
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readRecoveryNoticeFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldIndexReader.readIndex(in);
            boolean isNull;
            // isNull is true when a real value follows rather than JSON null.
            isNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 739:
                    if (isNull) {
                        // The Boolean adapter yields null only for a JSON null token, which the
                        // else branch handles, so unboxing here always sees a value.
                        isNotLogin = ((Boolean) gson.getAdapter(Boolean.class).read(in)).booleanValue();
                    } else {
                        in.nextNull();
                    }
                    break;
                case 1133:
                    if (isNull) {
                        isSet = ((Boolean) gson.getAdapter(Boolean.class).read(in)).booleanValue();
                    } else {
                        in.nextNull();
                    }
                    break;
                default:
                    // Unmatched indices are passed to readBaseField from the base class.
                    readBaseField(gson, in, index);
                    break;
            }
        }
        in.endObject();
    }
}
