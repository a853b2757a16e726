package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.concurrent.ConcurrentHashMap{@code <String, java.util.ArrayList<String>>}. */
public final class ConcurrentHashMapTypeToken extends TypeToken<java.util.concurrent.ConcurrentHashMap<String, java.util.ArrayList<String>>> {
}
