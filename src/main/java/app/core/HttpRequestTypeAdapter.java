package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.jallevio.network.HttpRequest;

import java.io.IOException;

/**
 * Gson adapter that leaves field-level reading and writing to HttpRequest itself.
 */
public final class HttpRequestTypeAdapter
  extends TypeAdapter
  implements JsonBinding
{
  private JsonWriteStrategy adapterOptions;
  private JsonTypeSelector typeInfo;
  private Gson gson;
  
  public HttpRequestTypeAdapter(Gson paramGson, JsonTypeSelector paramJsonTypeSelector, JsonWriteStrategy paramAdapterOptions) {
    gson = paramGson;
    typeInfo = paramJsonTypeSelector;
    adapterOptions = paramAdapterOptions;
  }
  
  @Override
  public final void write(JsonWriter paramJsonWriter, Object paramObj)
    throws IOException
  {
    // A null request is written as a JSON null, not an empty object.
    if (paramObj == null) {
      paramJsonWriter.nullValue();
    } else {
      ((HttpRequest)paramObj).writeFields(gson, paramJsonWriter, adapterOptions);
    }
  }
  
  @Override
  public final Object read(JsonReader paramJsonReader)
    throws IOException
  {
    // The null token is consumed so the reader moves past it, and null is returned instead of an
    // empty HttpRequest.
    if (paramJsonReader.peek() == JsonToken.NULL)
    {
      paramJsonReader.skipValue();
      return null;
    }
    HttpRequest paramJsonObj = new HttpRequest();
    paramJsonObj.readFields(gson, paramJsonReader, typeInfo);
    return paramJsonObj;
  }
}
