/*
 * Carries the result of a zipcode lookup: the base response fields plus the queried zipcode, a
 * nested ZipcodeInfo and an isFromOrder flag. It travels through a Parcel, where writeToParcel and
 * the Parcel constructor share one field order. It also converts to and from JSON through fromJson
 * and toJson, which map each member to an integer key via the supplied index reader and name
 * writer. Members this class does not handle are passed to the base class's readBaseField and
 * writeBaseFields, so the base type decides how those are read and written.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

/**
 * 查询邮编获取配送地址信息接口返回
 */
public class QueryZipcodeInfoResp extends BaseHttpResp {
    private String zipCode;
    private boolean isFromOrder;
    private ZipcodeInfo zipcodeInfo;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public ZipcodeInfo getZipcodeInfo() {
        return zipcodeInfo;
    }

    public void setZipcodeInfo(ZipcodeInfo zipcodeInfo) {
        this.zipcodeInfo = zipcodeInfo;
    }

    public boolean isFromOrder() {
        return isFromOrder;
    }

    public void setFromOrder(boolean fromOrder) {
        isFromOrder = fromOrder;
    }

    @Override
    public int describeContents() {
        // Zero reports that no special objects, such as file descriptors, are in the parcelled
        // contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before its own
        // reads; after that both sides must keep the order flag, ZipcodeInfo, zipCode.
        super.writeToParcel(dest, flags);
        // The flag is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isFromOrder ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.zipcodeInfo, flags);
        dest.writeString(this.zipCode);
    }

    public QueryZipcodeInfoResp() {
    }

    protected QueryZipcodeInfoResp(Parcel in) {
        super(in);
        this.isFromOrder = in.readByte() != 0;
        // ZipcodeInfo's class loader is passed so the nested Parcelable can be rebuilt; a null
        // written by writeParcelable comes back as null.
        this.zipcodeInfo = in.readParcelable(ZipcodeInfo.class.getClassLoader());
        this.zipCode = in.readString();
    }

    public static final Parcelable.Creator<QueryZipcodeInfoResp> CREATOR = new Parcelable.Creator<QueryZipcodeInfoResp>() {
        @Override
        public QueryZipcodeInfoResp createFromParcel(Parcel source) {
            return new QueryZipcodeInfoResp(source);
        }

        @Override
        public QueryZipcodeInfoResp[] newArray(int size) {
            return new QueryZipcodeInfoResp[size];
        }
    };

    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            // The inner loop makes a single pass per member: each case either continues with the
            // next member or breaks to consume a JSON null.
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean notNull = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                case 228:
                    if (notNull) {
                        this.zipcodeInfo = (ZipcodeInfo) gson.getAdapter(ZipcodeInfo.class).read(reader);
                        continue fields;
                    }

                    this.zipcodeInfo = null;
                    break;
                case 616:
                    if (notNull) {
                        // A JSON boolean is stored as its text, so true becomes the zipCode
                        // "true"; numbers and strings come through nextString.
                        this.zipCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }

                    this.zipCode = null;
                    break;
                case 759:
                    if (notNull) {
                        this.isFromOrder = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                        continue fields;
                    }
                    // A null flag leaves isFromOrder at its current value, false on a new object,
                    // and only the null token is consumed.
                    break;
                case 983:
                    reader.skipValue();
                    continue fields;
                default:
                    // Any key not handled above, including base class members, is read by
                    // readBaseField, which must consume the value itself.
                    this.readBaseField(gson, reader, fieldIndex);
                    continue fields;
                }
                reader.nextNull();
                break;
            }
        }

        reader.endObject();
    }

    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // The flag is always written, followed by the nested info, zipCode and then the base
        // fields.
        nameWriter.writeName(writer, 17);
        writer.value(this.isFromOrder);
        // always true: null fields are handed to the writer as well
        if ((Object) this != this.zipcodeInfo) {
            nameWriter.writeName(writer, 1179);
            TypeAdapter adapter = TypeAdapterHelper.getAdapter(gson, ZipcodeInfo.class, this.zipcodeInfo);
            ZipcodeInfo info = this.zipcodeInfo;
            adapter.write(writer, info);
        }

        if ((Object) this != this.zipCode) {
            nameWriter.writeName(writer, 801);
            writer.value(this.zipCode);
        }

        this.writeBaseFields(writer, nameWriter);
        writer.endObject();
    }
}
