package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.product.entities.SkuPromotionRuleInfo>}. */
public final class PromoRuleListToken extends TypeToken<java.util.List<com.dorbebex.global.product.entities.SkuPromotionRuleInfo>> {
}
