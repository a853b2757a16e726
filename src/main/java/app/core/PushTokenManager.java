/*
 * Reports the stored push token with the device udid through an UnlistedPushTokenRequest, using
 * one shared instance from SingletonHolder. Nothing is sent when either value is empty.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.utils.SharedPerformanceManager;

public final class PushTokenManager {
    public String udid = "";
    public String pushToken = "";
    private boolean resendOnce = true;

    private PushTokenManager() {
    }

    public final void reportPushToken(Context context, String reportType) {
        String token = SharedPerformanceManager.newInstance().getString("pushToken", "");

        if (TextUtils.isEmpty(token)) {
            return;
        }
        String udid = com.android.vmalldata.utils.Utils.obtainUdid();
        if (TextUtils.isEmpty(udid)) {
            return;
        }

        // reports of type "1" are only sent while resendOnce is set
        boolean needSend = "1".equals(reportType);
        // Any type other than "1" is always sent. Type "1" is sent only while resendOnce is still
        // set, which is cleared after the first such send; for example, two "1" reports send once.
        if (!needSend || (needSend && resendOnce)) {

            UnlistedPushTokenRequest request = new UnlistedPushTokenRequest(context);
            request.token = token;
            request.deviceId = udid;
            request.reportType = reportType;

            BaseHttpClient.runTask(request);
            if (needSend) {
                resendOnce = false;
            }
        }
    }

    public static final class SingletonHolder {
        private static PushTokenManager instance = new PushTokenManager();

        public static PushTokenManager getInstance() {
            return instance;
        }
    }
}
