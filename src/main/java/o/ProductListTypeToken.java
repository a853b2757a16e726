package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.reviews.entities.Product>}. */
public final class ProductListTypeToken extends TypeToken<java.util.List<com.dorbebex.global.reviews.entities.Product>> {
}
