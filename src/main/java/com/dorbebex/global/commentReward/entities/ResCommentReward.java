/*
 * Holds a comment-reward response and streams it to and from JSON by hand, next to the fields
 * inherited from BaseHttpResp. writeFields emits each of its own fields under a numeric name
 * index, then calls writeBaseFields inside the same object. readFields walks the object's keys and
 * maps each one to an index through the FieldIndexReader. It fills the matching field and hands
 * any index it does not know to readBaseField. The indices used for writing differ from the case
 * numbers matched when reading (queryTag is written as 299 but read as 1066), so the two methods
 * must be changed together.
 */
package com.dorbebex.global.commentReward.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class ResCommentReward extends BaseHttpResp {

    int type;
    String name;
    int limit;
    String appPrizeTip;
    String appNotPrizeTip;

    int queryTag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getAppPrizeTip() {
        return appPrizeTip;
    }

    public void setAppPrizeTip(String appPrizeTip) {
        this.appPrizeTip = appPrizeTip;
    }

    public String getAppNotPrizeTip() {
        return appNotPrizeTip;
    }

    public void setAppNotPrizeTip(String appNotPrizeTip) {
        this.appNotPrizeTip = appNotPrizeTip;
    }

    public int getQueryTag() {
        return queryTag;
    }

    public void setQueryTag(int queryTag) {
        this.queryTag = queryTag;
    }

    /**
     * The ints are always written, so a limit that was never set goes out as 0. A null string is
     * passed to JsonWriter.value, which writes a JSON null, or drops the pair when the writer does
     * not serialize nulls.
     */
    public final void writeFields(JsonWriter out, FieldNameWriter o) throws IOException {
        out.beginObject();
        o.writeName(out, 299);
        out.value(Integer.valueOf(this.queryTag));
        o.writeName(out, 1076);
        out.value(Integer.valueOf(this.type));

        // Reference check against this; never equal, so the field is always written
        if ((Object) this != name) {
            o.writeName(out, 1133);
            out.value(this.name);
        }

        o.writeName(out, 123);
        out.value(Integer.valueOf(this.limit));


        if ((Object) this != appPrizeTip) {
            o.writeName(out, 660);
            out.value(this.appPrizeTip);
        }


        if ((Object) this != appNotPrizeTip) {
            o.writeName(out, 339);
            out.value(this.appNotPrizeTip);
        }

        // Base fields go into the same JSON object, so this call has to stay before endObject.
        writeBaseFields(out, o);

        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = reader.readIndex(in);
            // This is peeked before dispatch so that each case can tell a JSON null apart. A case
            // that breaks leaves the null for the nextNull at the bottom of the loop.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {

                case 1066: {
                    if (notNull) {
                        try {
                            // nextInt also accepts a quoted number such as "5". A value like 2.5
                            // or 3000000000 makes it throw NumberFormatException, which is
                            // rethrown as JsonSyntaxException. A JSON null breaks out instead and
                            // leaves queryTag as it was.
                            this.queryTag = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }

                    break;
                }
                case 515: {
                    if (notNull) {
                        try {
                            this.type = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }

                    break;
                }
                case 754: {
                    if (notNull) {
                        // A boolean token is stored as its text, so true becomes "true", and
                        // nextString returns a number as its literal text. A JSON null clears the
                        // field before falling to nextNull.
                        this.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.name = null;

                    break;
                }
                case 975: {
                    if (notNull) {
                        try {
                            this.limit = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        continue;
                    }

                    break;
                }
                case 130: {
                    if (notNull) {
                        this.appPrizeTip = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.appPrizeTip = null;

                    break;
                }
                case 452: {
                    if (notNull) {
                        this.appNotPrizeTip = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        continue;
                    } else this.appNotPrizeTip = null;

                    break;
                }
                default: {
                    // The loop moves on without reading the value, so readBaseField must consume
                    // it for any index, whether the base class knows that index or not.
                    readBaseField(gson, in, index);
                    continue;
                }
            }
            // Only cases that broke on a JSON null reach here; this consumes that null so the
            // reader moves to the next key.
            in.nextNull();
        }
    in.endObject();
}
}
