package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.ArrayList{@code <com.dorbebex.global.product.entities.DisplaySkuAttr>}. */
public final class DisplaySkuAttrListType extends TypeToken<java.util.ArrayList<com.dorbebex.global.product.entities.DisplaySkuAttr>> {
}
