package app.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * One action a web page can ask for through the JS bridge's actionByParam.
 */
public interface JsAction {
    /**
     * @return true when this action handled the parameters, so no later action sees them
     */
    boolean handle(Context context, JSONObject data);
}
