/*
 * Wraps one Comment in an HTTP response type whose remaining members come from BaseHttpResp. The
 * Parcel form writes inherited state through super before the Comment and reads it back in that
 * order. The JSON form writes data under id 64 with Gson's adapter and then the inherited members
 * through writeBaseFields. On reading, index 54 maps to data, index 983 is skipped and every other
 * index goes to readBaseField.
 */
package com.dorbebex.global.reviews.entities;

import com.android.vmalldata.bean.Comment;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class GetUserCommentDetailEntity extends BaseHttpResp
{
    public GetUserCommentDetailEntity()
    {
    }
    
    protected GetUserCommentDetailEntity(Parcel in)
    {
        super(in);
        // The Comment class loader lets readParcelable locate the Comment CREATOR; super(in) has
        // already consumed the inherited state.
        data = in.readParcelable(Comment.class.getClassLoader());
    }
    
    public static final Creator<GetUserCommentDetailEntity> CREATOR = new Creator<GetUserCommentDetailEntity>()
    {
        @Override
        public final GetUserCommentDetailEntity createFromParcel(Parcel in)
        {
            return new GetUserCommentDetailEntity(in);
        }
        
        @Override
        public final GetUserCommentDetailEntity[] newArray(int size)
        {
            return new GetUserCommentDetailEntity[size];
        }
    };
    
    public Comment getComment()
    {
        return data;
    }
    
    public void setComment(Comment commentData)
    {
        this.data = commentData;
    }
    
    private Comment data;
    
    /**
     * Writes this object as JSON, field names given by numeric ids.
     */
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException
    {
        writer.beginObject();
        if (this.data != null)
        {
            // Written as id 64 though read back at index 54; the member is omitted when data is
            // null.
            nameWriter.writeName(writer, 64);
            Class<Comment> type = Comment.class;
            Comment data = this.data;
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
            // Runs once per member; every path ends in break.
            while (true)
            {
                // 1 unless the next token is a JSON null.
                int present = reader.peek() != JsonToken.NULL ? 1 : 0;
                // Only index 54 (data) is handled here. Every other index goes to readBaseField.
                if (fieldIndex != 54)
                {
                    // 983 has its value skipped, so it never reaches readBaseField.
                    if (fieldIndex != 983)
                    {
                        readBaseField(gson, reader, fieldIndex);
                        break;
                    }
                    reader.skipValue();
                    break;
                }
                if (present != 0)
                {
                    data = gson.getAdapter(Comment.class).read(reader);
                    break;
                }
                // A JSON null clears data and consumes the null token.
                data = null;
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
        // Inherited state first, matching the Parcel constructor's super(in).
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
