/*
 * Carries a response with one boolean flag, enabled, on top of the base HTTP response fields, and
 * moves it through both Android parcels and Gson streams. The parcel constructor and writeToParcel
 * must keep the same order: base fields first, then the flag as one byte. writeBody and readBody
 * convert to and from JSON, with field names and indices supplied by the writer and reader objects
 * passed in, and indices this type does not handle go to readBaseField.
 */
package com.dorbebex.global.rma.manager;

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

public class CreateRmaOrderResp extends BaseHttpResp {
    public static final Parcelable.Creator<CreateRmaOrderResp> CREATOR = new Parcelable.Creator() {

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new CreateRmaOrderResp[i];
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new CreateRmaOrderResp(parcel);
        }
    };
    /**
     * Defaults to true, so a JSON body without the flag, or with it set to null, leaves it true.
     */
    public boolean enabled = true;

    @Override // android.os.Parcelable, com.android.vmalldata.bean.BaseHttpResp
    public int describeContents() {
        return 0;
    }

    public CreateRmaOrderResp() {
    }

    protected CreateRmaOrderResp(Parcel parcel) {
        super(parcel);
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.enabled = parcel.readByte() != 0;
    }

    @Override // android.os.Parcelable, com.android.vmalldata.bean.BaseHttpResp
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
    }

    public final void writeBody(JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        fieldNameWriter.write(jsonWriter, 1067);
        jsonWriter.value(this.enabled);
        writeBaseFields(jsonWriter, fieldNameWriter);
        jsonWriter.endObject();
    }

    public final void readBody(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader2) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader2.readFieldIndex(jsonReader);
            while (true) {
                boolean notNull = jsonReader.peek() != JsonToken.NULL;
                // Index 519 is the only one bound to enabled; a null value there is consumed
                // without changing the flag.
                if (readFieldIndex != 519) {
                    if (readFieldIndex != 983) {
                        readBaseField(gson, jsonReader, readFieldIndex);
                        break;
                    }
                    // index 983 is not mapped to a field of this type, so its value is skipped
                    jsonReader.skipValue();
                    break;
                }
                if (notNull) {
                    this.enabled = gson.getAdapter(Boolean.class).read(jsonReader).booleanValue();
                } else {
                    jsonReader.nextNull();
                }
                break;
            }
        }
        jsonReader.endObject();
    }
}
