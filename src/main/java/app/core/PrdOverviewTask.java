/*
 * Background task that fetches a product's picture overview by skuCode from the open API and posts
 * the result on the default EventBus. execute always posts an entity, an empty one if the request
 * or parsing fails. The entity is tagged with useTag and with the hash code of the requesting
 * context so that subscribers can tell which page and purpose it answers.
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
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.PrdOverviewEntity;

public final class PrdOverviewTask extends BaseMessageTask {
    // 商品skuCode
    private String skuCode;
    // 商品的useTag
    private String useTag;

    public PrdOverviewTask(Context context, String skuCode, String useTag) {
        // The endpoint is fixed when the task is built, from the global open API base plus the
        // query path.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySkuPicDetail");
        this.skuCode = skuCode;
        this.useTag = useTag;
    }

    @Override
    public final void execute() {
        PrdOverviewEntity entity = requestOverview();
        // Subscribers still get an entity when the fetch fails, so they are not left waiting.
        if (entity == null) {
            entity = new PrdOverviewEntity();
        }
        // 设置商品tag
        entity.setUseTag(this.useTag);
        // 记录发起请求页面的hashCode
        if (this.context != null) {
            // Receivers can compare this hash code with their own context's to ignore results for
            // other pages.
            entity.setActivityHashcode(this.context.hashCode());
        }
        EventBus.getDefault().post(entity);
    }

    private PrdOverviewEntity requestOverview() {
        BaseUtils.getCallerClazzName("PrdOverviewRunnable");
        PrdOverviewEntity result = null; // 返回
        ArrayMap<String, String> requestParams = URLUtils.initRequestParams();
        requestParams.put("skuCode", this.skuCode);
        String fullUrl = URLUtils.makeUrl(this.url, requestParams);
        String response = BaseHttpClient.getByUrl(fullUrl, String.class);
        // An empty or null response skips parsing, so null is returned; a syntax error is logged
        // and also yields null.
        if (!TextUtils.isEmpty(response)) {
            try {
                result = SafeGsonUtils.fromJson(response, PrdOverviewEntity.class);
            } catch (JsonSyntaxException jse) {
                LogMaker.getInstance().logError("PrdOverviewRunnable", "JsonSyntaxException");
            }
        }
        return result;
    }
}
