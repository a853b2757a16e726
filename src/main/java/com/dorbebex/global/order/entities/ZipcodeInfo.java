/*
 * Holds the delivery details for one zipcode in four string fields and two long fields, and
 * converts them to and from two formats. Android parcels use writeToParcel, and the Parcel
 * constructor reached through CREATOR reads the values back; both must use the same order. JSON
 * uses writeJson and readJson, which get integer field indexes from FieldNameWriter and
 * FieldIndexReader instead of literal key names, and pass the long values through Gson adapters.
 * The setters and both readers overwrite fields in place without checking values.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class ZipcodeInfo
        implements Parcelable {

    private String deliveryAvailable;

    private String codAvailable;

    private String deliveryDays;

    private String zipcode;

    /**
     * Defaults to 0, like id; because a primitive long cannot hold null, a JSON null keeps the
     * previous value.
     */
    private long deliveryModeId;

    private long id;

    public String getDeliveryAvailable() {
        return deliveryAvailable;
    }

    public void setDeliveryAvailable(String deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
    }

    public String getCodAvailable() {
        return codAvailable;
    }

    public void setCodAvailable(String codAvailable) {
        this.codAvailable = codAvailable;
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(String deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public long getDeliveryModeId() {
        return deliveryModeId;
    }

    public void setDeliveryModeId(long deliveryModeId) {
        this.deliveryModeId = deliveryModeId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the Parcel constructor reads these six values back in
        // the same sequence, so adding or reordering a field means changing both places.
        dest.writeString(this.deliveryAvailable);
        dest.writeString(this.codAvailable);
        dest.writeString(this.deliveryDays);
        dest.writeString(this.zipcode);
        dest.writeLong(this.deliveryModeId);
        dest.writeLong(this.id);
    }

    public ZipcodeInfo() {
    }

    /**
     * A read order that differs from writeToParcel would shift every later value into the wrong
     * field.
     */
    protected ZipcodeInfo(Parcel in) {
        this.deliveryAvailable = in.readString();
        this.codAvailable = in.readString();
        this.deliveryDays = in.readString();
        this.zipcode = in.readString();
        this.deliveryModeId = in.readLong();
        this.id = in.readLong();
    }

    /**
     * Android calls this to rebuild instances and typed arrays when a ZipcodeInfo is unparcelled.
     */
    public static final Parcelable.Creator<ZipcodeInfo> CREATOR = new Parcelable.Creator<ZipcodeInfo>() {
        @Override
        public ZipcodeInfo createFromParcel(Parcel source) {
            return new ZipcodeInfo(source);
        }

        @Override
        public ZipcodeInfo[] newArray(int size) {
            return new ZipcodeInfo[size];
        }
    };

    /**
     * Writes one JSON object, and the FieldNameWriter emits each key from an integer index. A null
     * string field is left out of the object rather than written as null.
     */
    public final void writeJson(Gson gson, JsonWriter jsonWriter,
            FieldNameWriter fieldNameWriter)
            throws IOException {
        jsonWriter.beginObject();
        if (deliveryAvailable != null) {
            fieldNameWriter.writeName(jsonWriter, 668);
            jsonWriter.value(deliveryAvailable);
        }
        if (codAvailable != null) {
            fieldNameWriter.writeName(jsonWriter, 672);
            jsonWriter.value(codAvailable);
        }
        if (deliveryDays != null) {
            fieldNameWriter.writeName(jsonWriter, 468);
            jsonWriter.value(deliveryDays);
        }
        if (zipcode != null) {
            fieldNameWriter.writeName(jsonWriter, 423);
            jsonWriter.value(zipcode);
        }
        // The two long fields are always written, so a new object still emits both with the value
        // 0.
        fieldNameWriter.writeName(jsonWriter, 142);
        Long deliveryModeIdValue = Long.valueOf(deliveryModeId);
        // Boxes the primitive so the adapter that TypeAdapterHelper.resolveAdapter picks from this
        // Gson for Long.TYPE can write it.
        TypeAdapterHelper.resolveAdapter(gson, Long.TYPE, deliveryModeIdValue)
                .write(jsonWriter, deliveryModeIdValue);
        fieldNameWriter.writeName(jsonWriter, 902);
        Long idValue = Long.valueOf(id);
        TypeAdapterHelper.resolveAdapter(gson, Long.TYPE, idValue)
                .write(jsonWriter, idValue);
        jsonWriter.endObject();
    }

    /**
     * Fills this object from one JSON object, matching each key by the index the FieldIndexReader
     * returns. Indexes not listed are consumed with skipValue, so unknown keys do not stop the
     * read, and fields absent from the JSON keep their current values.
     */
    public final void readJson(Gson gson, JsonReader jsonReader,
            FieldIndexReader fieldIndexReader)
            throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldIndex = fieldIndexReader.readIndex(jsonReader);
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 1108:
                    if (notNull) {
                        // Accepts a string, a number (nextString returns its text) or a boolean,
                        // so for example JSON true is stored as the string "true".
                        deliveryAvailable = jsonReader.peek() != JsonToken.BOOLEAN
                                ? jsonReader.nextString()
                                : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        // An explicit null clears the field, and it must still be consumed with
                        // nextNull before the next key can be read.
                        deliveryAvailable = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 979:
                    if (notNull) {
                        codAvailable = jsonReader.peek() != JsonToken.BOOLEAN
                                ? jsonReader.nextString()
                                : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        codAvailable = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 485:
                    if (notNull) {
                        deliveryDays = jsonReader.peek() != JsonToken.BOOLEAN
                                ? jsonReader.nextString()
                                : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        deliveryDays = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 349:
                    if (notNull) {
                        zipcode = jsonReader.peek() != JsonToken.BOOLEAN
                                ? jsonReader.nextString()
                                : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        zipcode = null;
                        jsonReader.nextNull();
                    }
                    break;
                // Read through Gson's Long adapter, so the number 3 sets deliveryModeId to 3.
                case 290:
                    if (notNull) {
                        deliveryModeId = gson.getAdapter(Long.class)
                                .read(jsonReader).longValue();
                    } else {
                        // The null is consumed so the reader can advance, but the field keeps its
                        // previous value.
                        jsonReader.nextNull();
                    }
                    break;
                case 12:
                    if (notNull) {
                        id = gson.getAdapter(Long.class)
                                .read(jsonReader).longValue();
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
