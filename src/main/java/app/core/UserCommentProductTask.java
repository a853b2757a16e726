/*
 * Sends the params map as a JSON body to a comment-product endpoint and broadcasts the parsed
 * reply on the default EventBus. execute calls fetchUserComments, which marks the request as
 * needing a CSRF token, adds cookies, posts the JSON and parses the reply. execute then posts the
 * result, and posts an empty response when none was parsed.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.personalcenter.reviews.entities.UserCommentProductResp;
import com.jallevio.personalcenter.reviews.entities.UserCommentProductdataResp;

import org.xutils.http.RequestParams;

public final class UserCommentProductTask extends ApiTask<UserCommentProductResp> {
    private ArrayMap<String, String> params;

    public UserCommentProductTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/getUserCommentProduct.json");
        this.params = params;
    }

    @Override
    public void execute() {
        UserCommentProductdataResp dto = fetchUserComments();
        if (null == dto) {
            dto = new UserCommentProductdataResp();
        }
        EventBus.getDefault().post(dto);
    }

    private UserCommentProductdataResp fetchUserComments() {
        final String funcName = "GetUserCommentProductRunnable";

        BaseUtils.getCallerClazzName(funcName);
        CSRFConextHolder.setNeedCsrfToken(true);
        RequestParams requestParams = new RequestParams(this.url);
        URLUtils.initCookies(requestParams);
        // The map is serialized with SafeGsonUtils and sent as the request's JSON content, which
        // setAsJsonContent marks.
        requestParams.addParameter("", SafeGsonUtils.toJson(this.params));
        requestParams.setAsJsonContent(true);
        String result = BaseHttpManager.postWithOptions(requestParams, false, false, String.class);

        UserCommentProductdataResp data = null;
        // An empty or null reply skips parsing, and any exception thrown while parsing is logged
        // and swallowed; in both cases the method returns null.
        if (!TextUtils.isEmpty(result)) {
            try {
                data = SafeGsonUtils.fromJson(result, UserCommentProductdataResp.class);
            } catch (Exception e) {
                LogMaker.getInstance().logError(funcName, "exception");
            }
        }
        return data;
    }
}
