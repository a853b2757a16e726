/*
 * Wraps one NavigationBarSkinsBean together with the response fields of BaseHttpResp. The bean
 * itself is encoded and decoded by Gson adapters for its class; this class only places it under
 * its key and passes every other key to the base class.
 */
package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class NavigationBarSkinResp extends BaseHttpResp {

    private NavigationBarSkinsBean systemConfigInfos;

    public NavigationBarSkinsBean getSystemConfigInfos() {
        return systemConfigInfos;
    }

    public void setSystemConfigInfos(NavigationBarSkinsBean systemConfigInfos) {
        this.systemConfigInfos = systemConfigInfos;
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();

        // Reference check against this; never equal, so the field is always written
        if ((Object) this != systemConfigInfos) {
            o.writeName(out, 1146);
            final NavigationBarSkinsBean o_tmp = systemConfigInfos;
            // The bean is handed to the adapter even when it is null, so how a missing bean
            // appears in the output depends on that adapter.
            TypeAdapterHelper.adapterFor(gson, NavigationBarSkinsBean.class, o_tmp).write(out, o_tmp);
        }

        writeBaseFields(out, o);

        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = reader.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {

                case 812: {
                    if (notNull) {
                        // The bean adapter consumes the whole nested object. A JSON null instead
                        // sets the field to null and falls through to nextNull.
                        this.systemConfigInfos = (NavigationBarSkinsBean) gson.getAdapter(NavigationBarSkinsBean.class).read(in);
                        continue;
                    } else this.systemConfigInfos = null;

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
