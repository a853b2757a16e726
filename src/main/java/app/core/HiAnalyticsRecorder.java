/*
 * Static entry points that validate and record analytics events. Each call first resolves the
 * InstanceConfig through getInstance and does nothing when there is none. onEvent2 saves a type-0
 * event in EventStore, onEventWithMap converts a map to JSON and hands it to EventReporter2 as
 * type 1, and onReport flushes what EventStore holds for the config's tag. Only the map and report
 * paths also consult ConsentChecker.
 */
package app.core;

import android.content.Context;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public abstract class HiAnalyticsRecorder {
    private static final String TAG = "hmsSdk";

    /**
     * Cached config shared by all calls; once it is set, later changes to AppStateHolder's config
     * are not picked up.
     */
    private static InstanceConfig instance;

    /**
     * Add multiple pieces of information to an Event.
     *
     * @param context             app context
     * @param eventName           Name associated with the event.
     * @param propertiesJsonString Additional information associated with the event expressed as a
     *             String. It is cleared when it exceeds 65536 characters.
     */
    @Deprecated
    public static void onEvent2(Context context, String eventName, String propertiesJsonString) {
        InstanceConfig config = HiAnalyticsRecorder.getInstance();
        if (config != null) {
            DebugLog.info(TAG,
                    "HiAnalyticsInstance.onEvent(eventId, mapValue) is execute." + "TAG : "
                            + config.tag);
            // The context is only tested for null here and is not passed further.
            if (context == null) {
                DebugLog.warn(TAG, "context is null in onevent ");
                return;
            }
            // The event name must pass the length check with a limit of 256, and type 0 must be
            // enabled in the config; otherwise nothing is saved.
            boolean checkResult = InputChecker.isValidLength("eventId", eventName,
                    256) && config.isTypeEnabled(0);

            if (checkResult) {
                // check the length of value.
                if (!(InputChecker.isValidLength("value", propertiesJsonString,
                        65536))) {
                    DebugLog.warn(TAG,
                            "onEvent() parameter VALUE is overlong, content will be " + "cleared."
                                    + "TAG: " + config.tag);
                    // An overlong value is emptied rather than rejected, so the event name is
                    // still saved.
                    propertiesJsonString = "";
                }
                // Every path calls init right before it uses EventStore.
                EventStore.init();
                EventStore.save(config.tag, eventName, propertiesJsonString);
            } else {
                DebugLog.warn(TAG,
                        "onEvent() parameters check fail. Nothing will be " + "recorded." + "TAG: "
                                + config.tag);
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls read and set the field one at a time. A null
     * result is not cached, so later calls look again.
     */
    private static synchronized InstanceConfig getInstance() {
        if (instance == null) {
            instance = AppStateHolder.getInstance().config;
        }
        return instance;
    }

    /**
     * Add multiple pieces of information to an Event.
     *
     * @param eventName            Name associated with the event.
     * @param propertiesJsonString Additional information associated with the event expressed as a
     *                             map. The LinkedHashMap contains key-value pairs associated with this event.
     */
    public static void onEventWithMap(String eventName,
                                       LinkedHashMap<String, String> propertiesJsonString) {

        InstanceConfig config = HiAnalyticsRecorder.getInstance();
        if (config != null && ConsentChecker.getInstance().isAllowed()) {
            DebugLog.info(TAG,
                    "HiAnalyticsInstance.onEvent(int type, String eventId, "
                            + "Map<String, String> mapValue) is execute.TAG: "
                            + "%s,TYPE: %d", config.tag,
                    1);
            // Same name rule as onEvent2, but type 1 must be enabled.
            if (InputChecker.isValidLength("eventId", eventName,
                    256) && config.isTypeEnabled(
                    1)) {
                boolean checkResult = true;
                // A null or empty map marks the properties as invalid, but the event is still
                // reported.
                if (propertiesJsonString == null || propertiesJsonString.size() == 0) {
                    DebugLog.warn(TAG,
                            "onEvent() mapValue has not data.so,The " + "data will be empty");
                    checkResult = false;
                } else {
                    // A lone constants or _constants key is refused, but the same key with other
                    // entries passes: {constants=x} is cleared, {constants=x, a=b} is kept. Maps
                    // with more than 2048 entries, or whose toString is longer than 204800
                    // characters, are also cleared.
                    if (propertiesJsonString.size() == 1 && (
                            propertiesJsonString.get("constants") != null
                                    || propertiesJsonString.get("_constants") != null)) {
                        DebugLog.warn(TAG,
                                "checkMap() the key can't be constants or " + "_constants");
                        checkResult = false;
                    } else if (propertiesJsonString.size() > 2048 || propertiesJsonString.toString()
                            .length() > 204800) {
                        DebugLog.warn(TAG,
                                "checkMap Map data is too big! size: " + propertiesJsonString
                                        .size() + " length: " + propertiesJsonString.toString()
                                        .length());
                        checkResult = false;
                    }
                }
                if (!checkResult) {
                    DebugLog.warn(TAG,
                            "onEvent() parameter mapValue will be cleared." + "TAG: " + config.tag
                                    + ", TYPE: 1");
                    // The properties are dropped rather than the event, so toJson receives null
                    // and the event is reported without data.
                    propertiesJsonString = null;
                }
                EventStore.init();
                JSONObject json = EventStore.toJson(propertiesJsonString);
                EventReporter2.init();
                EventReporter2.report(config.tag, 1, eventName, json);
            } else {
                DebugLog.warn(TAG,
                        "onEvent() parameters check fail. Nothing will be recorded." + "TAG: "
                                + config.tag + ", TYPE: 1");
            }
        }
    }

    /**
     * Report all the events saved in cache immediately.
     */
    public static void onReport() {
        InstanceConfig config = HiAnalyticsRecorder.getInstance();
        // Flushing also requires consent; the log shows type -1 for a report.
        if (config != null && ConsentChecker.getInstance().isAllowed()) {
            DebugLog.info(TAG,
                    "HiAnalyticsInstance.onReport() is execute.TAG: " + "%s,TYPE: %d",
                    config.tag, -1);
            EventStore.init();
            EventStore.report(config.tag);
        }

    }

    public static boolean isInitialized() {
        // Reads AppStateHolder directly instead of the cached field, so it can be true before
        // getInstance has cached anything.
        return AppStateHolder.getInstance().config != null;
    }
}
