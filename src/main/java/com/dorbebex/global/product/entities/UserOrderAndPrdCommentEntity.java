/*
 * Adds a product comments response and an int tag to BaseHttpResp, and carries them across Parcels
 * and Gson streaming JSON. writeToParcel writes the base fields first, then data, then
 * activityHashcode, and the Parcel constructor reads them back in that order after super(in).
 * writeJson emits data, then activityHashcode, then the base response fields into one object.
 * readJson handles data and activityHashcode itself and passes every other member index to
 * readBaseField, so the base fields are parsed in the same loop.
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

/**
 * 商品评价返回参数类。
 */

public class UserOrderAndPrdCommentEntity extends BaseHttpResp{
    private GetProductsCommentsResponse data;
    /**
     * Set by callers through the setter and carried along in both the Parcel and the JSON forms.
     */
    private int activityHashcode;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public GetProductsCommentsResponse getData() {
        return data;
    }

    public void setData(GetProductsCommentsResponse data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must come first, because the Parcel constructor calls super(in)
        // before it reads data.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.activityHashcode);
    }

    public UserOrderAndPrdCommentEntity() {
    }

    protected UserOrderAndPrdCommentEntity(Parcel in) {
        super(in);
        // The response class's loader is passed so the nested Parcelable can be resolved when it
        // is unmarshalled.
        this.data = in.readParcelable(GetProductsCommentsResponse.class.getClassLoader());
        this.activityHashcode = in.readInt();
    
    }

    public static final Parcelable.Creator<UserOrderAndPrdCommentEntity> CREATOR = new Parcelable.Creator<UserOrderAndPrdCommentEntity>() {
        @Override
        public UserOrderAndPrdCommentEntity createFromParcel(Parcel source) {
            return new UserOrderAndPrdCommentEntity(source);
        }

        @Override
        public UserOrderAndPrdCommentEntity[] newArray(int size) {
            return new UserOrderAndPrdCommentEntity[size];
        }
    };
    
    /**
     * Writes the fields and the base response fields as a JSON object.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if ((Object) this != data) {
            fieldNameWriter.writeName(out, 64);
            // The nested response is written through a Gson type adapter, so it appears as a
            // nested JSON value under this member.
            TypeAdapterHelper.getAdapter(gson, GetProductsCommentsResponse.class, data).write(out, data);
        }
        fieldNameWriter.writeName(out, 909);
        // activityHashcode is written every time, so the output holds 0 when it was never set.
        out.value(Integer.valueOf(activityHashcode));
        // Base response members go into the same object, after this class's own members and before
        // endObject.
        super.writeBaseFields(out, fieldNameWriter);
        out.endObject();
    }
    
    /**
     * Reads the fields from a JSON object; unknown indexes go to the base response.
     */
    public final void readJson(Gson gson, JsonReader in, FieldIndexReader fieldIndexReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldIndex = fieldIndexReader.readIndex(in);
            while (true) {
                boolean notNull = in.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                case 54:
                    if (notNull) {
                        data = gson.getAdapter(GetProductsCommentsResponse.class)
                                .read(in);
                        break;
                    }
                    data = null;
                    in.nextNull();
                    break;
                case 301:
                    if (notNull) {
                        try {
                            // A value that is not an int, such as 1.5, makes nextInt throw
                            // NumberFormatException. It is rethrown as Gson's JsonSyntaxException,
                            // so callers see a single kind of parse error.
                            activityHashcode = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        break;
                    }
                    // A null only consumes the token, and activityHashcode keeps the value it
                    // already had rather than going back to 0.
                    in.nextNull();
                    break;
                case 983:
                    // skips the value of this member
                    in.skipValue();
                    break;
                default:
                    // Members this class does not own are passed on, so the base response fills
                    // its own fields from the same stream.
                    readBaseField(gson, in, fieldIndex);
                    break;
                }
                break;
            }
        }
        in.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
