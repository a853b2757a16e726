/*
 * The feedback entity is built once in the constructor; execute sends it as a JSON POST, parses
 * the answer and posts it on the EventBus. Any missing, failed or unreadable answer turns into a
 * new FeedBackResponse, so each run posts one event.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.personalCenter.entities.CustFeedback;
import com.dorbebex.global.personalCenter.entities.FeedBackResponse;
import com.dorbebex.global.personalCenter.entities.FeedbackPhoto;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Sends one feedback (text, type, app version and the uploaded photos, at most maxNum of them)
 * and posts the server's FeedBackResponse, or a failed one.
 */
public final class SubmitFeedbackRunnable extends BaseMessageTask<FeedBackResponse> {
    private final CustFeedback feedback = new CustFeedback();

    public SubmitFeedbackRunnable(Context context, String content, String version, String feedbackType, int maxNum,
                                  List<FeedbackPhoto> photos) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/feedback/submitFeedback");
        feedback.setContent(content);
        feedback.setVersion(version);
        feedback.setFeedBackType(feedbackType);
        // Null photos are skipped and only the first maxNum non-null ones are kept: with maxNum 3
        // and photos [a, null, b, c, d] the list sent is [a, b, c]. A maxNum of zero or less sends
        // no photos, and a null list sends an empty one.
        List<FeedbackPhoto> sent = new ArrayList<>();
        if (photos != null) {
            for (FeedbackPhoto photo : photos) {
                if (photo != null && sent.size() < maxNum) {
                    sent.add(photo);
                }
            }
        }
        feedback.setPhotoData(sent);
    }

    @Override
    public void execute() {
        FeedBackResponse resp = submit();
        // A null from submit becomes an empty response, so listeners still receive an event.
        if (resp == null) {
            resp = new FeedBackResponse();
        }
        EventBus.getDefault().post(resp);
    }

    private FeedBackResponse submit() {
        String json = null;
        try {
            // The CSRF token flag is set before the request is built.
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams params = URLUtils.getMcpPostRequest(url);
            // The whole entity goes as one JSON text under an empty parameter name, and the next
            // line sends it as JSON content.
            params.addParameter("", SafeGsonUtils.toJson(feedback));
            params.setAsJsonContent(true);
            URLUtils.initCookies(params);
            json = BaseHttpClient.postRequest(params, String.class);
        } catch (Throwable t) {
            // Any failure of the request leaves json null, so parsing is skipped and null is
            // returned.
            LogMaker.getInstance().logError("SubmitFeedbackRunnable", "exception");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, FeedBackResponse.class);
            } catch (JsonSyntaxException e) {
                // A body that is not valid JSON also ends in null.
                LogMaker.getInstance().logError("SubmitFeedbackRunnable", "exception");
            }
        }
        return null;
    }
}
