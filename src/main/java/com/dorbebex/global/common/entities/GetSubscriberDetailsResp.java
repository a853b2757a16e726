/*
 * Carries a list of SubscriberGroup entries on top of BaseHttpResp and streams it to and from
 * JSON. The list is written and read through Gson adapters obtained for the
 * SubscriberGroupListToken type, so how each element is encoded is left to the adapter Gson
 * supplies for that type. Base fields are written by writeBaseFields inside the same object, and
 * keys this class does not match are handed to readBaseField.
 */
package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SubscriberGroupListToken;
import o.TypeAdapterHelper;

public class GetSubscriberDetailsResp extends BaseHttpResp {

    private List<SubscriberGroup> subscriberGroups;

    public List<SubscriberGroup> getSubscriberGroups() {
        return subscriberGroups;
    }

    public void setSubscriberGroups(List<SubscriberGroup> subscriberGroups) {
        this.subscriberGroups = subscriberGroups;
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();

        // Reference check against this; never equal, so the field is always written
        if ( this != subscriberGroups) {
            o.writeName(out, 901);
            final List<SubscriberGroup> o_tmp = subscriberGroups;
            // The list is held in a local so that the same reference goes both to the adapter
            // lookup and to write.
            TypeAdapterHelper.adapterFor(gson, new SubscriberGroupListToken(), o_tmp).write(out, o_tmp);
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

                case 1006: {
                    if (notNull) {
                        // The adapter result is cast to the list type without any runtime check on
                        // its elements. A JSON null sets the list to null and falls through to
                        // nextNull.
                        this.subscriberGroups = (List<SubscriberGroup>) gson.getAdapter(new SubscriberGroupListToken()).read(in);
                        continue;
                    } else this.subscriberGroups = null;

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
