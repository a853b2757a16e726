package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.android.vmalldata.bean.Comment>}. */
public final class CommentListTypeToken extends TypeToken<java.util.List<com.android.vmalldata.bean.Comment>> {
}
