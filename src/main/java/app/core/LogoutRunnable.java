/*
 * Posts a logout to the shop's casLogout endpoint as a JSON request with cookies, parses the
 * answer, and hands the listener a response whose login flag is false, even when the request or
 * the parsing fails.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.login.entities.LoginServerResponse;

import org.xutils.http.RequestParams;

/**
 * Ends the shop session (/mcp/v1/account/casLogout) and reports a response marked logged out to
 * the listener.
 */
public class LogoutRunnable extends BaseMessageTask<LoginServerResponse> {
    private final LoginResultListener callback;

    public LogoutRunnable(Context context, LoginResultListener listener) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/account/casLogout");
        callback = listener;
    }

    @Override
    public void execute() {
        // A failed request or an answer that cannot be parsed gives null, so a fresh
        // LoginServerResponse(false) is made and the listener still hears of the logout.
        LoginServerResponse response = requestLogout();
        if (response == null) {
            response = new LoginServerResponse(false);
        }
        // Set to false whatever the server's answer said, because the logout ends the session on
        // this side in every case.
        response.setLogin(false);
        if (callback != null) {
            callback.onLoginResponse(response);
        }
    }

    private LoginServerResponse requestLogout() {
        String json = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams params = URLUtils.getMcpPostRequest(url);
            params.setAsJsonContent(true);
            URLUtils.initCookies(params);
            // Any throwable from building or sending the request is logged and leaves json null.
            json = BaseHttpClient.postRequest(params, String.class);
        } catch (Throwable t) {
            LogMaker.getInstance().logError("LogoutRunnable", "casLogout got error");
        }
        // An empty body skips parsing, and a JSON syntax error is logged; both end in null.
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, LoginServerResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("LogoutRunnable", "exception");
            }
        }
        return null;
    }
}
