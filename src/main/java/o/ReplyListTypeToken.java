package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.android.vmalldata.bean.Reply>}. */
public final class ReplyListTypeToken extends TypeToken<java.util.List<com.android.vmalldata.bean.Reply>> {
}
