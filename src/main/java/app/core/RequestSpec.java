package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.commentReward.entities.ResCommentReward;

/**
 * Asks for the reward of reviewing an order (queryTag 1 asks whether there is a draw, 2 plays it)
 * and posts the ResCommentReward; an empty one (queryTag 0: no reward) when there is no answer.
 */
public final class RequestSpec extends JsonPostTask<ResCommentReward> {
    public RequestSpec(Context context, String orderCode, int queryTag, int type) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/queryCommentReward",
                body(orderCode, queryTag, type), ResCommentReward.class, "CommentRewardRunnable");
    }

    private static ArrayMap<String, String> body(String orderCode, int queryTag, int type) {
        ArrayMap<String, String> body = URLUtils.initRequestParams();
        body.put("orderCode", orderCode);
        body.put("queryTag", String.valueOf(queryTag));
        body.put("type", String.valueOf(type));
        return body;
    }

    @Override
    ResCommentReward empty() {
        return new ResCommentReward();
    }
}
