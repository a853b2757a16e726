/*
 * Gson type adapter for ThreadMode. It writes each constant as an integer index through the
 * JsonWriteStrategy and reads an index back to a constant through the JsonTypeSelector. A null
 * value is written as JSON null.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.huawei.jallevio.network.ThreadMode;

import java.io.IOException;

public final class ThreadModeAdapter extends TypeAdapter implements OptimizedTypeAdapter {
    private Gson gson;
    private JsonTypeSelector typeSelector;
    private JsonWriteStrategy writeStrategy;

    public ThreadModeAdapter(Gson gson, JsonTypeSelector typeSelector, JsonWriteStrategy writeStrategy) {
        this.gson = gson;
        this.typeSelector = typeSelector;
        this.writeStrategy = writeStrategy;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
            // Each of the four known constants is written with its own index; any other value is
            // written as -1.
            this.writeStrategy.writeIndex(jsonWriter, obj == ThreadMode.NEW ? 98 : obj == ThreadMode.MAIN ? 79 : obj == ThreadMode.BACKGROUND ? 62 : obj == ThreadMode.CURRENT ? 61 : -1);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Only four index values map back to constants; every other index, including -1, is read
        // as null.
        int index = this.typeSelector.readIndex(jsonReader);
        if (index == 19) {
            return ThreadMode.BACKGROUND;
        }
        if (index == 45) {
            return ThreadMode.NEW;
        }
        if (index == 80) {
            return ThreadMode.CURRENT;
        } else if (index != 100) {
            return null;
        } else {
            return ThreadMode.MAIN;
        }
    }
}
