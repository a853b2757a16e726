/*
 * Wraps an AddCommentEntity and an int activity hash code in an HTTP response type whose remaining
 * members come from BaseHttpResp. The Parcel form writes the inherited state first through super,
 * then data, then the int, and the Parcel constructor reads back in that same order. The JSON form
 * nests data as an object through a Gson adapter and writes the int, while inherited members go
 * through writeBaseFields on output and readBaseField on input.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class AddCommentResponse extends BaseHttpResp
{
    public AddCommentResponse()
    {
    }
    
    /**
     * super(in) must run first because writeToParcel writes the inherited state before data and
     * activityHashCode.
     */
    protected AddCommentResponse(Parcel in)
    {
        super(in);
        // The entity's class loader lets readParcelable locate AddCommentEntity's CREATOR.
        data = in.readParcelable(AddCommentEntity.class.getClassLoader());
        activityHashCode = in.readInt();
    }
    
    public static final Creator<AddCommentResponse> CREATOR = new Creator<AddCommentResponse>()
    {
        @Override
        public final AddCommentResponse createFromParcel(Parcel in)
        {
            return new AddCommentResponse(in);
        }
        
        @Override
        public final AddCommentResponse[] newArray(int size)
        {
            return new AddCommentResponse[size];
        }
    };
    
    public int getActivityHashCode()
    {
        return activityHashCode;
    }
    
    public void setActivityHashCode(int activityHashCode)
    {
        this.activityHashCode = activityHashCode;
    }
    
    private int activityHashCode;
    
    public AddCommentEntity getAddCommentEntity()
    {
        return data;
    }
    
    public void setAddCommentEntity(AddCommentEntity addCommentEntity)
    {
        this.data = addCommentEntity;
    }
    
    /**
     * Written under id 64 but read back at index 54; left out of the JSON when null.
     */
    private AddCommentEntity data;
    
    /**
     * Writes this object as JSON, field names given by numeric ids.
     */
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException
    {
        writer.beginObject();
        if (this.data != null)
        {
            nameWriter.writeName(writer, 64);
            Class<AddCommentEntity> type = AddCommentEntity.class;
            AddCommentEntity data = this.data;
            TypeAdapterHelper.getClassAdapter(gson, type, data).write(writer, data);
        }
        // activityHashCode is always written, even when 0. writeBaseFields then adds the inherited
        // fields inside the same object.
        nameWriter.writeName(writer, 398);
        writer.value(Integer.valueOf(activityHashCode));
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
            // Each member is dispatched once; the inner loop exists only so a matched branch can
            // break past the trailing nextNull.
            int fieldIndex = indexReader.readIndex(reader);
            while (true)
            {
                int present;
                if (reader.peek() != JsonToken.NULL)
                {
                    present = 1;
                }
                else
                {
                    present = 0;
                }
                // Index 54 is data and 870 is activityHashCode. Every other index is passed to
                // readBaseField.
                if (fieldIndex != 54)
                {
                    if (fieldIndex != 870)
                    {
                        // Index 983 has its value skipped here and never reaches readBaseField.
                        if (fieldIndex != 983)
                        {
                            readBaseField(gson, reader, fieldIndex);
                            break;
                        }
                        reader.skipValue();
                        break;
                    }
                    // A JSON null keeps the current activityHashCode and only consumes the null
                    // token.
                    if (present != 0)
                    {
                        try
                        {
                            // A non-integral number makes nextInt throw NumberFormatException,
                            // reported as JsonSyntaxException.
                            activityHashCode = reader.nextInt();
                            break;
                        }
                        catch (NumberFormatException e)
                        {
                            throw new JsonSyntaxException(e);
                        }
                    }
                }
                else
                {
                    if (present != 0)
                    {
                        // The nested object is read by Gson's adapter for AddCommentEntity, which
                        // consumes the whole object.
                        data = gson.getAdapter(AddCommentEntity.class).read(reader);
                        break;
                    }
                    data = null;
                }
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Inherited state goes first so the Parcel constructor's super(in) reads it before data
        // and the int.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
        dest.writeInt(activityHashCode);
    }
}
