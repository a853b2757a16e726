/*
 * Wraps a list of SKU detail display entries on top of the requested product ID and SKU code kept
 * by ProductInfoBaseEntity, and converts itself to and from one JSON object. writeFields puts the
 * list first and then calls the inherited two-argument writeFields for the request and base
 * fields. readFields reads only the list key itself and passes every other key to the inherited
 * readField.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SkuDetailDispInfoListType;
import o.TypeAdapterHelper;

/**
 * 商品详情展现信息实体
 *
 */
public class PrdSkuDetailDispInfo extends ProductInfoBaseEntity
{

    private List<SkuDetailDispInfo> detailDispInfos;

    public List<SkuDetailDispInfo> getDetailDispInfos()
    {
        return detailDispInfos;
    }

    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter nameWriter)
        throws IOException
    {
        writer.beginObject();
        if (this != detailDispInfos)
        {
            nameWriter.writeName(writer, 1077);
            SkuDetailDispInfoListType listType = new SkuDetailDispInfoListType();
            List<SkuDetailDispInfo> detailDispInfos2 = detailDispInfos;
            TypeAdapterHelper.adapterForToken(gson, listType, detailDispInfos2)
                    .write(writer, detailDispInfos2);
        }
        // This is the inherited two-argument overload, not a recursive call. It writes the request
        // IDs and base fields without opening a new object, so they sit beside the list.
        writeFields(writer, nameWriter);
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader indexReader)
        throws IOException
    {
        reader.beginObject();
        while (reader.hasNext())
        {
            int intTemp = indexReader.readIndex(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            switch (intTemp)
            {
                case 502:
                    if (hasValue)
                    {
                        detailDispInfos = (List<SkuDetailDispInfo>)gson
                                .getAdapter(new SkuDetailDispInfoListType()).read(reader);
                    }
                    else
                    {
                        // A JSON null clears any list read earlier. If the key appears more than
                        // once, the last value wins.
                        detailDispInfos = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    readField(gson, reader, intTemp);
                    break;
            }
        }
        reader.endObject();
    }
}
