package app.core;

import android.os.Bundle;

import com.android.vmalldata.firebase.utils.ReportUtils;

import org.json.JSONObject;

/**
 * An ecommerce event of a page: its products are read from ecommerce.&lt;action name&gt;.products and
 * reported as "items" (with quantity), in the currency of ecommerce.currencyCode.
 */
public class EventBase extends SimpleReporter {
    private final String eventName;

    public EventBase(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    protected Bundle buildBundle(String name, JSONObject eventInfo) {
        Bundle bundle = new Bundle();
        JSONObject ecommerce = eventInfo.optJSONObject("ecommerce");
        if (ecommerce == null) {
            return bundle;
        }
        JSONObject action = ecommerce.optJSONObject(eventName);
        if (action != null) {
            ProductList productList = new ProductList(action);
            bundle.putParcelableArrayList("items", ReportUtils.product2Bundle(
                    ReportUtils.convertWapProducts(productList.products, ecommerce.optString("currencyCode")),
                    ReportUtils.COVER_FLAG_QUANTITY));
        }
        return bundle;
    }
}
