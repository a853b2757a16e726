/*
 * Pairs a numeric group id with a group name and converts them to and from JSON by hand: the id
 * goes through Gson's long adapter and the name is handled as plain text. It is the element type
 * of GetSubscriberDetailsResp's group list. It has no base class, so unknown keys are skipped.
 */
package com.dorbebex.global.common.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class SubscriberGroup {

    private long groupId;
    private String groupName;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();
        o.writeName(out, 1056);
        // groupId is boxed into a Long for the adapter call and is always written, as 0 when it
        // was never set.
        TypeAdapterHelper.adapterFor(gson, long.class, groupId).write(out, groupId);

        // Reference check against this; never equal, so the field is always written
        if ((Object) this != groupName) {
            o.writeName(out, 717);
            out.value(this.groupName);
        }

        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = reader.readIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {

                case 627: {
                    if (notNull) {
                        this.groupName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.groupName = null;

                    break;
                }

                case 350: {
                    if (notNull) {

                        // Gson's Long adapter also takes a quoted number such as "42", and it
                        // throws JsonSyntaxException for a value it cannot parse as a long. The
                        // notNull test keeps the unboxing from ever meeting null, and a JSON null
                        // leaves groupId unchanged.
                        this.groupId = ((Long) gson.getAdapter(Long.class).read(in)).longValue();
                        continue;
                    }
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
