/*
 * Sends a login POST on execute and passes the outcome to the listener. requestLogin turns the
 * query string's parameters into a JSON body, sets the CSRF flag and login cookies, posts the
 * request and parses the reply into a LoginServerResponse. Any failure in sending or parsing
 * leaves the result null, and execute replaces that with a failed response, so the listener is
 * called once per run, tagged with this task's sequence.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.login.entities.LoginServerResponse;

import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Posts a login request built from the query's parameters and always reports a response to the
 * listener.
 */
public final class LoginMcpRunnable extends BaseMessageTask<LoginServerResponse> {

	private String query = null;
    private LoginResultListener callback;
	private int sequence;

	public LoginMcpRunnable(Context context, String url, String query, int sequence, LoginResultListener listener) {
		super(context, url);
        this.query = query;
		this.sequence = sequence;
		callback = listener;
	}

	@Override
	public final void execute() {
		LoginServerResponse loginServerResponse = requestLogin();
		if (null == loginServerResponse) {
			loginServerResponse = new LoginServerResponse(false);
		}
		// setLogin(true) and the sequence are applied to parsed and substitute responses alike.
		loginServerResponse.setLogin(true);
		loginServerResponse.setSequence(sequence);
		callback.onLoginResponse(loginServerResponse);
	}

	private LoginServerResponse requestLogin() {
		BaseUtils.getCallerClazzName("LoginMCPRunnable");
		String json = null;
		LoginServerResponse result = null;
		try {
			CSRFConextHolder.setNeedCsrfToken(true);
			RequestParams requestParams = new RequestParams(url);
			Map<String, String> urlParams = URLUtils.getUrlParams(query);
			// All of the query's parameters are sent as one JSON value under an empty name.
			requestParams.addParameter("", new SafeGsonUtils().toJson(urlParams));
			requestParams.setAsJsonContent(true);
			URLUtils.initCookiesForMcpLogin(requestParams);
			// The sequence is also given to the request callback, so both paths carry the same
			// number.
			json = BaseHttpClient.postWithCallback(requestParams, false, false, String.class,
					new SignedRequestCallback(true, context, sequence));
		} catch (Throwable t) {
			LogMaker.getInstance().logError("LoginMCPRunnable", "CASLogin got error");
		}
		// A null or empty body skips parsing, and a malformed body is logged, so both return null.
		if (!TextUtils.isEmpty(json)) {
			try {
				result = new SafeGsonUtils().fromJson(json, LoginServerResponse.class);
			} catch (JsonSyntaxException exception) {
				LogMaker.getInstance().logError("LoginMCPRunnable", "exception");
			}
		}
		return result;
	}
}
