/*
 * Holds a success flag, a source string and a map of SystemConfigInfo entries keyed by string,
 * each with hand-written JSON streaming. The flag is written directly and read through Gson's
 * Boolean adapter, and the string is handled as text. The map goes through Gson adapters for the
 * SystemConfigInfoMapToken type. It has no base class, so readFields skips unknown keys.
 */
package com.dorbebex.global.common.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SystemConfigInfoMapToken;
import o.TypeAdapterHelper;

public class SystemConfig {
    /**
     * Starts false and stays false when the JSON omits the key or gives null for it.
     */
    private boolean isSuccess = false;
    private String isFrom;
    private Map<String,SystemConfigInfo> systemConfigInfos;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

    public void setSystemConfigInfos(Map<String, SystemConfigInfo> systemConfigInfos) {
        this.systemConfigInfos = systemConfigInfos;
    }

    public Map<String, SystemConfigInfo> getSystemConfigInfos() {
        return systemConfigInfos;
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();
        o.writeName(out, 210);
        // The flag is always written, as a bare JSON true or false.
        out.value(this.isSuccess);

        // Reference check against this; never equal, so the field is always written
        if ((Object) this != isFrom) {
            o.writeName(out, 264);
            out.value(this.isFrom);
        }


        // This is the same reference test as above, so the map's key is written even when the map
        // is null.
        if ( this != systemConfigInfos) {
            o.writeName(out, 1146);
            final Map<String,SystemConfigInfo> o_tmp = systemConfigInfos;
            TypeAdapterHelper.adapterFor(gson, new SystemConfigInfoMapToken(), o_tmp).write(out, o_tmp);
        }

        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = reader.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {

                case 1033: {
                    if (notNull) {
                        // Gson's Boolean adapter also takes a string token and parses it with
                        // Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false. The
                        // result is unboxed, and the notNull test keeps it from being null.
                        this.isSuccess = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        continue;
                    }
                    break;
                }

                case 1090: {
                    if (notNull) {
                        this.isFrom = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.isFrom = null;

                    break;
                }

                case 812: {
                    if (notNull) {
                        // Read index 812 and write index 1146 are the same pair used for the field
                        // of the same name in NavigationBarSkinResp. A JSON null clears the map.
                        this.systemConfigInfos = (Map<String,SystemConfigInfo>) gson.getAdapter(new SystemConfigInfoMapToken()).read(in);
                        continue;
                    } else this.systemConfigInfos = null;

                    break;
                }
                default: {
                    in.skipValue();
                    continue;
                }
            }
            in.nextNull();
        }
    in.endObject();
}
}
