/*
 * Fetches display and price details for a list of SKU codes, merges the returned prices into the
 * caller's SkuInfo objects, and posts the response on the default EventBus. queryServiceProduct
 * sends the codes as a JSON array in the skuCodes query parameter and parses the reply. execute
 * then visits every extend entry of every SkuInfo and copies the order and unit price from each
 * response entry with the same SBOM code. When the query yields nothing, an empty
 * ServiceProductResp is posted, so listeners still receive an event.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.kit.common.entities.ExtendInfo;
import com.android.kit.common.entities.ServiceProductResp;
import com.android.kit.common.entities.SkuDetailDispInfo;
import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.List;

public final class SkuDetailQueryTask extends BaseMessageTask {
    /**
     * Changed in place by execute, because matching ExtendInfo entries receive new prices.
     */
    private List<SkuInfo> skuInfos;
    private List<String> skuCodes;

    public SkuDetailQueryTask(Context context, List<SkuInfo> skuInfos, List<String> skuCodes) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySkuDetailDispInfo");
        this.skuInfos = skuInfos;
        this.skuCodes = skuCodes;
    }


    @Override
    public final void execute() {
        ServiceProductResp queryResp = this.queryServiceProduct();
        if (queryResp == null) {
            // Posting an empty response still gives listeners an event to react to.
            queryResp = new ServiceProductResp();
        } else {
            List<SkuDetailDispInfo> detailDispInfos = queryResp.getDetailDispInfos();
            // Nothing is merged when either list is empty, but the response is still posted.
            if (!BaseUtils.isListEmpty(detailDispInfos) && !BaseUtils.isListEmpty(this.skuInfos)) {
                for (SkuInfo skuInfo : this.skuInfos) {
                    List<ExtendInfo> extendInfos = skuInfo.getExtendList();
                    if (!BaseUtils.isListEmpty(extendInfos)) {
                        for (ExtendInfo extendInfo : extendInfos) {
                            String sbomCode = extendInfo.getSbomCode();

                            // copy the prices of every response entry with the same SBOM code
                            for (SkuDetailDispInfo detailDispInfo : detailDispInfos) {
                                String sbomCodeResp = detailDispInfo.getSkuPriceInfo().getSbomCode();
                                // Every match is applied, so when several response entries share
                                // an SBOM code, the prices of the last one remain.
                                if (TextUtils.equals(sbomCodeResp, sbomCode)) {
                                    extendInfo.setPrice(detailDispInfo.getSkuPriceInfo().getOrderPrice());
                                    extendInfo.setUnitPrice(detailDispInfo.getSkuPriceInfo().getUnitPrice());
                                }
                            }
                        }
                    }
                }
            }
        }

        EventBus.getDefault().post(queryResp);
    }

    private ServiceProductResp queryServiceProduct() {
        BaseUtils.getCallerClazzName("QueryServiceProductRunnable");
        ArrayMap<String, String> map = URLUtils.initRequestParams();
        // The whole code list travels as one JSON-encoded parameter.
        map.put("skuCodes", SafeGsonUtils.toJson(skuCodes));
        String response = BaseHttpClient.getByUrl(URLUtils.makeUrl(url, map), String.class);

        // An empty response or unparsable JSON gives null, which execute replaces with an empty
        // response.
        if (!TextUtils.isEmpty(response)) {
            try {
                return SafeGsonUtils.fromJson(response, ServiceProductResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QueryServiceProductRunnable", "JsonSyntaxException");
            }
        }

        return null;
    }

}
