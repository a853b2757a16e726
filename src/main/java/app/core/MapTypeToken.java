/*
 * Captures the generic type HashMap<Object, Object> in a concrete TypeToken subclass, since Gson
 * cannot recover it from an erased class at runtime.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapTypeToken extends TypeToken<HashMap<Object, Object>> {
}
