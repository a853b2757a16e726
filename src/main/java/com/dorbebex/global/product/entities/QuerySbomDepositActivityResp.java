/*
 * Holds a deposit activity response on top of BaseHttpResp: an int, a DepositActivityInfo object
 * and a String code. It converts them to and from one JSON object with Gson's streaming API. The
 * writer emits the code, the info object, the int and then the base fields; the reader matches key
 * indices in any order and passes unknown ones to readBaseField. The ids used for the int (909
 * writing, 301 reading) and for the code (581, 193) are the same ones QueryCouponBySbomResp and
 * RelatedProductNew use for their fields of the same name.
 */
package com.dorbebex.global.product.entities;

import com.android.kit.common.entities.DepositActivityInfo;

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

public class QuerySbomDepositActivityResp extends BaseHttpResp {

    private int activityHashcode;

    private DepositActivityInfo depositActivityInfo;

    private String sbomCode;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public DepositActivityInfo getDepositActivityInfo() {
        return depositActivityInfo;
    }

    public void setDepositActivityInfo(DepositActivityInfo depositActivityInfo) {
        this.depositActivityInfo = depositActivityInfo;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public final void writeDepositActivityFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // always true, so null values are written as well
        if (this != (Object) sbomCode) {
            fieldNameWriter.writeName(out, 581);
            out.value(sbomCode);
        }
        if (this != (Object) depositActivityInfo) {
            fieldNameWriter.writeName(out, 333);
            // The JSON shape of the info object comes from whatever adapter TypeAdapterHelper
            // returns for DepositActivityInfo, not from this method.
            TypeAdapter<DepositActivityInfo> depositActivityInfo_adapter = TypeAdapterHelper.adapterForClass(gson, DepositActivityInfo.class, depositActivityInfo);
            depositActivityInfo_adapter.write(out, depositActivityInfo);
        }
        fieldNameWriter.writeName(out, 909);
        // Always written, so an unset value appears as 0.
        out.value(activityHashcode);
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readDepositActivityFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldIndexReader.readIndex(in);
            boolean isNull;
            // isNull is true when the next token is a value rather than JSON null.
            isNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 193:
                    if (isNull) {
                        // Boolean tokens become the strings true or false. Numbers and strings
                        // come back through nextString as text, so 12345 becomes the string 12345.
                        Object nextValue = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                        sbomCode = (String) nextValue;
                    } else {
                        sbomCode = null;
                        in.nextNull();
                    }
                    break;
                case 301:
                    if (isNull) {
                        try {
                            // A value that is not an int, such as 1.5, makes nextInt throw
                            // NumberFormatException, rethrown as JsonSyntaxException.
                            activityHashcode = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A JSON null keeps the previous int, since an int cannot hold null.
                        in.nextNull();
                    }
                    break;
                case 1199:
                    if (isNull) {
                        // When reading, the adapter comes straight from gson.getAdapter rather
                        // than through TypeAdapterHelper.
                        TypeAdapter<DepositActivityInfo> depositActivityInfo_adapter = gson.getAdapter(DepositActivityInfo.class);
                        depositActivityInfo = depositActivityInfo_adapter.read(in);
                    } else {
                        // A JSON null clears the reference, unlike the int field above.
                        depositActivityInfo = null;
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
