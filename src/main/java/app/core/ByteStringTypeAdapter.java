/*
 * Gson adapter for ByteString values that maps a null value to a JSON null in both directions. For
 * any other value it hands the work to the ByteString itself: writing passes the Gson instance,
 * the writer and the stored write strategy, and reading passes the Gson instance, the reader and
 * the stored type selector. The three collaborators are fixed at construction and reused on every
 * call.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.ByteString;

import java.io.IOException;

public final class ByteStringTypeAdapter extends TypeAdapter implements JsonBinding {

    private Gson gson;

    private JsonTypeSelector typeSelector;

    private JsonWriteStrategy writeStrategy;

    public ByteStringTypeAdapter(Gson gson, JsonTypeSelector jsonTypeSelector, JsonWriteStrategy jsonWriteStrategy) {
        this.gson = gson;
        this.typeSelector = jsonTypeSelector;
        this.writeStrategy = jsonWriteStrategy;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            ((ByteString) value).ǃ(this.gson, jsonWriter, this.writeStrategy);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null token is consumed before returning null, so the reader is left at the next
        // value.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Each read makes a fresh instance, which then fills itself from the reader.
        ByteString byteString = new ByteString();
        byteString.ɩ(this.gson, jsonReader, this.typeSelector);
        return byteString;
    }
}
