/*
 * Carries a login URL on top of the inherited third-party login event and moves it to and from
 * JSON by hand with Gson's streaming API. writeJson opens one object, writes the URL, then lets
 * the inherited writeFields add the parent's fields. readFields walks the object key by key, keeps
 * the URL key for itself and passes every other key to the inherited readField.
 */
package com.jallevio.login.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class WapLoginEvent extends LoginThirdEvent
{
    
    private String loginUrl;
    
    public String getLoginUrl()
    {
        return loginUrl;
    }
    
    public void setLoginUrl(String loginUrl)
    {
        this.loginUrl = loginUrl;
    }
    
    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException
    {
        writer.beginObject();
        if ((Object) this != this.loginUrl)
        {
            nameWriter.writeName(writer, 1162);
            writer.value(this.loginUrl);
        }
        writeFields(writer, nameWriter);
        writer.endObject();
    }
    
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException
    {
        reader.beginObject();
        while (reader.hasNext())
        {
            int i = indexReader.readIndex(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (i != 559)
            {
                readField(gson, reader, i);
            }
            else if (hasValue)
            {
                // A boolean token is kept as its text, so true is stored as "true".
                this.loginUrl = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
            }
            else
            {
                // An explicit JSON null must still be consumed with nextNull, or the reader would
                // not move on to the next key.
                this.loginUrl = null;
                reader.nextNull();
            }
        }
        reader.endObject();
    }
}
