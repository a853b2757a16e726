/*
 * Response carrying cart contents. writeFields and readFields convert it to and from JSON, and it
 * can be passed as an Android Parcelable. Parceling writes the base-class state first and cartInfo
 * after it, and the Parcel constructor reads them back in that order. In JSON, the cartInfo key
 * precedes the base fields inside one object, and on reading any other key is handed to
 * readBaseField.
 */
package com.dorbebex.global.cart.entities;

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
import o.TypeAdapterHelper;

public class SelectCartItemResp extends BaseHttpResp implements Parcelable
{
    public static final Creator<SelectCartItemResp> CREATOR = new Creator<SelectCartItemResp>()
    {
        @Override
        public final SelectCartItemResp createFromParcel(Parcel source)
        {
            return new SelectCartItemResp(source);
        }

        @Override
        public final SelectCartItemResp[] newArray(int size)
        {
            return new SelectCartItemResp[size];
        }
    };

    private CartInfo cartInfo;

    public CartInfo getCartInfo()
    {
        return cartInfo;
    }

    public void setCartInfo(CartInfo cartInfo)
    {
        this.cartInfo = cartInfo;
    }

    public SelectCartItemResp()
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Base-class state is written first because the Parcel constructor calls super(in) before
        // reading cartInfo. Changing either order would misread the data.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.cartInfo, flags);
    }

    protected SelectCartItemResp(Parcel in)
    {
        super(in);
        // Read after super(in) has consumed the base values, which matches the write order.
        this.cartInfo = in.readParcelable(CartInfo.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        // Returning 0 states that the parcel contents hold no file descriptors.
        return 0;
    }

    public final void writeFields(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter)
            throws IOException
    {
        jsonWriter.beginObject();
        if ((Object) this != cartInfo)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 733);
            TypeAdapterHelper.adapterFor(gson, CartInfo.class, cartInfo).write(jsonWriter, cartInfo);
        }
        // Base fields share this JSON object, so this call must come before endObject.
        writeBaseFields(jsonWriter, fieldNameWriter);
        jsonWriter.endObject();
    }

    public final void readFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader2)
            throws IOException
    {
        jsonReader.beginObject();
        while (jsonReader.hasNext())
        {
            int index = fieldIndexReader2.readFieldIndex(jsonReader);
            boolean notNull = jsonReader.peek() != JsonToken.NULL;

            switch (index)
            {
                case 1181:
                {
                    if (notNull)
                    {
                        cartInfo = gson.getAdapter(CartInfo.class).read(jsonReader);
                    }
                    else
                    {
                        cartInfo = null;
                        jsonReader.nextNull();
                    }
                    break;
                }
                default:
                    // Keys other than cartInfo are passed to readBaseField rather than skipped, so
                    // the base class can read its fields from the same object.
                    readBaseField(gson, jsonReader, index);
            }
        }

        jsonReader.endObject();
    }
}
