/*
 * Gson token for a List of the pay entities' OrderVO class.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PayOrderListAdapter extends TypeToken<List<com.dorbebex.global.pay.entities.OrderVO>> {
}
