/*
 * Captures HashMap<String, Object> as a Gson TypeToken, so getType() keeps type arguments that
 * erasure would drop.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
