package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.UserOrderAndPrdCommentEntity;

/**
 * Loads the signed-in user's own reviews of one product (params pid and skuCodes) for the product
 * page's "my reviews" tab, and posts them tagged with the hash code of the requesting activity.
 */
public final class ReviewsRequestTask extends ApiTask<UserOrderAndPrdCommentEntity> {
    private ArrayMap<String, String> params;

    public ReviewsRequestTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/getUserPrdComment.json");
        this.params = params;
    }

    @Override
    public void execute() {
        UserOrderAndPrdCommentEntity entity = null;
        String result = JsonPostTask.postJsonBody(this.url, this.params);
        if (!TextUtils.isEmpty(result)) {
            try {
                entity = SafeGsonUtils.fromJson(result, UserOrderAndPrdCommentEntity.class);
            } catch (Exception e) {
                LogMaker.getInstance().logError("ReviewsRequestTask", "parse error");
            }
        }
        if (entity == null) {
            entity = new UserOrderAndPrdCommentEntity();
        }
        entity.setActivityHashcode(context == null ? 0 : context.hashCode());
        EventBus.getDefault().post(entity);
    }
}
