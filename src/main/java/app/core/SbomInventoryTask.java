/*
 * Runs on the calling thread: it collects the SBOM code of every SKU, sends them as one JSON array
 * in a GET request, and parses the reply. An empty body, or one that fails to parse, is replaced
 * by an unsuccessful result. Either way, the result is tagged with the product and the selected
 * SKU before it is posted, so subscribers can drop answers for another product or selection.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.kit.common.entities.PrdSkuDetailDispInfo;
import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Sale details (prices, sale portals) of the product page's SKUs once their stock is known
 * (/mcp/querySkuDetailDispInfo), posted as a PrdSkuDetailDispInfo for the product it was asked
 * for; a failed request posts one marked unsuccessful.
 */
public final class SbomInventoryTask extends BaseMessageTask {
    private final List<SkuInfo> skuList;

    private final SkuInfo selectedSku;

    public final String productId;

    public SbomInventoryTask(Context context, List<SkuInfo> skuList, SkuInfo selectedSku, String productId) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySkuDetailDispInfo");
        this.skuList = skuList;
        this.selectedSku = selectedSku;
        this.productId = productId;
    }

    @Override
    public void execute() {
        List<String> skuCodes = new ArrayList<String>();
        for (SkuInfo sku : skuList) {
            skuCodes.add(sku.getSbomCode());
        }
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        // The codes travel as a single JSON array string in one query parameter, in the same order
        // as skuList.
        params.put("skuCodes", SafeGsonUtils.toJson(skuCodes));
        PrdSkuDetailDispInfo result = null;
        // A null or empty body skips parsing and ends in the fallback below.
        String body = BaseHttpClient.getByUrl(URLUtils.makeUrl(url, params), String.class);
        if (!TextUtils.isEmpty(body)) {
            try {
                result = SafeGsonUtils.fromJson(body, PrdSkuDetailDispInfo.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("SbomInventoryTask", "JsonSyntaxException");
            }
        }
        // A subscriber always gets an event, even when the request failed.
        if (result == null) {
            result = new PrdSkuDetailDispInfo();
            result.setSuccess(false);
        }
        // With no selected SKU, the tag's code is null.
        result.setRequest(productId, selectedSku == null ? null : selectedSku.getSbomCode());
        EventBus.getDefault().post(result);
    }
}
