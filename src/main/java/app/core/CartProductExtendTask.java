/*
 * Queries extension data for cart products from the open API and delivers the result as an
 * EventBus post. execute() runs the blocking GET through fetchExtendRes() and always posts an
 * ExtendResEntity, so subscribers receive an event even when the request yields nothing usable.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.cart.ExtendResEntity;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.List;

public final class CartProductExtendTask extends BaseMessageTask<ExtendResEntity> {
    /**
     * This is the caller's map, held directly. Each fetch writes the mainSbomCodeList key into it,
     * so the map must be mutable.
     */
    private ArrayMap<String, String> extraParams;
    private List<String> sbomCodes;

    public CartProductExtendTask(Context context, ArrayMap<String, String> arrayMap, List<String> list) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryPrdExtends");
        this.extraParams = arrayMap;
        this.sbomCodes = list;
    }

    @Override
    public final void execute() {
        ExtendResEntity result = fetchExtendRes();
        if (result == null) {
            // An empty response or bad JSON yields null here. An empty entity is posted instead,
            // so subscribers still get the same event type.
            result = new ExtendResEntity();
        }
        EventBus.getDefault().post(result);
    }

    private ExtendResEntity fetchExtendRes() {
        BaseUtils.getCallerClazzName("CartProductExtendRunnable");
        // The code list goes into the query as a single JSON array string, for example ["A","B"].
        this.extraParams.put("mainSbomCodeList", SafeGsonUtils.toJson(this.sbomCodes));
        URLUtils.makeUrl(this.url, this.extraParams);
        String responseBody = BaseHttpClient.getByUrlWithHeaders(URLUtils.makeUrl(this.url, this.extraParams), URLUtils.getCookiesWithAreaLocal(), String.class);
        String logMessage = "服务商品查询" + responseBody;
        if (logMessage == null) {
            logMessage = "";
        }
        LogMaker.getInstance().logError("CartProductExtendRunnable", logMessage);
        if (TextUtils.isEmpty(responseBody)) {
            return null;
        }
        try {
            return SafeGsonUtils.fromJson(responseBody, ExtendResEntity.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("CartProductExtendRunnable", "gson error");
            return null;
        }
    }
}
