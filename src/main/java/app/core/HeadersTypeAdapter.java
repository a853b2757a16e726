/*
 * Gson adapter for Headers: write emits JSON null for a null value, and read returns null for a
 * JSON null token. Non-null values go through Headers' own ǃ methods, with the Gson instance and
 * either the read strategy or the write strategy given at construction.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.framework.network.restclient.Headers;

import java.io.IOException;

public final class HeadersTypeAdapter extends TypeAdapter implements JsonBinding {
    private Gson gson;
    private JsonTypeSelector readStrategy;
    private JsonWriteStrategy writeStrategy;

    public HeadersTypeAdapter(Gson gson, JsonTypeSelector readStrategy, JsonWriteStrategy writeStrategy) {
        this.gson = gson;
        this.readStrategy = readStrategy;
        this.writeStrategy = writeStrategy;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // Any non-null value is cast to Headers, so the adapter must only be registered for that
        // type.
        if (value == null) {
            out.nullValue();
        } else {
            ((Headers) value).ǃ(this.gson, out, this.writeStrategy);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // Consuming the null token leaves the reader positioned after it for the caller's next
            // read.
            in.skipValue();
            return null;
        }
        Headers headers = new Headers();
        headers.ǃ(this.gson, in, this.readStrategy);
        return headers;
    }
}
