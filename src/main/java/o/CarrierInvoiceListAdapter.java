/*
 * Holds the generic type List<CarrierInvoice> for Gson, since List.class carries no element type.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CarrierInvoiceListAdapter extends TypeToken<List<com.dorbebex.global.order.entities.CarrierInvoice>> {
}
