/*
 * Pairs a LikeCount payload with an int named activityHashcod on top of BaseHttpResp, and
 * serializes both for Android Parcel and for Gson streaming. The Parcel path writes the base part,
 * then data, then the int, and the Parcel constructor reads them back in that order. The JSON path
 * writes data through an adapter chosen by TypeAdapterHelper and reads it through
 * gson.getAdapter(LikeCount.class). LikeCount's own JSON handling therefore decides the shape of
 * the nested object.
 */
package com.dorbebex.global.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class LikeEntity extends BaseHttpResp {
    private int activityHashcod;
    private LikeCount data;

    public LikeEntity() {
    }

    public int getActivityHashcod() {
        return this.activityHashcod;
    }

    public void setActivityHashcod(int activityHashcod) {
        this.activityHashcod = activityHashcod;
    }

    public LikeCount getData() {
        return this.data;
    }

    public void setData(LikeCount data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the value's class along with it, which is why the constructor
        // passes LikeCount's class loader to readParcelable.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.activityHashcod);
    }

    protected LikeEntity(Parcel in) {
        super(in);
        this.data = (LikeCount) in.readParcelable(LikeCount.class.getClassLoader());
        this.activityHashcod = in.readInt();
    }

    public static final Parcelable.Creator<LikeEntity> CREATOR = new Parcelable.Creator<LikeEntity>() {
        @Override
        public final LikeEntity createFromParcel(Parcel source) {
            return new LikeEntity(source);
        }

        @Override
        public final LikeEntity[] newArray(int size) {
            return new LikeEntity[size];
        }
    };

    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // A field never refers to this object, so the field is written, null included.
        if ((Object) this != this.data) {
            fieldNameWriter.writeFieldName(out, 64);
            TypeAdapterHelper.adapterFor(gson, LikeCount.class, this.data).write(out, this.data);
        }
        // activityHashcod is a primitive, so it is written on every call without a guard, and as 0
        // when never set.
        fieldNameWriter.writeFieldName(out, 1150);
        out.value(Integer.valueOf(this.activityHashcod));
        // Base fields are appended after this class's own fields, before the object is closed.
        writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }

    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.nextFieldIndex(in);
            while (true) {
                // True when the next token is not JSON null, despite the name.
                boolean peekNull = in.peek() != JsonToken.NULL;
                if (fieldIndex != 54) {
                    if (fieldIndex != 489) {
                        if (fieldIndex != 983) {
                            readBaseField(gson, in, fieldIndex);
                            break;
                        }
                        in.skipValue();
                        break;
                    }
                    // For a JSON null, activityHashcod keeps its earlier value. Control falls to
                    // nextNull below, which consumes the token.
                    if (peekNull) {
                        try {
                            this.activityHashcod = in.nextInt();
                            break;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else {
                    // A non-null value goes to Gson's LikeCount adapter, which reads the whole
                    // nested object and leaves the reader at the next name.
                    if (peekNull) {
                        this.data = (LikeCount) gson.getAdapter(LikeCount.class).read(in);
                        break;
                    }
                    this.data = null;
                }
                in.nextNull();
                break;
            }
        }
        in.endObject();
    }
}
