/*
 * Captures List<OrderBundle> so Gson builds OrderBundle elements, not generic maps.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class OrderBundleListAdapter extends TypeToken<List<com.dorbebex.global.order.entities.OrderBundle>> {
}
