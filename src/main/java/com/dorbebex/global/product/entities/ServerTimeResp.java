/*
 * Carries a server time string and an activity hash code on top of the fields it inherits from
 * BaseHttpResp, and converts both to and from JSON with numeric keys. writeJson emits this class's
 * two fields and then calls writeBaseFields inside the same object. readJson handles its own keys
 * and hands all others to the parent, so both layers share one flat JSON object.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * Server time response bean
 *
 */
public class ServerTimeResp extends BaseHttpResp {
    /**
     * Server time
     **/
    private String serverTime;
    /**
     * Activity hash code
     **/
    private int activityHashcode;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int hashcode) {
        this.activityHashcode = hashcode;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * activityHashcode is always written because it is a primitive defaulting to 0, while
     * serverTime is omitted when null. writeBaseFields runs before endObject so the parent's
     * fields land in the same object.
     */
    public final void writeJson(JsonWriter out, FieldNameWriter jsonFields) throws IOException {
        out.beginObject();
        if (serverTime != null) {
            jsonFields.writeName(out, 906);
            out.value(serverTime);
        }
        jsonFields.writeName(out, 909);
        out.value(Integer.valueOf(activityHashcode));
        writeBaseFields(out, jsonFields);
        out.endObject();
    }

    /**
     * Keys 52 and 301 belong to this class. Every other key goes to BaseHttpResp.readBaseField, which
     * must consume its value to keep the loop in step.
     */
    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fields)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fields.readIndex(in);
            // A JSON null clears serverTime but leaves activityHashcode at its earlier value,
            // since that branch only consumes the null.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 52:
                    if (notNull) {
                        serverTime = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else {
                        serverTime = null;
                        in.nextNull();
                    }
                    break;
                case 301:
                    if (notNull) {
                        try {
                            // A value such as 1.5 makes nextInt throw NumberFormatException, which
                            // is rethrown as Gson's JsonSyntaxException.
                            activityHashcode = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                default:
                    readBaseField(gson, in, index);
                    break;
            }
        }
        in.endObject();
    }
}
