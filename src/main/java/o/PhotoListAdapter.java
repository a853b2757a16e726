package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.product.entities.Photo>}. */
public final class PhotoListAdapter extends TypeToken<java.util.List<com.dorbebex.global.product.entities.Photo>> {
}
