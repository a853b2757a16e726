package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.product.entities.Comment>}. */
public final class CommentListTypeToken extends TypeToken<java.util.List<com.dorbebex.global.product.entities.Comment>> {
}
