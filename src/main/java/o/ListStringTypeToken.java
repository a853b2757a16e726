package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <String>}. */
public final class ListStringTypeToken extends TypeToken<java.util.List<String>> {
}
