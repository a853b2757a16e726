package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.commentReward.entities.ResCommentReward;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

/**
 * Asks for the reward of reviewing an order (queryTag 1 asks whether there is a draw, 2 plays it)
 * and posts the ResCommentReward; an empty one (queryTag 0: no reward) when there is no answer.
 */
public final class RequestSpec extends BaseMessageTask<ResCommentReward> {
    private final String orderCode;
    private final int queryTag;
    private final int type;

    public RequestSpec(Context context, String orderCode, int queryTag, int type) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/queryCommentReward");
        this.orderCode = orderCode;
        this.queryTag = queryTag;
        this.type = type;
    }

    @Override
    public void execute() {
        ResCommentReward resp = query();
        if (resp == null) {
            resp = new ResCommentReward();
        }
        EventBus.getDefault().post(resp);
    }

    private ResCommentReward query() {
        String json = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            ArrayMap<String, String> body = URLUtils.initRequestParams();
            body.put("orderCode", orderCode);
            body.put("queryTag", String.valueOf(queryTag));
            body.put("type", String.valueOf(type));
            RequestParams params = URLUtils.getMcpPostRequest(url);
            params.addParameter("", SafeGsonUtils.toJson(body));
            params.setAsJsonContent(true);
            URLUtils.initCookies(params);
            json = HttpClient2.postRequest(params, String.class);
        } catch (Throwable t) {
            Logger2.getInstance().logError("CommentRewardRunnable", "exception");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, ResCommentReward.class);
            } catch (JsonSyntaxException e) {
                Logger2.getInstance().logError("CommentRewardRunnable", "exception");
            }
        }
        return null;
    }
}
