/*
 * Captures List<OrderAddressInfo> for Gson, so elements parse as OrderAddressInfo.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.List;

public final class ShoppingConfigListTypeToken extends TypeToken<List<OrderAddressInfo>> {
}
