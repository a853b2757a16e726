/*
 * Response type for an invoice update that adds no fields of its own: parcelling and JSON work
 * only on the state inherited from BaseHttpResp.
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
 * 更新发票信息返回
 */
public class UpdateInvoiceInfoResponse extends BaseHttpResp {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base fields are written, and the Parcel constructor reads only those back
        // through super(in).
        super.writeToParcel(dest, flags);
    }

    public UpdateInvoiceInfoResponse() {
    }

    protected UpdateInvoiceInfoResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<UpdateInvoiceInfoResponse> CREATOR = new Parcelable.Creator<UpdateInvoiceInfoResponse>() {
        @Override
        public UpdateInvoiceInfoResponse createFromParcel(Parcel source) {
            return new UpdateInvoiceInfoResponse(source);
        }

        @Override
        public UpdateInvoiceInfoResponse[] newArray(int size) {
            return new UpdateInvoiceInfoResponse[size];
        }
    };

    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            reader.peek();
            // Every member, known or not, goes to readBaseField, which must consume its value for
            // the loop to reach the next name.
            this.readBaseField(gson, reader, fieldIndex);
        }

        reader.endObject();
    }

    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // Nothing comes before the base fields, so the object holds only what writeBaseFields
        // emits.
        this.writeBaseFields(writer, nameWriter);
        writer.endObject();
    }
}
