package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.reviews.entities.Comment>}. */
public final class CommentListAdapter extends TypeToken<java.util.List<com.dorbebex.global.reviews.entities.Comment>> {
}
