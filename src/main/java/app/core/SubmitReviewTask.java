package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.jallevio.personalcenter.reviews.entities.SaveServiceCommentEntity;

/**
 * Saves the user's rating of the shop's service (delivery, packaging, courier) for an order and
 * posts the SaveServiceCommentEntity; an empty one when there is no answer.
 */
public final class SubmitReviewTask extends JsonPostTask<SaveServiceCommentEntity> {
    public SubmitReviewTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/saveServiceComment.json", params,
                SaveServiceCommentEntity.class, "SaveServiceCommentRunnable");
    }

    @Override
    SaveServiceCommentEntity empty() {
        return new SaveServiceCommentEntity();
    }
}
