package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.LinkedHashMap{@code <String, com.ixlavik.framework.entities.GiftInfo>}. */
public final class GiftMapAdapter extends TypeToken<java.util.LinkedHashMap<String, com.ixlavik.framework.entities.GiftInfo>> {
}
