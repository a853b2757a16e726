package o;

import com.google.gson.reflect.TypeToken;

/** Gson type token for java.util.List{@code <com.dorbebex.global.rma.entities.RmaBaseInfoVO>}. */
public final class RmaBaseInfoListToken extends TypeToken<java.util.List<com.dorbebex.global.rma.entities.RmaBaseInfoVO>> {
}
