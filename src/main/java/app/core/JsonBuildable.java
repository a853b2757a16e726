/*
 * Single contract for objects that serialize themselves into a JSONObject.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonBuildable {
    JSONObject toJson() throws JSONException;
}
