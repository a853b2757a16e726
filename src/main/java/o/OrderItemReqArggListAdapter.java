/*
 * Gson type ArrayList<OrderItemReqArgg>, so parsed results are ArrayList instances.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class OrderItemReqArggListAdapter extends TypeToken<ArrayList<com.ixlavik.framework.entities.order.OrderItemReqArgg>> {
}
