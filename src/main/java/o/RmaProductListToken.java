package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.rma.entities.RmaProduct>}. */
public final class RmaProductListToken extends TypeToken<java.util.List<com.dorbebex.global.rma.entities.RmaProduct>> {
}
