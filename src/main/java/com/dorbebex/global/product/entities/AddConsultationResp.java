package com.dorbebex.global.product.entities;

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

/**
 * add consultation response
 *
 */
public class AddConsultationResp extends BaseHttpResp {
    /**
     * No special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the base class data is parcelled. The Parcel constructor must read back exactly
        // what super writes, in the same order.
        super.writeToParcel(out, flags);
    }

    /**
     * Creator required for class implementing the parcelable interface.
     */
    public static final Parcelable.Creator<AddConsultationResp> CREATOR = new Parcelable.Creator<AddConsultationResp>() {
        @Override
        public AddConsultationResp createFromParcel(Parcel source) {
            return new AddConsultationResp(source);
        }

        @Override
        public AddConsultationResp[] newArray(int size) {
            return new AddConsultationResp[size];
        }
    };

    public AddConsultationResp() {

    }

    /**
     * Creates a new instance of this class from a Parcel.
     *
     * @param in The Parcel containing the data representing the parcel object.
     */
    protected AddConsultationResp(Parcel in) {
        // Consumes exactly what writeToParcel wrote, which is only the base class data.
        super(in);
    }

    public final void writeFields(JsonWriter writer, FieldNameWriter fieldNameWriter)
            throws IOException {
        writer.beginObject();
        // Base fields are written inside this same JSON object, before it is closed.
        writeBaseFields(writer, fieldNameWriter);
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.nextFieldIndex(in);
            // No field belongs to this class, so every index goes to readBaseField. It must
            // consume the value itself, null or not.
            readBaseField(gson, in, fieldIndex);
        }
        in.endObject();
    }
}
