package app.core;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the field names of the JSON hooks that use numeric keys (the writer counterpart of
 * JsonIntReader).
 */
public interface AnnotationSet {
    void writeKey(JsonWriter writer, int key) throws IOException;
}
