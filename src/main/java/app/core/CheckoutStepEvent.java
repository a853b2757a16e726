/*
 * Adds checkout step fields read from the event's JSON to the base bundle; when any nested level
 * is missing, the base bundle is returned unchanged.
 */
package app.core;

import android.os.Bundle;

import com.android.vmalldata.firebase.utils.ReportUtils;

import org.json.JSONObject;

/**
 * Event named "checkout": the products of the order plus the step and option of its actionField.
 */
public final class CheckoutStepEvent extends EventBase {

    public CheckoutStepEvent() {
        super("checkout");
    }

    @Override
    protected final Bundle buildBundle(String eventName, JSONObject eventInfo) {
        Bundle bundle = super.buildBundle(eventName, eventInfo);
        JSONObject ecommerce = eventInfo.optJSONObject("ecommerce");
        // The action object is looked up under getEventName(), so the path read is ecommerce, then
        // that key, then actionField.
        JSONObject action = ecommerce == null ? null : ecommerce.optJSONObject(getEventName());
        JSONObject actionField = action == null ? null : action.optJSONObject("actionField");
        if (actionField == null) {
            return bundle;
        }
        // optString gives an empty string for a missing step or option, and that value is what
        // putBundle receives.
        ReportUtils.putBundle(bundle, "checkout_step", actionField.optString("step"));
        ReportUtils.putBundle(bundle, "checkout_option", actionField.optString("option"));
        return bundle;
    }
}
