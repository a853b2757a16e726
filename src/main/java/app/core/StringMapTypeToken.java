/*
 * Gson type token that keeps Map<String, String> as a generic type at runtime.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, String>> {
    // NOP
}
