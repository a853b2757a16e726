/*
 * Holds an activity hash code and a list of SKU inventory entries on top of the BaseHttpResp
 * response fields, and converts itself to and from one JSON object with Gson's streaming API.
 * writeFields emits the list, then the hash code, then the inherited base fields, all inside a
 * single object. readFields walks the object's keys and turns each name into a case number through
 * the FieldIndexReader. Any case it does not handle goes to the inherited readBaseField, so base
 * fields and own fields share the same object.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.SkuInventoryListType;
import o.TypeAdapterHelper;

public class PrdInventory extends BaseHttpResp
{

    /**
     * Stays 0 when the JSON never supplies it. A JSON null also leaves the current value
     * unchanged, because readFields only consumes the null.
     */
    private int activityHashcode;

    private List<SkuInventory> inventoryReqVOs;

    public int getActivityHashcode()
    {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode)
    {
        this.activityHashcode = activityHashcode;
    }

    public List<SkuInventory> getInventoryReqVOs()
    {
        return inventoryReqVOs;
    }

    public final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter nameWriter)
        throws IOException
    {
        writer.beginObject();
        if (this != inventoryReqVOs)
        {
            nameWriter.writeName(writer, 1093);
            SkuInventoryListType listType = new SkuInventoryListType();
            List<SkuInventory> reqVOs = inventoryReqVOs;
            // The list is written through the adapter TypeAdapterHelper returns for the
            // SkuInventoryListType token, so each element is written by whatever adapter Gson
            // holds for SkuInventory.
            TypeAdapterHelper.adapterForToken(gson, listType, reqVOs).write(writer, reqVOs);
        }
        nameWriter.writeName(writer, 909);
        writer.value(Integer.valueOf(activityHashcode));
        // Base fields must be written before endObject so they land in this same JSON object.
        writeBaseFields(writer, nameWriter);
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
                case 301:
                    if (hasValue)
                    {
                        try
                        {
                            // Gson's nextInt throws NumberFormatException for a number that is not
                            // an exact int, such as 1.5, or for a string that does not parse. It
                            // is rethrown as JsonSyntaxException so callers see a single parse
                            // error type.
                            activityHashcode = reader.nextInt();
                        }
                        catch (NumberFormatException e)
                        {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    else
                    {
                        reader.nextNull();
                    }
                    break;
                case 742:
                    if (hasValue)
                    {
                        inventoryReqVOs = (List<SkuInventory>)gson
                                .getAdapter(new SkuInventoryListType()).read(reader);
                    }
                    else
                    {
                        inventoryReqVOs = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // Keys not handled here go to the inherited reader, which has to consume the
                    // value so that the next readIndex starts on a property name.
                    readBaseField(gson, reader, intTemp);
                    break;
            }
        }
        reader.endObject();
    }
}
