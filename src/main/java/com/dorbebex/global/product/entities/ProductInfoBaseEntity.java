/*
 * A base for product responses that also records which product ID and SKU code were requested. It
 * adds those two strings to the BaseHttpResp state in three ways: Parcel writing and reading, JSON
 * writing through writeFields and writeObject, and JSON reading through readField and
 * readAllFields. Subclasses call the protected writeFields inside their own JSON object and route
 * unknown keys to readField, so the request IDs and base fields share one object with the subclass
 * fields.
 */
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
 * desc:商品基类.
 */
public class ProductInfoBaseEntity extends BaseHttpResp
{

    /** 请求的商品ID */
    protected String requestPrdId;

    /** 请求的SKU编码 */
    protected String requestSkuCode;

    public ProductInfoBaseEntity()
    {
    }

    public String obtainRequestPrdId()
    {
        return requestPrdId;
    }

    /**
     * desc:init request product and sku id.
     */
    public void setRequest(String aPrdId, String aSkuCode)
    {
        requestPrdId = aPrdId;
        requestSkuCode = aSkuCode;
    }

    public String obtainRequestSkuCode()
    {
        return requestSkuCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here, superclass fields first, then the product ID, then the SKU code, must
        // match the Parcel constructor exactly, because Parcel values are read back by position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.requestPrdId);
        dest.writeString(this.requestSkuCode);
    }

    protected ProductInfoBaseEntity(Parcel in)
    {
        // The superclass must read its part first, mirroring writeToParcel, before the two request
        // strings are taken in the same order they were written.
        super(in);
        this.requestPrdId = in.readString();
        this.requestSkuCode = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ProductInfoBaseEntity> CREATOR = new Parcelable.Creator<ProductInfoBaseEntity>()
    {
        @Override
        public final ProductInfoBaseEntity createFromParcel(Parcel source)
        {
            // This always builds the base class, so any object restored through this CREATOR holds
            // only the fields this constructor chain reads.
            return new ProductInfoBaseEntity(source);
        }

        @Override
        public final ProductInfoBaseEntity[] newArray(int size)
        {
            return new ProductInfoBaseEntity[size];
        }
    };

    /**
     * Handles one property whose name has already been consumed. Case 128 sets requestPrdId, 976
     * sets requestSkuCode, 983 discards its value, and anything else goes to readBaseField. The
     * loop runs at most once, because every path returns or breaks, and the break leads to the
     * requestPrdId branch. For example, index 976 with the token true stores the text "true" in
     * requestSkuCode.
     */
    protected final void readField(Gson gson, JsonReader reader, int index)
            throws IOException
    {
        boolean hasValue;
        while (true)
        {
            hasValue = reader.peek() != JsonToken.NULL;
            if (index == 128)
            {
                break;
            }
            if (index != 976)
            {
                if (index != 983)
                {
                    readBaseField(gson, reader, index);
                    return;
                }
                // The value for 983 is consumed and dropped so that the reader stays positioned on
                // the next name.
                reader.skipValue();
                return;
            }
            if (hasValue)
            {
                requestSkuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                return;
            }
            requestSkuCode = null;
            reader.nextNull();
            return;
        }
        if (hasValue)
        {
            requestPrdId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
            return;
        }
        requestPrdId = null;
        reader.nextNull();
    }

    /**
     * Reads an object that holds only base-level fields, sending every key through readField.
     */
    public final void readAllFields(Gson gson, JsonReader reader, FieldIndexReader indexReader)
        throws IOException
    {
        reader.beginObject();
        while (reader.hasNext())
        {
            int index = indexReader.readIndex(reader);
            readField(gson, reader, index);
        }
        reader.endObject();
    }

    protected final void writeFields(JsonWriter writer, FieldNameWriter nameWriter)
        throws IOException
    {
        if ((Object) this != requestPrdId)
        {
            nameWriter.writeName(writer, 662);
            writer.value(requestPrdId);
        }
        if ((Object) this != requestSkuCode)
        {
            nameWriter.writeName(writer, 311);
            writer.value(requestSkuCode);
        }
        // Written without beginObject or endObject so subclasses can place these fields inside
        // their own object. writeObject adds the braces when only this class's fields are written.
        writeBaseFields(writer, nameWriter);
    }

    public final void writeObject(JsonWriter writer, FieldNameWriter nameWriter)
        throws IOException
    {
        writer.beginObject();
        writeFields(writer, nameWriter);
        writer.endObject();
    }
}
