/*
 * Carries a list of logistics log entries, a delivery name, a delivery number and an integer
 * activityHashCode on top of the base response. The Parcel path stores the list through
 * OrderLogisticsLog's own Parcelable support, then the two strings, then the integer, after the
 * base fields. The JSON path writes keys by FieldNameWriter index and uses a generic type token
 * adapter for the list. readJsonFields maps FieldIndexReader indices back to fields, turns
 * booleans into strings for the two text fields, and passes every other index to the base reader.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.OrderLogisticsLogListTypeToken;
import o.TypeAdapterHelper;

public class QueryUserOrderLogisticsResp extends BaseHttpResp {
    private List<OrderLogisticsLog> orderLogisticsLogList;//物流信息
    private String deliveryName;//物流方式
    private String deliveryNumber;//物流单号
    private int activityHashCode;

    public int getActivityHashCode() {
        return activityHashCode;
    }

    public void setActivityHashCode(int activityHashCode) {
        this.activityHashCode = activityHashCode;
    }

    public List<OrderLogisticsLog> getOrderLogisticsLogList() {
        return orderLogisticsLogList;
    }

    public void setOrderLogisticsLogList(List<OrderLogisticsLog> orderLogisticsLogList) {
        this.orderLogisticsLogList = orderLogisticsLogList;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes each element through its own writeToParcel with no class name, so
        // the constructor must read it with OrderLogisticsLog.CREATOR. A null list is written as a
        // marker and comes back as null.
        dest.writeTypedList(this.orderLogisticsLogList);
        dest.writeString(this.deliveryName);
        dest.writeString(this.deliveryNumber);
        // The order list, name, number, then the integer must match the reads in the Parcel
        // constructor.
        dest.writeInt(this.activityHashCode);
    }

    public QueryUserOrderLogisticsResp() {
    }

    protected QueryUserOrderLogisticsResp(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each element with the given CREATOR, mirroring
        // writeTypedList above.
        this.orderLogisticsLogList = in.createTypedArrayList(OrderLogisticsLog.CREATOR);
        this.deliveryName = in.readString();
        this.deliveryNumber = in.readString();
        this.activityHashCode = in.readInt();
    }

    public static final Parcelable.Creator<QueryUserOrderLogisticsResp> CREATOR = new Parcelable.Creator<QueryUserOrderLogisticsResp>() {
        @Override
        public QueryUserOrderLogisticsResp createFromParcel(Parcel source) {
            return new QueryUserOrderLogisticsResp(source);
        }

        @Override
        public QueryUserOrderLogisticsResp[] newArray(int size) {
            return new QueryUserOrderLogisticsResp[size];
        }
    };

    public final void writeJsonBody(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if(this!=this.orderLogisticsLogList) {
            fieldNameWriter.writeFieldName(out, 471);
            // The token keeps the generic element type so Gson serializes entries as
            // OrderLogisticsLog and not as raw objects.
            TypeToken<List<OrderLogisticsLog>> orderLogisticsLogListType = new OrderLogisticsLogListTypeToken();
            // The adapter for the list comes from TypeAdapterHelper, given Gson, the token and the
            // current list value, and it writes the whole array as this key's value.
            TypeAdapter<List<OrderLogisticsLog>> orderLogisticsLogListTypeAdapter = TypeAdapterHelper.adapterFor(gson, orderLogisticsLogListType, this.orderLogisticsLogList);
            orderLogisticsLogListTypeAdapter.write(out, this.orderLogisticsLogList);
        }
        if((Object) this!=this.deliveryName){
            fieldNameWriter.writeFieldName(out, 837);
            out.value(this.deliveryName);
        }
        if((Object) this!=this.deliveryNumber){
            fieldNameWriter.writeFieldName(out, 571);
            out.value(this.deliveryNumber);
        }
        fieldNameWriter.writeFieldName(out, 398);
        // activityHashCode is written as a plain integer with no special handling.
        out.value(Integer.valueOf(this.activityHashCode));

        // Base fields are appended last, inside the same object.
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readJsonFields(Gson gson, JsonReader in, FieldIndexReader fieldIndex) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int ordinalValue = fieldIndex.readFieldIndex(in);
            // Null is detected before the switch because each branch must consume it with nextNull
            // instead of a typed read.
            boolean assigned = in.peek() != JsonToken.NULL;
            switch (ordinalValue) {
                case 275:
                    if(assigned) {
                        TypeToken<List<OrderLogisticsLog>> orderLogisticsLogListType = new OrderLogisticsLogListTypeToken();
                        TypeAdapter<List<OrderLogisticsLog>> orderLogisticsLogListTypeAdapter = gson.getAdapter(orderLogisticsLogListType);
                        // The array is read through Gson's adapter for the same generic token, so
                        // the elements are built as OrderLogisticsLog.
                        orderLogisticsLogList = orderLogisticsLogListTypeAdapter.read(in);
                    }else{
                        // A JSON null leaves the list null, not empty.
                        orderLogisticsLogList = null;
                        in.nextNull();
                    }
                    break;
                case 392:
                    if(assigned) {
                        // A JSON boolean becomes the text "true" or "false". Numbers are taken as
                        // text by nextString, so 12345 becomes "12345".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            deliveryName = in.nextString();
                        } else {
                            boolean boolIn = in.nextBoolean();
                            deliveryName = Boolean.toString(boolIn);
                        }
                    }else{
                        in.nextNull();
                        // The null token is consumed first, then the field is cleared, so a null
                        // name replaces any earlier value.
                        deliveryName =null;
                    }
                    break;
                case 753:
                    if(assigned) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            deliveryNumber = in.nextString();
                        } else {
                            boolean boolIn = in.nextBoolean();
                            deliveryNumber = Boolean.toString(boolIn);
                        }
                    }else{
                        in.nextNull();
                        deliveryNumber =null;
                    }
                    break;
                case 870:
                    if(assigned) {
                        try {
                            // A non-integer value such as 3.7 becomes a JsonSyntaxException. A
                            // null keeps the current value.
                            activityHashCode = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                default:
                    // This is the last label, so the missing break has no effect. Unknown and base
                    // indices are still consumed by the base reader.
                    readBaseField(gson, in, ordinalValue);
            }
        }
        in.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
