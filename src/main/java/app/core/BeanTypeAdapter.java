package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * json对象adapter
 * json adapter class.
 */
public final class BeanTypeAdapter extends TypeAdapter implements JsonBinding {

    private Gson gson;

    private JsonTypeSelector readContext;

    private JsonWriteStrategy writeContext;

    /**
     * 构造方法
     *
     * @param gson gson
     * @param readContext readContext
     * @param writeContext writeContext
     */
    public BeanTypeAdapter(Gson gson,JsonTypeSelector readContext,JsonWriteStrategy writeContext) {
        super();
        this.gson = gson;
        this.readContext = readContext;
        this.writeContext = writeContext;
    }

    /**
     * 写入方法
     *
     * @param out 写出的json对象
     * @param value 基本数据对象
     * @throws IOException IO异常
     */
    @Override
    public final void write(JsonWriter out,Object value) throws IOException {
        // Null is written as JSON null. Any other value must be a JsonModel, or the cast throws
        // ClassCastException.
        if (value == null) {
            out.nullValue();
            return;
        }
        ((JsonModel) value).writeTo(gson,out,writeContext);
    }

    /**
     * 读取方法
     *
     * @param in 读取的Json对象
     * @return 读取的JsonModel
     * @throws IOException IO异常
     */
    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null token is consumed so the reader moves past it, and null is returned rather
        // than an empty JsonModel.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        // Each read builds a fresh JsonModel filled through readContext; no instance is reused.
        JsonModel obj = new JsonModel();
        obj.readFrom(gson,in,readContext);
        return obj;
    }

}
