/*
 * Gson TypeAdapter for CardModel that lets the model serialise and parse itself, handling JSON
 * null in both directions. Writing passes contextHelper to CardModel.writeTo, while reading builds
 * a fresh CardModel and fills it with CardModel.readFrom using elementAdapter.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonTypeAdapter extends TypeAdapter implements RuntimeTypeMarker {
    private Gson gson;
    private JsonIntReader elementAdapter;
    private AnnotationSet contextHelper;
    public GsonTypeAdapter(Gson gson, JsonIntReader elementAdapter, AnnotationSet contextHelper) {
        this.gson = gson;
        this.elementAdapter = elementAdapter;
        this.contextHelper = contextHelper;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Any non-null value that is not a CardModel fails here with a ClassCastException.
        CardModel model = (CardModel) value;
        model.writeTo(out, contextHelper);
    }
    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed so the reader moves past it before null is returned.
            in.skipValue();
            return null;
        }
        CardModel model = new CardModel();
        model.readFrom(in, elementAdapter);
        return model;
    }
}
