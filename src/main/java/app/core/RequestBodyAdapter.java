/*
 * Lets Gson read and write ContentTypeOverridingRequestBody values, handling JSON null itself and
 * handing all other work to the body's own methods: writing passes the Gson instance and the
 * serializer strategy, reading passes the Gson instance and the field-type selector.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hms.framework.network.restclient.RequestBuilder;

import java.io.IOException;

public final class RequestBodyAdapter extends TypeAdapter
        implements JsonBinding {
    private Gson gson;
    private JsonTypeSelector fieldType;
    private JsonWriteStrategy serializer;

    public RequestBodyAdapter(Gson gson, JsonTypeSelector fieldType, JsonWriteStrategy serializer) {
        this.gson = gson;
        this.fieldType = fieldType;
        this.serializer = serializer;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((RequestBuilder.ContentTypeOverridingRequestBody) value).ɩ(gson, out, serializer);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null must be consumed with skipValue so the reader moves past it; it maps back to
        // a null body.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }

        RequestBuilder.ContentTypeOverridingRequestBody contentTypeOverridingRequestBody = new RequestBuilder.ContentTypeOverridingRequestBody();
        contentTypeOverridingRequestBody.ı(gson, in, fieldType);
        return contentTypeOverridingRequestBody;
    }
}
