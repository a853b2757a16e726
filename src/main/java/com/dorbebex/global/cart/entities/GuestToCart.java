/*
 * Response type with no fields of its own. Its JSON form is one object holding only what the base
 * class's writeBaseFields and readBaseField handle.
 */
package com.dorbebex.global.cart.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class GuestToCart extends BaseHttpResp
{
    public final void writeFields(JsonWriter jsonWriter, FieldNameWriter fieldNameWriter)
            throws IOException
    {
        jsonWriter.beginObject();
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
            // This loop does not consume values itself, so each key index and the value after it
            // are left to readBaseField.
            readBaseField(gson, jsonReader, index);
        }

        jsonReader.endObject();
    }
}
