package app.core;

import org.json.JSONObject;

/**
 * Receives one named event with its JSON content (the WAP pages' analytics events).
 */
public interface JsonCallback {
    void onJsonReceived(String name, JSONObject jsonObj);
}
