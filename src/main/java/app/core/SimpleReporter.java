package app.core;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * report center.
 *
 *
 */
public abstract class SimpleReporter implements JsonCallback {

    /**
     * This method is final, so subclasses shape events only through buildBundle.
     */
    @Override
    public final void onJsonReceived(String name, JSONObject jsonObj) {
        // Any exception from buildBundle or logging is caught and logged at debug level. A bad
        // event is dropped instead of reaching the caller.
        try {
            Bundle eventBundle = buildBundle(name, jsonObj);
            EcommerceTracker.Holder.getInstance().logEvent(name, eventBundle);
        } catch (RuntimeException r) {
            LogMaker.getInstance().logDebug("SimpleReporter", "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logDebug("SimpleReporter", "Exception");
        }
    }

    /**
     * Builds the bundle data for the given name/data.
     * @param name name
     * @param jsonObj jsonObj
     * @return Bundle
     */
    protected abstract Bundle buildBundle(String name, JSONObject jsonObj);

}
