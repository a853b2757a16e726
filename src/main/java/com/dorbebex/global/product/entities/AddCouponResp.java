/*
 * Holds the coupon fields of an add-coupon HTTP response and moves them to and from JSON with
 * Gson's streaming JsonWriter and JsonReader. writeFields emits each field under a name chosen by
 * FieldNameWriter from an integer index, then lets BaseHttpResp append its own fields through
 * writeBaseFields before the object is closed. readFields walks the object's members, maps each
 * name to an integer with FieldIndexReader and switches on it; indices it does not know go to
 * readBaseField. Both methods expect the stream to be at the start of an object and leave it just
 * past that object's end.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

/**
 * add coupon response
 *
 */
public class AddCouponResp extends BaseHttpResp {

    /**
     * Coupon info
     */
    private String errorTip;

    /**
     * Coupon info
     */
    private String batchCode;

    /**
     * Coupon info
     */
    private String batchName;

    /**
     * The six tip strings are stored and serialized independently; nothing in this class picks one
     * of them by platform or by state, so the caller decides which to show.
     */
    private String pcReviceSuccTip;

    private String wapReviceSuccTip;

    private String appReviceSuccTip;

    private String pcReviceFinishTip;

    private String wapReviceFinishTip;

    private String appReviceFinishTip;

    /**
     * Coupon info
     */
    private long receiveStartTime;

    /**
     * Coupon info
     */
    private long receiveEndTime;

    /**
     * Coupon info
     */
    private int state;

    /**
     * Coupon info
     */
    private int activityHashcode;

    /**
     * activityHashcode is a plain stored int, set from JSON or by the setter; this class never
     * computes it from its other fields, and it is unrelated to hashCode().
     */
    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getPcReviceSuccTip() {
        return pcReviceSuccTip;
    }

    public void setPcReviceSuccTip(String pcReviceSuccTip) {
        this.pcReviceSuccTip = pcReviceSuccTip;
    }

    public String getWapReviceSuccTip() {
        return wapReviceSuccTip;
    }

    public void setWapReviceSuccTip(String wapReviceSuccTip) {
        this.wapReviceSuccTip = wapReviceSuccTip;
    }

    public String getAppReviceSuccTip() {
        return appReviceSuccTip;
    }

    public void setAppReviceSuccTip(String appReviceSuccTip) {
        this.appReviceSuccTip = appReviceSuccTip;
    }

    public String getPcReviceFinishTip() {
        return pcReviceFinishTip;
    }

    public void setPcReviceFinishTip(String pcReviceFinishTip) {
        this.pcReviceFinishTip = pcReviceFinishTip;
    }

    public String getWapReviceFinishTip() {
        return wapReviceFinishTip;
    }

    public void setWapReviceFinishTip(String wapReviceFinishTip) {
        this.wapReviceFinishTip = wapReviceFinishTip;
    }

    public String getAppReviceFinishTip() {
        return appReviceFinishTip;
    }

    public void setAppReviceFinishTip(String appReviceFinishTip) {
        this.appReviceFinishTip = appReviceFinishTip;
    }

    public long getReceiveStartTime() {
        return receiveStartTime;
    }

