package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.product.entities.BundleSbom>}. */
public final class SbomListTypeToken extends TypeToken<java.util.List<com.dorbebex.global.product.entities.BundleSbom>> {
}
