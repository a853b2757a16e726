package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.reviews.entities.ProductBaseInfo>}. */
public final class ProductBaseInfoListAdapter extends TypeToken<java.util.List<com.dorbebex.global.reviews.entities.ProductBaseInfo>> {
}
