/*
 * Holds a coupon query response on top of BaseHttpResp, an int and a list of CouponCodeData
 * entries, and converts it to and from JSON with Gson's streaming API. writeCouponFields emits the
 * list, the int and the base fields in one object. readCouponFields dispatches each key index to a
 * field and passes unknown indices to readBaseField.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.CouponCodeData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.CouponCodeListToken;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class QueryCouponBySbomResp extends BaseHttpResp {

    private int activityHashcode;

    private List<CouponCodeData> couponCodeData;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public List<CouponCodeData> getCouponCodeData() {
        return couponCodeData;
    }

    public void setCouponCodeData(List<CouponCodeData> couponCodeData) {
        this.couponCodeData = couponCodeData;
    }
    
    /**
     * The inherited fields stay inside the same object because writeBaseFields is called before
     * endObject. The int is written unconditionally, so an unset value appears as 0.
     */
    public final void writeCouponFields(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // always true, so a null list is written as well
        if (this != couponCodeData) {
            fieldNameWriter.writeName(out, 548);
            TypeToken<List<CouponCodeData>> couponCodeList_token = new CouponCodeListToken();
            TypeAdapter<List<CouponCodeData>> couponCodeList_adapter = TypeAdapterHelper.adapterForToken(gson, couponCodeList_token, couponCodeData);
            couponCodeList_adapter.write(out, couponCodeData);
        }
        fieldNameWriter.writeName(out, 909);
        out.value(activityHashcode);
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readCouponFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int index = fieldIndexReader.readIndex(in);
            boolean isNull;
            // isNull holds true when the next token is a value rather than JSON null.
            isNull = in.peek() != JsonToken.NULL;
            switch (index) {
                case 301:
                    if (isNull) {
                        try {
                            // A non-integer such as 3.7 makes nextInt throw NumberFormatException,
                            // which is rethrown as JsonSyntaxException. A JSON null in the else
                            // branch keeps the previous value.
                            activityHashcode = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 917:
                    if (isNull) {
                        TypeToken<List<CouponCodeData>> couponCodeList_token = new CouponCodeListToken();
                        TypeAdapter<List<CouponCodeData>> couponCodeList_adapter = gson.getAdapter(couponCodeList_token);
                        // The token keeps the element type, so Gson builds CouponCodeData objects
                        // rather than generic maps.
                        couponCodeData = couponCodeList_adapter.read(in);
                    } else {
                        // An explicit JSON null clears the list, unlike the int field, which keeps
                        // its old value.
                        couponCodeData = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Other indices go to readBaseField from the base class.
                    readBaseField(gson, in, index);
                    break;
            }
        }
        in.endObject();
    }
}
