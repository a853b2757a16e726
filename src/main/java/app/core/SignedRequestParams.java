/*
 * Serializes the inherited tracking fields plus an hmac into a JSON object with fixed protocol and
 * compress values. The inherited fields map to differently named keys; for example, name becomes
 * serviceid and value becomes timestamp.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignedRequestParams extends BaseTrackingParams {
    public String hmac = "";

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("protocol_version", "1");
        object.put("compress_mode", "1");
        object.put("serviceid", name);
        object.put("appid", type);
        object.put("hmac", hmac);
        object.put("chifer", label);
        object.put("timestamp", value);
        object.put("servicetag", action);
        object.put("requestid", category);
        return object;
    }
}
