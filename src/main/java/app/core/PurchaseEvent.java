/*
 * Builds the analytics bundle for the purchase event. It adds the payment and delivery options,
 * then follows ecommerce, the object keyed by this event's name, and then actionField. From there
 * it copies id, tax, shipping and revenue into the bundle as transaction_id, tax, shipping and
 * value.
 */
package app.core;

import android.os.Bundle;

import com.android.vmalldata.firebase.utils.ReportUtils;

import org.json.JSONObject;

public final class PurchaseEvent extends EventBase {

    public PurchaseEvent() {
        super("purchase");
    }

    @Override
    protected final Bundle buildBundle(String eventName, JSONObject eventInfo) {
        Bundle bundle = super.buildBundle(eventName, eventInfo);
        bundle.putString("paymentOption", eventInfo.optString("paymentOption"));
        bundle.putString("deliveryOption", eventInfo.optString("deliveryOption"));
        JSONObject ecommerce = eventInfo.optJSONObject("ecommerce");
        // A missing level anywhere in this nested path returns early, so the bundle holds only the
        // base fields and the two options.
        if (ecommerce == null) {
            return bundle;
        }
        JSONObject actionEvent = ecommerce.optJSONObject(getEventName());
        if (actionEvent == null) {
            return bundle;
        }
        JSONObject actionField = actionEvent.optJSONObject("actionField");
        if (actionField == null) {
            return bundle;
        }
        ReportUtils.putBundle(bundle, "transaction_id", actionField.optString("id"));
        ReportUtils.putBundle(bundle, "tax", actionField.optString("tax"));
        ReportUtils.putBundle(bundle, "shipping", actionField.optString("shipping"));
        ReportUtils.putBundle(bundle, "value", actionField.optString("revenue"));
        return bundle;
    }
}
