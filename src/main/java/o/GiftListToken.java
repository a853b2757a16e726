package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.order.entities.OrderGift>}. */
public final class GiftListToken extends TypeToken<java.util.List<com.dorbebex.global.order.entities.OrderGift>> {
}
