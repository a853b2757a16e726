/*
 * Carries an image's id plus small and large strings on top of ResponseBean's inherited state. It
 * round-trips through an Android Parcel, writing the inherited state first through super, and
 * through a streaming JSON object whose own members are written with ids 902, 364 and 724 and
 * whose inherited members go through writeBaseFields and readBaseField. toJson takes no Gson
 * because all three own members are strings written directly.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.bean.ResponseBean;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class ImagesEntity extends ResponseBean
{
    /**
     * Sets only the three own fields; the inherited state comes from ResponseBean's no-argument
     * constructor, called implicitly.
     */
    public ImagesEntity(String id, String small, String large)
    {
        this.id = id;
        this.small = small;
        this.large = large;
    }
    
    public String getId()
    {
        return id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    private String id;
    
    
    public String getSmall()
    {
        return small;
    }
    
    public void setSmall(String small)
    {
        this.small = small;
    }
    
    private String small;
    
    
    public String getLarge()
    {
        return large;
    }
    
    public void setLarge(String large)
    {
        this.large = large;
    }
    
    private String large;
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Inherited state goes first, then id, small and large, the same order the Parcel
        // constructor reads them in.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.small);
        dest.writeString(this.large);
    }
    
    protected ImagesEntity(Parcel in)
    {
        // super(in) must consume the inherited state before the three strings are read, or id
        // would receive base data.
        super(in);
        this.id = in.readString();
        this.small = in.readString();
        this.large = in.readString();
    }
    
    /**
     * Used by the Android framework to rebuild instances from a Parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ImagesEntity> CREATOR = new Creator<ImagesEntity>()
    {
        @Override
        public final ImagesEntity createFromParcel(Parcel source)
        {
            return new ImagesEntity(source);
        }
        
        @Override
        public final ImagesEntity[] newArray(int size)
        {
            return new ImagesEntity[size];
        }
    };
    
    /**
     * Writes this object as JSON, field names given by numeric ids.
     */
    public final void toJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException
    {
        // Null strings are omitted; writeBaseFields then appends the inherited members inside the
        // same object before it is closed.
        writer.beginObject();
        if (id != null)
        {
            nameWriter.writeName(writer, 902);
            writer.value(id);
        }
        if (small != null)
        {
            nameWriter.writeName(writer, 364);
            writer.value(small);
        }
        if (large != null)
        {
            nameWriter.writeName(writer, 724);
            writer.value(large);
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
            // Runs once per member; each branch breaks, and only the null branches reach nextNull.
            while (true)
            {
                int present;
                // present is 0 exactly when the next token is a JSON null.
                if (reader.peek() != JsonToken.NULL)
                {
                    present = 1;
                }
                else
                {
                    present = 0;
                }
                // Read indices are 12 id, 199 large and 255 small, distinct from the write ids
                // 902, 364 and 724. Any other index goes to readBaseField.
                if (fieldIndex != 12)
                {
                    if (fieldIndex != 199)
                    {
                        if (fieldIndex != 255)
                        {
                            // 983 has its value skipped and is not passed to readBaseField.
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
                            // A JSON boolean becomes its text and a JSON number is returned as
                            // text by nextString, so true is stored as "true".
                            small = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        // A JSON null clears small and falls through to nextNull, which consumes
                        // the token.
                        small = null;
                    }
                    else
                    {
                        if (present != 0)
                        {
                            large = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        large = null;
                    }
                }
                else
                {
                    if (present != 0)
                    {
                        id = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    id = null;
                }
                // Consumes the null token left by a null id, small or large.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }
    
    /**
     * Leaves all three strings null, so toJson writes only the inherited members.
     */
    public ImagesEntity()
    {
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
}
