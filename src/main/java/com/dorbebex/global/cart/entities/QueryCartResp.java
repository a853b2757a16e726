/*
 * Response carrying cart contents and a login-failure flag. writeFields and readFields convert it
 * to and from JSON, and it can be passed between Android components as a Parcelable. The Parcel
 * constructor must read in the exact order writeToParcel writes: the cart parcelable first, then
 * one byte for the flag. In JSON, the two own fields come before the base fields inside the same
 * object, and any key not matched here is handed to readBaseField.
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

public class QueryCartResp extends BaseHttpResp implements Parcelable
{
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it routes to the protected Parcel
     * constructor.
     */
    public static final Creator<QueryCartResp> CREATOR = new Creator<QueryCartResp>()
    {
        @Override
        public final QueryCartResp createFromParcel(Parcel source)
        {
            return new QueryCartResp(source);
        }

        @Override
        public final QueryCartResp[] newArray(int size)
        {
            return new QueryCartResp[size];
        }
};

    private boolean isLoginFail;

    private CartInfo cartInfo;

    public QueryCartResp()
    {
    }

    public boolean isLoginFail()
    {
        return isLoginFail;
    }

    public void setLoginFail(boolean loginFail)
    {
        isLoginFail = loginFail;
    }

    public CartInfo getCartInfo()
    {
        return cartInfo;
    }

    public void setCartInfo(CartInfo cartInfo)
    {
        this.cartInfo = cartInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(cartInfo, flags);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isLoginFail ? (byte) 1 : (byte) 0);
    }

    protected QueryCartResp(Parcel in)
    {
        // Passes CartInfo's class loader so that the nested parcelable's class can be resolved. A
        // null written above comes back as null.
        this.cartInfo = in.readParcelable(CartInfo.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1/0 encoding written above.
        this.isLoginFail = in.readByte() != 0;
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
        fieldNameWriter.writeFieldName(jsonWriter, 9);
        jsonWriter.value(isLoginFail);
        // Base-class fields are appended inside the same JSON object, so this call must stay
        // between beginObject and endObject.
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
                case 837:
                    if (notNull)
                    {
                        // The value is unboxed only after the null check, so a JSON null never
                        // reaches the unboxing.
                        isLoginFail = gson.getAdapter(Boolean.class).read(jsonReader);
                    }
                    else
                    {
                        // A JSON null is consumed but leaves isLoginFail at its prior value.
                        jsonReader.nextNull();
                    }
                    break;
                case 1181:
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
                default:
                    // Other indices are not skipped here but passed to readBaseField, which lets
                    // the base class fill its own fields from the same object.
                    readBaseField(gson, jsonReader, index);
            }
        }

        jsonReader.endObject();
    }
}
