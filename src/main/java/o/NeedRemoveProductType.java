/*
 * Gson token for a List of the doubly nested NeedRemoveProductBean class.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NeedRemoveProductType extends TypeToken<List<com.dorbebex.global.order.entities.CreateOrderInfo.ConfirmVOListsBean.NeedRemoveProductBean>> {
}
