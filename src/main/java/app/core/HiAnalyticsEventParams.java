package app.core;

import org.json.JSONObject;

/**
 * The plain event fields of a page's analytics event (event, page, category, action, label).
 */
public final class HiAnalyticsEventParams {
    public String event;
    public String page;
    public String eventCategory;
    public String eventAction;
    public String eventLabel;

    public HiAnalyticsEventParams(JSONObject content) {
        if (content == null) {
            return;
        }
        event = content.optString("event");
        page = content.optString("page");
        eventCategory = content.optString("eventCategory");
        eventAction = content.optString("eventAction");
        eventLabel = content.optString("eventLabel");
    }
}
