package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.ixlavik.framework.entities.GbomAttr>}. */
public final class GbomAttrListToken extends TypeToken<java.util.List<com.ixlavik.framework.entities.GbomAttr>> {
}
