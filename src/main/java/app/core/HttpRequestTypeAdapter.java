/*
 * A Gson TypeAdapter for HttpRequest that maps JSON null to null in both directions. For other
 * values it hands the work to the request's own writeFields and readFields, passing the write
 * strategy when writing and the type selector when reading.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.jallevio.network.HttpRequest;

import java.io.IOException;

public final class HttpRequestTypeAdapter
  extends TypeAdapter
  implements JsonBinding
{
  private JsonWriteStrategy adapterOptions;
  private JsonTypeSelector typeInfo;
  private Gson gson;
  
  public HttpRequestTypeAdapter(Gson gson, JsonTypeSelector typeInfo, JsonWriteStrategy adapterOptions) {
    this.gson = gson;
    this.typeInfo = typeInfo;
    this.adapterOptions = adapterOptions;
  }
  
  @Override
  public final void write(JsonWriter out, Object value)
    throws IOException
  {
    if (value == null) {
      out.nullValue();
    } else {
      ((HttpRequest)value).writeFields(gson, out, adapterOptions);
    }
  }
  
  @Override
  public final Object read(JsonReader in)
    throws IOException
  {
    if (in.peek() == JsonToken.NULL)
    {
      // The null token is consumed so the reader moves past it.
      in.skipValue();
      return null;
    }
    HttpRequest request = new HttpRequest();
    request.readFields(gson, in, typeInfo);
    return request;
  }
}
