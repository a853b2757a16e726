package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.Map{@code <String, java.util.List<com.dorbebex.global.product.entities.SimpleGbomAttr>>}. */
public final class GbomAttrMappingsType extends TypeToken<java.util.Map<String, java.util.List<com.dorbebex.global.product.entities.SimpleGbomAttr>>> {
}
