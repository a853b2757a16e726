/*
 * Fetches a product's comment list by posting the params map as a JSON body to the open-API
 * comment endpoint, then broadcasts the outcome on the default EventBus. execute() calls
 * fetchComment() synchronously and always posts a CommentDataEntity, even when the response is
 * empty or unparseable. Before posting, it stamps the entity with this request's type,
 * verifyBuyer, usedInProduct and activityHashcode, so subscribers can tell which caller and screen
 * the result belongs to. The package-visible fields are meant to be set before execute() runs.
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
import com.jallevio.product.entities.CommentDataEntity;

import org.xutils.http.RequestParams;

public final class CommentListRequest extends BaseMessageTask {
    int activityHashcode;
    private int commentDataType;
    boolean usedInProduct;
    private ArrayMap<String, String> params;
    @Override
    public final void execute() {
        // A null bean means no response body or a JSON parse failure; an empty entity still goes
        // out so subscribers always get a reply.
        com.jallevio.product.entities.CommentDataEntity bean = fetchComment();
        if (bean == null) {
            bean = new CommentDataEntity();
        }
        bean.setVerifyBuyer(verifyBuyer);
        bean.setCurrentCommentDataType(commentDataType);
        bean.setUsedInProduct(usedInProduct);
        bean.setActivityHashcode(activityHashcode);
        EventBus.getDefault().post(bean);
    }

    /**
     * 构造方法
     * @param commentDataType         不同的类型的请求
     */
    public CommentListRequest(Context context, ArrayMap<String, String> params, int commentDataType) {
        // The endpoint is fixed at construction from the domain GlobalDomainManager returns at
        // that moment, so later domain changes do not affect this instance.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/getCommentList.json");
        this.commentDataType = commentDataType;
        this.params = params;
    }

    /**
     * 执行获取商品评论请求的方法
     */
    private CommentDataEntity fetchComment() {
        BaseUtils.getCallerClazzName("RemarkEvaluateRunnable");
        // Marks the following request as needing a CSRF token before the HTTP call is made.
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        RequestParams requestParams = new RequestParams(url);
        URLUtils.initCookies(requestParams);
        // The whole params map becomes one JSON string, and with JSON content enabled it is sent
        // as the request body rather than as separate form fields.
        requestParams.addParameter("", SafeGsonUtils.toJson(params));
        requestParams.setAsJsonContent(true);
        String result = BaseHttpManager.postWithOptions(requestParams,
                false, false, String.class);
        CommentDataEntity commentDataEntity = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                commentDataEntity = SafeGsonUtils.fromJson(result,
                        CommentDataEntity.class);
                // Only a successfully parsed entity is flagged successful here; the fallback
                // created in execute() is not.
                commentDataEntity.setSuccess(true);
            } catch (JsonSyntaxException e) {
                // Parse errors are only logged, and null is returned so execute() substitutes an
                // empty entity.
                LogMaker.getInstance().logError("RemarkEvaluateRunnable", "exception");
            }
        }
        return commentDataEntity;
    }

    boolean verifyBuyer;

}
