/*
 * Converts FileEntity objects to and from JSON for Gson by delegating to the entity's own
 * writeJson and readJson. The write strategy is passed when writing and the field mapper when
 * reading. JSON null maps to Java null in both directions.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.jallevio.network.core.FileEntity;

import java.io.IOException;

/**
 *  适配
 */
public final class FileEntityTypeAdapter extends TypeAdapter implements JsonBinding {
    private Gson gson;

    private JsonTypeSelector fieldMapper;

    private JsonWriteStrategy entityConfig;

    public FileEntityTypeAdapter(Gson gson, JsonTypeSelector fieldMapper, JsonWriteStrategy entityConfig) {
        this.gson = gson;
        this.fieldMapper = fieldMapper;
        this.entityConfig = entityConfig;
    }

    @Override
    public final void write(JsonWriter out, Object object) throws IOException {
        // Any non-null value is cast to FileEntity, so other types cannot be written.
        if (object == null) {
            out.nullValue();
            return;
        }
        ((FileEntity) object).writeJson(gson, out, entityConfig);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The null token is consumed with skipValue so that the reader moves past it before null
        // is returned.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        FileEntity instance = new FileEntity();
        instance.readJson(gson, reader, fieldMapper);
        return instance;
    }
}
