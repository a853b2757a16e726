/*
 * Contract for reading an int from a Gson JsonReader, either optionally or as required.
 */
package app.core;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface JsonIntReader{
int readOptionalInt(JsonReader reader) throws IOException;
int readInt(JsonReader reader) throws IOException;

}
