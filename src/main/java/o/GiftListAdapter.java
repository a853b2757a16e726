package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.ixlavik.framework.entities.GiftInfo>}. */
public final class GiftListAdapter extends TypeToken<java.util.List<com.ixlavik.framework.entities.GiftInfo>> {
}
