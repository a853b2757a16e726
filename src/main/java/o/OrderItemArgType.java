/*
 * Gson token for List<OrderItemReqArgg>, with the element type retained past erasure.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class OrderItemArgType extends TypeToken<List<com.ixlavik.framework.entities.order.OrderItemReqArgg>> {
}
