package app.core;

import com.android.vmalldata.bean.AgreementState;

import java.util.HashMap;

/**
 * Marketing-message consent as the push-token report tells it to the server.
 */
public final class MarketingConfig {

    private MarketingConfig() {
    }

    /**
     * Counts the sites whose stored agreement state asks for notifications.
     */
    public static final class SettingsStore implements CountProvider {
        public static final SettingsStore instance = new SettingsStore();

        private SettingsStore() {
        }

        @Override
        public int count() {
            HashMap<String, AgreementState> stateMap = AgreementStateStore.SingletonHolder.INSTANCE.stateMap;
            if (stateMap == null) {
                return 0;
            }
            int count = 0;
            for (AgreementState state : stateMap.values()) {
                if (state != null && state.isNeedReceivingNotification()) {
                    count++;
                }
            }
            return count;
        }
    }
}
