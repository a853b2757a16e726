/*
 * Gson token that captures List<PaymentInfo> for typed reads and writes.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PaymentInfoListType extends TypeToken<List<com.dorbebex.global.order.entities.PaymentInfo>> {
}
