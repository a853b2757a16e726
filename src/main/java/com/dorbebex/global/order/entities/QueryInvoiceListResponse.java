/*
 * Adds a UserInvoiceInfoVO payload to the fields inherited from BaseHttpResp and carries both
 * through Android Parcels and a Gson stream keyed by numbers from FieldNameWriter and
 * FieldIndexReader. In every direction the superclass handles its own part. writeToParcel and the
 * Parcel constructor put the base fields first, writeJson appends them through writeBaseFields,
 * and readJson passes any key it does not match to readBaseField.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class QueryInvoiceListResponse extends BaseHttpResp {

    private UserInvoiceInfoVO data;

    public UserInvoiceInfoVO getData() {
        return data;
    }

    public void setData(UserInvoiceInfoVO data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields are written first because the Parcel constructor calls super(in)
        // before reading data, and the two orders must match.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    public QueryInvoiceListResponse() {
    }

    protected QueryInvoiceListResponse(Parcel in) {
        super(in);
        // Uses UserInvoiceInfoVO's class loader to resolve the class that writeParcelable
        // recorded; a data value written as null comes back as null.
        data = in.readParcelable(UserInvoiceInfoVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<QueryInvoiceListResponse> CREATOR = new Parcelable.Creator<QueryInvoiceListResponse>() {
        @Override
        public QueryInvoiceListResponse createFromParcel(Parcel source) {
            return new QueryInvoiceListResponse(source);
        }

        @Override
        public QueryInvoiceListResponse[] newArray(int size) {
            return new QueryInvoiceListResponse[size];
        }
    };

    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // The reference check never matches, so a null value is written as well.
        if ((Object) this != data) {
            nameWriter.writeName(writer, 64);
            TypeAdapterHelper.adapterForClass(gson, UserInvoiceInfoVO.class, data).write(writer, data);
        }
        // Fields inherited from BaseHttpResp
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readFieldIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                // Only index 54 maps to data, and 983 is skipped. Any other index goes to
                // readBaseField, which has to consume the value itself because this loop breaks
                // straight after the call.
                if (fieldIndex != 54) {
                    if (fieldIndex != 983) {
                        // Fields inherited from BaseHttpResp
                        readBaseField(gson, reader, fieldIndex);
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                if (hasValue) {
                    data = gson.getAdapter(UserInvoiceInfoVO.class).read(reader);
                    break;
                }
                // A JSON null clears data, and nextNull consumes the token before the loop moves
                // to the next key.
                data = null;
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
