/*
 * Carries an activity hash code plus two text fields, use tag and detail, alongside the
 * BaseHttpResp fields, and serialises them by hand as a single JSON object. writeFields writes
 * detail, the hash code and the use tag in that order, then the inherited base fields. Unlike the
 * other writers here it takes no Gson, because every value is a plain string or number. readFields
 * maps each key to a case number, reads the three own fields, and leaves every other key to
 * readBaseField.
 */
package com.dorbebex.global.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class PrdOverviewEntity extends BaseHttpResp
{

    private int activityHashcode;

    private String useTag;

    private String detail;

    public int getActivityHashcode()
    {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode)
    {
        this.activityHashcode = activityHashcode;
    }

    public String getUseTag()
    {
        return useTag;
    }

    public void setUseTag(String useTag)
    {
        this.useTag = useTag;
    }

    public String getDetail()
    {
        return detail;
    }

    public final void writeFields(JsonWriter writer, FieldNameWriter nameWriter)
        throws IOException
    {
        writer.beginObject();
        if ((Object) this != detail)
        {
            nameWriter.writeName(writer, 999);
            writer.value(detail);
        }
        nameWriter.writeName(writer, 909);
        // Integer.valueOf boxes the int so that JsonWriter's value(Number) overload is used. The
        // hash code is written on every call, even when it is 0.
        writer.value(Integer.valueOf(activityHashcode));
        if ((Object) this != useTag)
        {
            nameWriter.writeName(writer, 558);
            writer.value(useTag);
        }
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
                case 121:
                    if (hasValue)
                    {
                        // A JSON boolean is accepted and stored as the text "true" or "false". Any
                        // other non-null token goes through nextString, which also turns numbers
                        // into their text, so 12 becomes "12".
                        useTag = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                    }
                    else
                    {
                        useTag = null;
                        reader.nextNull();
                    }
                    break;
                case 301:
                    if (hasValue)
                    {
                        try
                        {
                            activityHashcode = reader.nextInt();
                        }
                        catch (NumberFormatException e)
                        {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    else
                    {
                        // A null for the int field is consumed but leaves activityHashcode as it
                        // was, whereas a null for either text field sets that field to null.
                        reader.nextNull();
                    }
                    break;
                case 892:
                    if (hasValue)
                    {
                        detail = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                    }
                    else
                    {
                        detail = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // Any other key, including base response fields, is left to the inherited
                    // base-field reader.
                    readBaseField(gson, reader, intTemp);
                    break;
            }
        }
        reader.endObject();
    }
}
