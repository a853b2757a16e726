package o;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the field names of the entities' JSON hooks. A field is known here only by its number,
 * so the number itself is written as the name.
 */
public class FieldNameWriter {
    public void writeName(JsonWriter writer, int index) throws IOException {
        writer.name(String.valueOf(index));
    }

    public void writeFieldName(JsonWriter writer, int index) throws IOException {
        writeName(writer, index);
    }

    public void writeField(JsonWriter writer, int index) throws IOException {
        writeName(writer, index);
    }

    public void write(JsonWriter writer, int index) throws IOException {
        writeName(writer, index);
    }
}
