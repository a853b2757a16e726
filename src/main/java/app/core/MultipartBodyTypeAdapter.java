/*
 * Gson TypeAdapter for MultipartBody values. The JSON work itself is done by MultipartBody's own
 * methods, which receive the Gson instance plus the write strategy or type selector given at
 * construction. A null value is written as a JSON null, and a JSON null reads back as null.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody;

import java.io.IOException;

public final class MultipartBodyTypeAdapter extends TypeAdapter implements JsonBinding {
    private Gson gson;
    private JsonTypeSelector typeSelector;
    private JsonWriteStrategy writeStrategy;

    public MultipartBodyTypeAdapter(Gson gson, JsonTypeSelector typeSelector, JsonWriteStrategy writeStrategy) {
        this.gson = gson;
        this.typeSelector = typeSelector;
        this.writeStrategy = writeStrategy;
    }

    @Override
    public final void write(JsonWriter writer, Object multipartBody)
            throws IOException {
        // The adapter is raw, so values arrive as Object; any non-null value that is not a
        // MultipartBody throws ClassCastException at the cast below.
        if (multipartBody == null) {
            writer.nullValue();
            return;
        }
        ((MultipartBody) multipartBody).ɩ(this.gson, writer, this.writeStrategy);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // skipValue consumes the null token, leaving the reader positioned after it.
            reader.skipValue();
            return null;
        }
        // A fresh instance is filled in place from the reader.
        MultipartBody multipartBody = new MultipartBody();
        multipartBody.Ι(this.gson, reader, this.typeSelector);
        return multipartBody;
    }
}
