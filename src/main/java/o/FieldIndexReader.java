package o;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next field name for the entities' JSON hooks. No name maps to a field number here:
 * the name is consumed and -1 (unknown) is returned, so the hook skips the value.
 */
public class FieldIndexReader {
    public static final int UNKNOWN = -1;

    public int readIndex(JsonReader reader) throws IOException {
        reader.nextName();
        return UNKNOWN;
    }

    public int readFieldIndex(JsonReader reader) throws IOException {
        return readIndex(reader);
    }

    public int nextFieldIndex(JsonReader reader) throws IOException {
        return readIndex(reader);
    }
}
