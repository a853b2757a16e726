/*
 * Sends a like request as JSON to the comment-like endpoint under the global domain and broadcasts
 * the outcome on the default EventBus. execute runs postLike synchronously. postLike turns on the
 * CSRF flag, attaches cookies, serializes the params map and parses the response into a LikeEntity
 * that it marks successful. If the response is empty or its JSON is malformed, a fresh LikeEntity
 * is posted instead, without that success mark. When a context was given, either result is tagged
 * with the context's hashCode before posting.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.LikeEntity;

import org.xutils.http.RequestParams;

public final class LikeTask extends BaseMessageTask {
    private Context context;
    private ArrayMap<String, String> params;

    public LikeTask(Context context, ArrayMap<String, String> params) {
        super(context, new StringBuilder().append(GlobalDomainManager.getInstance().getDomainUrl())
                .append("/rms/comment/like.json").toString());
        this.context = context;
        this.params = params;
    }
    private LikeEntity postLike() {
        BaseUtils.getCallerClazzName("LikeRunnable");
        LikeEntity likeEntity = null;
        // The CSRF flag is set before the request is built and sent, so the POST below is made
        // with it switched on.
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        RequestParams request = new RequestParams(url);
        URLUtils.initCookies(request);
        request.addParameter("", SafeGsonUtils.toJson(params));
        request.setAsJsonContent(true);
        String netResult = BaseHttpClient.postWithOptions(request, false, false, String.class);
        if (!TextUtils.isEmpty(netResult)) {
            try {
                likeEntity = SafeGsonUtils.fromJson(netResult, LikeEntity.class);
                // Success is marked only after parsing returns, so a JsonSyntaxException leaves
                // likeEntity null and execute falls back to a blank entity.
                likeEntity.setSuccess(true);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("LikeRunnable", "exception");
            }
        }
        return likeEntity;
    }
    @Override
    public final void execute() {
        LikeEntity entity = postLike();
        // An event is always posted, even on failure, so subscribers receive a reply for every
        // execute call.
        if (entity == null) {
            entity = new LikeEntity();
        }
        Context context = this.context;
        if (context != null) {
            entity.setActivityHashcod(context.hashCode());
        }
        EventBus.getDefault().post(entity);
    }
}
