/*
 * Gson TypeAdapter for MediaType that hands the reading and writing of each value to MediaType's
 * own ɩ methods, together with the read or write strategy given at construction.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.framework.network.restclient.hwhttp.MediaType;

import java.io.IOException;

public final class MediaTypeAdapter extends TypeAdapter implements JsonBinding {
    private Gson gson;
    private JsonTypeSelector readStrategy;
    private JsonWriteStrategy writeStrategy;


    public MediaTypeAdapter(Gson gson, JsonTypeSelector readStrategy, JsonWriteStrategy writeStrategy) {
        this.gson = gson;
        this.readStrategy = readStrategy;
        this.writeStrategy = writeStrategy;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // Null is written as JSON null, and any non-null value must be a MediaType.
        if (value == null)
            writer.nullValue();
        else
            ((MediaType)value).ɩ(writer, writeStrategy);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        MediaType result = null;
        // A JSON null token is consumed with skipValue so the reader moves past it, and null is
        // returned; anything else fills a new MediaType through ɩ.
        JsonToken peeked = reader.peek();
        if (peeked == JsonToken.NULL) {
            reader.skipValue();
        } else {
            result = new MediaType();
            result.ɩ(reader, readStrategy);
        }
        return result;
    }

}
