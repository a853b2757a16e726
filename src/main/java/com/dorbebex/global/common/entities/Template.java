/*
 * Extends BaseHttpResp with an int, activityHashcode, and a map from string to TemplateInfo, and
 * streams both to and from JSON by hand. The map is written and read through Gson adapters for the
 * TemplateInfoMapToken type, and the int is handled directly. Keys the class does not match go to
 * readBaseField. templateMapping has a getter but no setter, so it is filled only through
 * readFields.
 */
package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.TemplateInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TemplateInfoMapToken;
import o.TypeAdapterHelper;

public class Template extends BaseHttpResp
    {

    private int activityHashcode;
    private Map<String,TemplateInfo> templateMapping;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public Map<String, TemplateInfo> getTemplateMapping() {
        return templateMapping;
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();

        // Reference check against this; never equal, so the field is always written
        if ( this != templateMapping) {
            o.writeName(out, 541);
            final Map<String,TemplateInfo> o_tmp = templateMapping;
            TypeAdapterHelper.adapterFor(gson, new TemplateInfoMapToken(), o_tmp).write(out, o_tmp);
        }

        // Written after the map and before the base fields; the int always appears, as 0 when it
        // was never set. Key order in the output does not matter to readFields, which matches keys
        // by index.
        o.writeName(out, 909);
        out.value(Integer.valueOf(this.activityHashcode));

        writeBaseFields(out, o);

        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = reader.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {

                case 513: {
                    if (notNull) {
                        // The map adapter consumes the whole nested object. A JSON null sets
                        // templateMapping to null and falls through to nextNull.
                        this.templateMapping = (Map<String,TemplateInfo>) gson.getAdapter(new TemplateInfoMapToken()).read(in);
                        continue;
                    } else this.templateMapping = null;

                    break;
                }

                case 301: {
                    if (notNull) {
                        try {
                            // A fractional or out-of-range number throws NumberFormatException,
                            // which is rethrown as JsonSyntaxException. A JSON null leaves the
                            // previous value in place.
                            this.activityHashcode = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }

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
