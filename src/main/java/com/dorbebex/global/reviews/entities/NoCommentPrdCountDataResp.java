package com.dorbebex.global.reviews.entities;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

/**
 * Response wrapper whose data is a NoCommentPrdCountResp. Only JSON handling is defined here.
 */
public class NoCommentPrdCountDataResp extends BaseHttpResp
{
    public NoCommentPrdCountDataResp()
    {
    }
    
    public NoCommentPrdCountResp getData()
    {
        return data;
    }
    
    public void setData(NoCommentPrdCountResp data)
    {
        this.data = data;
    }
    
    private NoCommentPrdCountResp data;
    
    /**
     * Writes this object as JSON, field names given by numeric ids.
     */
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException
    {
        writer.beginObject();
        // data is omitted when null. The inherited fields follow through writeBaseFields.
        if (this.data != null)
        {
            nameWriter.writeName(writer, 64);
            Class<NoCommentPrdCountResp> type = NoCommentPrdCountResp.class;
            NoCommentPrdCountResp data = this.data;
            TypeAdapterHelper.getClassAdapter(gson, type, data).write(writer, data);
        }
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }
    
    /**
     * Reads this object's fields from JSON, field names mapped to numeric ids.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException
    {
        reader.beginObject();
        while (reader.hasNext())
        {
            int fieldIndex = indexReader.readIndex(reader);
            int present = reader.peek() != JsonToken.NULL ? 1 : 0;
            // Each member is dispatched once: index 54 goes to data and every other index to
            // readBaseField.
            if (fieldIndex != 54)
            {
                readBaseField(gson, reader, fieldIndex);
                continue;
            }
            if (present != 0)
            {
                data = gson.getAdapter(NoCommentPrdCountResp.class).read(reader);
                continue;
            }
            // A null clears data, and nextNull consumes the token so the loop can reach the next
            // member.
            data = null;
            reader.nextNull();
        }
        reader.endObject();
    }
    
}
