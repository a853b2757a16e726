package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.product.entities.ExtendInfo>}. */
public final class ExtendListAdapter extends TypeToken<java.util.List<com.dorbebex.global.product.entities.ExtendInfo>> {
}
