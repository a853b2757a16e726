package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.vmalldata.bean.review.AddCommentResponse;
import com.android.vmalldata.manager.GlobalDomainManager;

/**
 * Loads the products of an order that can be reviewed (params: orderCode) and posts the
 * AddCommentResponse; an empty one when there is no answer.
 */
public final class AddCommentTask extends JsonPostTask<AddCommentResponse> {
    public AddCommentTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/addComment.json", params,
                AddCommentResponse.class, "AddCommentRunnable");
    }

    @Override
    AddCommentResponse empty() {
        return new AddCommentResponse();
    }
}
