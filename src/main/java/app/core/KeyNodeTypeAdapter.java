/*
 * Gson adapter for HttpRequest.KeyNode that leaves the field work to the node itself. Writing
 * calls writeFields with the write strategy, and reading creates an empty node and fills it
 * through readFields with the type selector. A JSON null maps to a Java null in both directions.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.jallevio.network.HttpRequest;

import java.io.IOException;

public final class KeyNodeTypeAdapter extends TypeAdapter<Object> implements JsonBinding {
	
	private Gson gson;
	private JsonTypeSelector constructors;
	private JsonWriteStrategy fieldNaming;

	public KeyNodeTypeAdapter(Gson gson, JsonTypeSelector excluder, JsonWriteStrategy fieldNaming) {
		this.gson = gson;
		this.constructors = excluder;
		this.fieldNaming = fieldNaming;
	}

	@Override
	public final void write(JsonWriter writer, Object value) throws IOException {
		if (value == null) {
			writer.nullValue();
		} else {
			((HttpRequest.KeyNode) value).writeFields(gson, writer, fieldNaming);
		}
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		if (reader.peek() == JsonToken.NULL) {
			// The null token is consumed so the reader sits past it when control returns to the
			// caller.
			reader.skipValue();
			return null;
		}
		HttpRequest.KeyNode node = new HttpRequest.KeyNode();
		node.readFields(gson, reader, constructors);
		return node;
	}

}
