/*
 * Response holder with a message, a success flag, an all-extend flag and a list of Extend objects,
 * streamed to and from one JSON object by writeFields and readFields. receiveExtend gives callers
 * the first list entry or null. Keys map to numeric ids through FieldNameWriter when writing and
 * through FieldIndexReader when reading, and the two numberings differ.
 */
package com.dorbebex.global.cart.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.ExtendListToken;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class ExtendResEntity
{
    private String msg;

    private boolean success;

    private List<Extend> extendList;

    private boolean isAllExtend;

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public List<Extend> getExtendList()
    {
        return extendList;
    }

    public void setExtendList(List<Extend> extendList)
    {
        this.extendList = extendList;
    }

    /**
     * Returns null both when the list is missing and when it is empty, so callers need only one
     * null check. For a list [a, b] it returns a.
     */
    public Extend receiveExtend()
    {
        if (extendList == null || extendList.isEmpty())
        {
            return null;
        }
        return extendList.get(0);
    }

    public boolean isAllExtend()
    {
        return isAllExtend;
    }

    public void setAllExtend(boolean allExtend)
    {
        isAllExtend = allExtend;
    }

    public final void writeFields(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter)
            throws IOException
    {
        jsonWriter.beginObject();
        if ((Object) this != msg)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 915);
            jsonWriter.value(msg);
        }
        // The two primitive flags cannot be null, so they are written unconditionally with their
        // current values, false included.
        fieldNameWriter.writeFieldName(jsonWriter, 770);
        jsonWriter.value(success);
        fieldNameWriter.writeFieldName(jsonWriter, 920);
        jsonWriter.value(isAllExtend);
        if ((Object) this != extendList)
        {
            fieldNameWriter.writeFieldName(jsonWriter, 1041);
            TypeAdapterHelper.adapterForToken(gson, new ExtendListToken(), extendList).write(jsonWriter, extendList);
        }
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
                case 230:
                    if (notNull)
                    {
                        extendList = (List<Extend>) gson.getAdapter(new ExtendListToken()).read(jsonReader);
                    }
                    else
                    {
                        extendList = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 471:
                    if (notNull)
                    {
                        msg = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString()
                                : Boolean.toString(jsonReader.nextBoolean());
                    }
                    else
                    {
                        msg = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 507:
                    if (notNull)
                    {
                        // The value is read as a Boolean and unboxed into the primitive. The
                        // notNull check comes first, so a JSON null never reaches the unboxing.
                        isAllExtend = gson.getAdapter(Boolean.class).read(jsonReader);
                    }
                    else
                    {
                        // A JSON null is consumed but leaves the flag unchanged, so it keeps false
                        // or whatever value it held before.
                        jsonReader.nextNull();
                    }
                    break;
                case 710:
                    if (notNull)
                    {
                        success = gson.getAdapter(Boolean.class).read(jsonReader);
                    }
                    else
                    {
                        // As with isAllExtend, a JSON null leaves success at its prior value.
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Values of unknown keys are skipped so that the next key can be read.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }
}