    public void setReceiveStartTime(long receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public long getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(long receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Writes the members in a fixed order: the nine strings, then the two long times, then state
     * and activityHashcode, and last the base-class fields. The caller must not have opened the
     * object, because this method opens and closes it.
     */
    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter)
            throws IOException {
        writer.beginObject();
        // The guard compares this object with a String field, and the two can never be the same
        // reference, so it always passes and every string is written. A null field goes to
        // writer.value(String) as null and becomes a JSON null, or is dropped with its pending
        // name by a writer that does not serialize nulls.
        if ((Object) AddCouponResp.this != this.errorTip) {
            fieldNameWriter.writeFieldName(writer, 420);
            writer.value(AddCouponResp.this.errorTip);
        }
        if ((Object) AddCouponResp.this != this.batchCode) {
            fieldNameWriter.writeFieldName(writer, 161);
            writer.value(AddCouponResp.this.batchCode);
        }
        if ((Object) AddCouponResp.this != this.batchName) {
            fieldNameWriter.writeFieldName(writer, 461);
            writer.value(AddCouponResp.this.batchName);
        }
        if ((Object) AddCouponResp.this != this.pcReviceSuccTip) {
            fieldNameWriter.writeFieldName(writer, 334);
            writer.value(AddCouponResp.this.pcReviceSuccTip);
        }
        if ((Object) AddCouponResp.this != this.wapReviceSuccTip) {
            fieldNameWriter.writeFieldName(writer, 426);
            writer.value(AddCouponResp.this.wapReviceSuccTip);
        }
        if ((Object) AddCouponResp.this != this.appReviceSuccTip) {
            fieldNameWriter.writeFieldName(writer, 641);
            writer.value(AddCouponResp.this.appReviceSuccTip);
        }
        if ((Object) AddCouponResp.this != this.pcReviceFinishTip) {
            fieldNameWriter.writeFieldName(writer, 474);
            writer.value(AddCouponResp.this.pcReviceFinishTip);
        }
        if ((Object) AddCouponResp.this != this.wapReviceFinishTip) {
            fieldNameWriter.writeFieldName(writer, 857);
            writer.value(AddCouponResp.this.wapReviceFinishTip);
        }
        if ((Object) AddCouponResp.this != this.appReviceFinishTip) {
            fieldNameWriter.writeFieldName(writer, 454);
            writer.value(AddCouponResp.this.appReviceFinishTip);
        }
        // The two times are primitives with no guard, so both keys are written every time, with 0
        // when no time was ever set.
        fieldNameWriter.writeFieldName(writer, 687);
        Class<Long> cls = long.class;
        // Autoboxing turns the primitive into a Long so it can pass through a TypeAdapter<Long>;
        // cls is long.class, not Long.class, and TypeAdapterHelper.adapterFor returns the adapter
        // that writes it.
        Long l = AddCouponResp.this.receiveStartTime;
        TypeAdapter<Long> typeAdapter = TypeAdapterHelper.adapterFor(gson, cls, l);
        typeAdapter.write(writer, l);

        fieldNameWriter.writeFieldName(writer, 77);
        Class<Long> cls2 = long.class;
        Long l2 = AddCouponResp.this.receiveEndTime;
        TypeAdapter<Long> typeAdapter2 = TypeAdapterHelper.adapterFor(gson, cls2, l2);
        typeAdapter2.write(writer, l2);

        // state and activityHashcode are written as plain JSON numbers through
        // writer.value(Number); like the times, they are always present and default to 0.
        fieldNameWriter.writeFieldName(writer, 290);
        writer.value(Integer.valueOf(AddCouponResp.this.state));

        fieldNameWriter.writeFieldName(writer, 909);
        writer.value(Integer.valueOf(AddCouponResp.this.activityHashcode));

        // The base fields go inside the same object, so the beginObject and endObject here bracket
        // both this class's keys and those of BaseHttpResp.
        writeBaseFields(writer, fieldNameWriter);
        writer.endObject();
    }

    /**
     * Reads one JSON object into this instance, changing only fields whose keys appear, so absent
     * keys keep their current values. Every pass of the loop must consume exactly one value per
     * key, otherwise endObject will not find the closing brace.
     */
    public final void readFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldNameReader)
            throws IOException {
        boolean peek;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldIndex = fieldNameReader.nextFieldIndex(jsonReader);
            // peek is true for any value other than JSON null; a null token is not consumed inside
            // the switch but after it, for every known key.
            JsonToken peek2 = jsonReader.peek();
            JsonToken jsonToken = JsonToken.NULL;
            if (peek2 != jsonToken) {
                peek = true;
            } else {
                peek = false;
            }
            // These case numbers are not the ones writeFields passes for the same field (errorTip
            // is 420 there and 236 here), so renumbering in one method does not carry over to the
            // other.
            switch (nextFieldIndex) {
                // A primitive long cannot hold null, so a JSON null for receiveEndTime leaves the
                // old value untouched; only the nextNull after the switch consumes the token.
                case 772:
                    if (!peek) {
                        break;
                    } else {
                        // The null check above means the adapter always sees a real value, so
                        // longValue() never runs on a null result here; Gson's own Long adapter
                        // reports a malformed number as JsonSyntaxException.
                        this.receiveEndTime =
                                gson.getAdapter(Long.class).read(jsonReader).longValue();
                        break;
                    }
                case 245:
                    if (!peek) {
                        // For string fields a JSON null does clear the field, unlike the primitive
                        // fields, which keep their previous value.
                        this.batchCode = null;
                        break;
                    } else {
                        boolean peek3;
                        // A JSON boolean is stored as its text, so true becomes "true"; any other
                        // token goes to nextString, which in Gson also accepts numbers, so 42
                        // becomes "42", and throws for an object or an array.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek3 = true;
                        } else {
                            peek3 = false;
                        }
                        if (peek3) {
                            this.batchCode = jsonReader.nextString();
                            break;
                        } else {
                            this.batchCode = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                case 236:
                    if (!peek) {
                        this.errorTip = null;
                        break;
                    } else {
                        boolean peek4;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek4 = true;
                        } else {
                            peek4 = false;
                        }
                        if (peek4) {
                            this.errorTip = jsonReader.nextString();
                            break;
                        } else {
                            this.errorTip = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                // state has no null branch: a null leaves it unchanged, and the token is consumed
                // after the switch.
                case 318:
                    if (!peek) {
                        break;
                    } else {
                        try {
                            // nextInt accepts an integral number or a quoted one such as "3"; a
                            // value like 3.5 or "abc" raises NumberFormatException, which is
                            // rethrown as JsonSyntaxException so callers see a single Gson parse
                            // error type.
                            this.state = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                case 301:
                    if (!peek) {
                        break;
                    } else {
                        try {
                            // activityHashcode follows the same rules as state; a value beyond int
                            // range, such as 3000000000, also fails here.
                            this.activityHashcode = jsonReader.nextInt();
                            break;
                        } catch (NumberFormatException e2) {
                            throw new JsonSyntaxException(e2);
                        }
                    }
                case 328:
                    if (!peek) {
                        this.pcReviceSuccTip = null;
                        break;
                    } else {
                        boolean peek5;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek5 = true;
                        } else {
                            peek5 = false;
                        }
                        if (peek5) {
                            this.pcReviceSuccTip = jsonReader.nextString();
                            break;
                        } else {
                            this.pcReviceSuccTip = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                case 462:
                    if (!peek) {
                        this.appReviceSuccTip = null;
                        break;
                    } else {
                        boolean peek9;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek9 = true;
                        } else {
                            peek9 = false;
                        }
                        if (peek9) {
                            this.appReviceSuccTip = jsonReader.nextString();
                            break;
                        } else {
                            this.appReviceSuccTip = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                case 704:
                    if (!peek) {
                        this.pcReviceFinishTip = null;
                        break;
                    } else {
                        boolean peek10;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek10 = true;
                        } else {
                            peek10 = false;
                        }
                        if (peek10) {
                            this.pcReviceFinishTip = jsonReader.nextString();
                            break;
                        } else {
                            this.pcReviceFinishTip = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                case 736:
                    if (!peek) {
                        this.wapReviceFinishTip = null;
                        break;
                    } else {
                        boolean peek11;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek11 = true;
                        } else {
                            peek11 = false;
                        }
                        if (peek11) {
                            this.wapReviceFinishTip = jsonReader.nextString();
                            break;
                        } else {
                            this.wapReviceFinishTip = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                case 857:
                    if (!peek) {
                        this.appReviceFinishTip = null;
                        break;
                    } else {
                        boolean peek12;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek12 = true;
                        } else {
                            peek12 = false;
                        }
                        if (peek12) {
                            this.appReviceFinishTip = jsonReader.nextString();
                            break;
                        } else {
                            this.appReviceFinishTip = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                case 1177:
                    if (!peek) {
                        this.wapReviceSuccTip = null;
                        break;
                    } else  {
                        boolean peek13;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek13 = true;
                        } else {
                            peek13 = false;
                        }
                        if (peek13) {
                            this.wapReviceSuccTip = jsonReader.nextString();
                            break;
                        } else {
                            this.wapReviceSuccTip = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                // receiveStartTime mirrors receiveEndTime: a null keeps the previous value, and
                // anything else goes through Gson's Long adapter.
                case 1028:
                    if (!peek) {
                        break;
                    } else {
                        this.receiveStartTime =
                                gson.getAdapter(Long.class).read(jsonReader).longValue();
                        break;
                    }
                case 1132:
                    if (!peek) {
                        this.batchName = null;
                        break;
                    } else {
                        boolean peek14;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            peek14 = true;
                        } else {
                            peek14 = false;
                        }
                        if (peek14) {
                            this.batchName = jsonReader.nextString();
                            break;
                        } else {
                            this.batchName = Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                    }
                // Unknown indices are handed off and continue skips the null check below.
                // readBaseField must therefore consume the value, including a null.
                default:
                    readBaseField(gson, jsonReader, nextFieldIndex);
                    continue;
            }
            // Runs after every known case. When the value was null nothing has read it yet, so
            // nextNull consumes it; without this, the next nextFieldIndex call would find the
            // reader on the null instead of on a name.
            if (!peek) {
                jsonReader.nextNull();
            }
        }
        // endObject needs every member consumed, which is why each branch above either reads the
        // value or leaves it to the nextNull step.
        jsonReader.endObject();
    }
}
