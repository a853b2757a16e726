/*
 * Gson type adapter that leaves FileRequestBody serialization to the body itself. write passes the
 * shared Gson and annotation set to the body's writeJson, and read builds an empty body that
 * readJson fills using the int reader. A JSON null maps to a Java null in both directions.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.jallevio.network.core.FileRequestBody;

import java.io.IOException;

public final class FileRequestBodyAdapter extends TypeAdapter implements RuntimeTypeMarker {
    private Gson gson;
    private JsonIntReader jsonIntReader;
    private AnnotationSet annotationSet;

    public FileRequestBodyAdapter(Gson gson, JsonIntReader jsonIntReader, AnnotationSet annotationSet) {
        this.gson = gson;
        this.jsonIntReader = jsonIntReader;
        this.annotationSet = annotationSet;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            FileRequestBody body = (FileRequestBody) value;
            body.writeJson(this.gson, writer, this.annotationSet);
        }

    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token is consumed so that the reader moves past it before null is returned.
            reader.skipValue();
            return null;
        } else {
            FileRequestBody body = new FileRequestBody();
            body.readJson(this.gson, reader, this.jsonIntReader);
            return body;
        }
    }
}
