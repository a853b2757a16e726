/*
 * Fetches the SKU specification for one sku code from the open API endpoint and publishes it on
 * the default EventBus. execute posts either the parsed response or, when the body is empty or
 * fails to parse, a new SkuSpecific marked unsuccessful. When a context is present, the posted
 * object is tagged with that context's hash code.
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
import com.jallevio.product.entities.SkuSpecific;

public final class SkuSpecificRequest extends ApiTask {
    private String skuCode;

    public SkuSpecificRequest(Context context, String skuCode) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySkuSpecific");
        this.skuCode = skuCode;
    }

    @Override
    public final void execute() {
        SkuSpecific skuSpecific = requestSkuSpecific();
        if (skuSpecific == null) {
            skuSpecific = new SkuSpecific();
            skuSpecific.setSuccess(false);
        }
        if (context != null) {
            skuSpecific.setActivityHashcode(context.hashCode());
        }
        EventBus.getDefault().post(skuSpecific);
    }

    private SkuSpecific requestSkuSpecific() {
        BaseUtils.getCallerClazzName("PrdParameterRunnable");
        final ArrayMap<String, String> initRequestParams = URLUtils.initRequestParams();
        initRequestParams.put("skuCode", this.skuCode);
        // The sku code is added to the common request parameters, and the built URL is fetched as
        // a raw string.
        final String byUrl = BaseHttpManager.getByUrl(URLUtils.makeUrl(url, initRequestParams), String.class);
        if (!TextUtils.isEmpty(byUrl)) {
            try {
                return SafeGsonUtils.fromJson(byUrl, SkuSpecific.class);
            } catch (JsonSyntaxException ex) {
                LogMaker.getInstance().logError("PrdParameterRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }
}
