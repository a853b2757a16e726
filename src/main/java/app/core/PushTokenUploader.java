/*
 * Uploads a push token to the open API's record-token endpoint and broadcasts the outcome on the
 * default EventBus. execute calls uploadPushToken, which adds the token to the shared base
 * parameters and serializes them to a JSON body. It attaches cookies, posts the request and parses
 * the reply. Whenever uploadPushToken returns, execute posts exactly one event, substituting an
 * empty response for null.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.PushTokenResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class PushTokenUploader extends BaseMessageTask<Object> {
    private String pushToken;

    public PushTokenUploader(Context context, String pushToken) {
        // The endpoint is fixed at construction from the domain manager's open API base at that
        // moment.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/message/recordPushToken");
        this.pushToken = pushToken;
    }

    @Override
    public final void execute() {
        PushTokenResponse response = uploadPushToken();
        // A null result means a failed request or an unparseable reply, yet subscribers still get
        // an event to react to.
        if (response == null) {
            response = new PushTokenResponse();
        }
        EventBus.getDefault().post(response);
    }

    private PushTokenResponse uploadPushToken() {
        PushTokenResponse originalPostModel;
        String post;
        try {
            // Marks the request built below as one that needs a CSRF token.
            CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
            // Starts from the shared base parameters so the token travels with them in one JSON
            // object.
            ArrayMap<String, String> initRequestParams = URLUtils.initRequestParams();
            initRequestParams.put("pushToken", this.pushToken);
            RequestParams requestParams = new RequestParams(this.url);
            new SafeGsonUtils();
            requestParams.addParameter("", SafeGsonUtils.toJson(initRequestParams));
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            BaseUtils.getCallerClazzName("UploadPushTokenRunnable");
            post = BaseHttpClient.postRequest(requestParams, String.class);
            // On success the model stays null until the body is parsed below.
            originalPostModel = null;
        } catch (Throwable e) {
            LogMaker.getInstance().logError("UploadPushTokenRunnable", "exception");
            // A response carrying this code means the login has expired
            if (e.toString().contains("200916")) {
                originalPostModel = new PushTokenResponse();
                originalPostModel.setLoginError(true);
            } else {
                originalPostModel = null;
            }
            // Clearing post skips the parsing block, so the catch branch's result, a login-error
            // model or null, is returned unchanged.
            post = null;
        }
        if (!TextUtils.isEmpty(post)) {
            try {
                new SafeGsonUtils();
                // A JSON syntax error leaves the model null, which execute then turns into an
                // empty response.
                originalPostModel = SafeGsonUtils.fromJson(post, PushTokenResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("UploadPushTokenRunnable", "exception");
            }
        }
        return originalPostModel;
    }
}
