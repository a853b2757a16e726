package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.product.entities.SkuAttrValue>}. */
public final class SkuAttrListAdapter extends TypeToken<java.util.List<com.dorbebex.global.product.entities.SkuAttrValue>> {
}
