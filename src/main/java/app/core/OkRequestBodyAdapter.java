/*
 * Lets Gson write and read an OkRequestBody. A null value becomes JSON null, and a JSON null token
 * reads back as null. Any other body handles its own data: writing calls its ɩ method with gson
 * and the body write strategy, and reading fills a new OkRequestBody through its ǃ method with
 * gson and the type selector.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.framework.network.restclient.hwhttp.trans.OkRequestBody;

import java.io.IOException;

public final class OkRequestBodyAdapter extends TypeAdapter implements JsonBinding {
    private Gson gson;
    private JsonTypeSelector typeInfo;
    private JsonWriteStrategy bodyAdapter;

    public OkRequestBodyAdapter(Gson gson, JsonTypeSelector jsonTypeSelector, JsonWriteStrategy jsonRequestBodyParser) {
        this.gson = gson;
        this.typeInfo = jsonTypeSelector;
        this.bodyAdapter = jsonRequestBodyParser;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        // A value of any other type throws ClassCastException.
        OkRequestBody okRequestBody = (OkRequestBody) value;
        okRequestBody.ɩ(this.gson, jsonWriter, this.bodyAdapter);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token is skipped so the reader is left past it.
            jsonReader.skipValue();
            return null;
        }
        OkRequestBody okRequestBody = new OkRequestBody();
        okRequestBody.ǃ(this.gson, jsonReader, this.typeInfo);
        return okRequestBody;
    }
}
