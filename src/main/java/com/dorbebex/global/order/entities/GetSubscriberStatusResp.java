/*
 * Adds a single subscription flag to the inherited HTTP response fields and carries it through a
 * Parcel and through index-named JSON. writeToParcel lets the base class write first and then
 * appends one byte, and the Parcel constructor reads them in that same order. writeJson always
 * writes the flag and then the base fields inside one object. readJson handles one index itself,
 * skips 983 and passes the rest to readBaseField.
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
import o.FieldNameWriter;

public class GetSubscriberStatusResp extends BaseHttpResp {

    private boolean subscriberd;

    public boolean isSubscriberd() {
        return subscriberd;
    }

    public void setSubscriberd(boolean subscriberd) {
        this.subscriberd = subscriberd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes before the flag byte, and the constructor calls super(in) before
        // reading that byte; changing the order on only one side would shift every value read
        // afterwards.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.subscriberd ? (byte) 1 : (byte) 0);
    }

    public GetSubscriberStatusResp() {
    }

    protected GetSubscriberStatusResp(Parcel in) {
        super(in);
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.subscriberd = in.readByte() != 0;
    }

    /**
     * Writes this object as JSON, with field names resolved by index, followed by the inherited fields.
     */
    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeName(writer, 874);
        // The flag is a primitive, so it is written on every call, false included, unlike the
        // nullable fields in the other entities.
        writer.value(subscriberd);
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    /**
     * Reads this object from JSON; unknown field indices are handed to the inherited reader.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                int hasValue = reader.peek() != JsonToken.NULL ? 1 : 0;
                if (fieldIndex != 96) {
                    if (fieldIndex != 983) {
                        readBaseField(gson, reader, fieldIndex);
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                if (hasValue != 0) {
                    // Read through Gson's Boolean adapter and unboxed into the primitive; hasValue
                    // has already ruled out a JSON null here.
                    subscriberd = gson.getAdapter(Boolean.class).read(reader);
                    break;
                }
                // A JSON null is consumed but leaves subscriberd at its current value, which is
                // false on a new object.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    public static final Parcelable.Creator<GetSubscriberStatusResp> CREATOR = new Parcelable.Creator<GetSubscriberStatusResp>() {
        @Override
        public GetSubscriberStatusResp createFromParcel(Parcel source) {
            return new GetSubscriberStatusResp(source);
        }

        @Override
        public GetSubscriberStatusResp[] newArray(int size) {
            return new GetSubscriberStatusResp[size];
        }
    };
}
