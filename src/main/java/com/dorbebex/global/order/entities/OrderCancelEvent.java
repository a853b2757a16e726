/*
 * Response for an order cancellation that adds no instance fields of its own. Parceling, JSON
 * writing and JSON reading all delegate to BaseHttpResp: writeJson only wraps writeBaseFields in
 * an object, and readJson passes each member index to readBaseField.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * 取消订单信息返回实体
 */

public class OrderCancelEvent extends BaseHttpResp {

    public static final int ERROR = -1;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
    public final void writeJson(JsonWriter writer, FieldNameWriter gson) throws IOException {
        writer.beginObject();
        this.writeBaseFields(writer, gson);
        writer.endObject();
    }

    /**
     * gson2.readIndex must consume the member name; any value that readBaseField leaves unread
     * makes the next readIndex or endObject fail.
     */
    public final void readJson( Gson gson, JsonReader reader, FieldIndexReader gson2) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int readIndex = gson2.readIndex(reader);
            // peek only loads the next token without consuming it, so readBaseField still
            // receives the whole value.
            reader.peek();
            // Every index, known or not, goes to readBaseField, which must consume exactly one
            // value.
            this.readBaseField(gson, reader, readIndex);
        }

        reader.endObject();
    }

    public OrderCancelEvent() {
    }

    /**
     * The parcel holds exactly what BaseHttpResp writes, because writeToParcel adds nothing of its
     * own.
     */
    protected OrderCancelEvent(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<OrderCancelEvent> CREATOR = new Parcelable.Creator<OrderCancelEvent>() {
        @Override
        public OrderCancelEvent createFromParcel(Parcel source) {
            return new OrderCancelEvent(source);
        }

        @Override
        public OrderCancelEvent[] newArray(int size) {
            return new OrderCancelEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
