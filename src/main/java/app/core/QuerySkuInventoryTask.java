/*
 * Fetches stock quantities for a list of SKU codes and writes them into the matching extend
 * entries of the given SkuInfo objects. execute calls requestInventory, which sends the codes as
 * JSON text in a GET query parameter and parses the reply. It then compares each returned skuCode
 * with every ExtendInfo's sbom code. Quantities are written in place into the caller's objects,
 * and no event is posted.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.kit.common.entities.ExtendInfo;
import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.PrdInventory;
import com.jallevio.product.entities.SkuInventory;

import java.util.List;

public final class QuerySkuInventoryTask extends ApiTask {
    /**
     * skuCodes is what gets sent; skus receives the quantities in place.
     */
    private List<SkuInfo> skus;
    private List<String> skuCodes;

    public QuerySkuInventoryTask(Context context, List<SkuInfo> skus, List<String> skuCodes) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySkuInventory");
        this.skus = skus;
        this.skuCodes = skuCodes;
    }

    @Override
    public final void execute() {
        PrdInventory requestInventory = requestInventory();
        // Nothing is written when the request fails, the body is empty or unparsable, or skus is
        // empty.
        if (requestInventory != null && !BaseUtils.isListEmpty(this.skus)) {
            List<SkuInventory> inventoryReqVOs = requestInventory.getInventoryReqVOs();
            if (!BaseUtils.isListEmpty(inventoryReqVOs)) {
                // Each returned item is compared with every extend entry of every SKU, so the work
                // grows with their product. Every match gets the quantity, and a later item with
                // the same code overwrites an earlier one.
                for (SkuInventory skuInventory : inventoryReqVOs) {
                    String skuCode = skuInventory.getSkuCode();
                    for (SkuInfo skuInfo : skus) {
                        List<ExtendInfo> extendList = skuInfo.getExtendList();
                        if (!BaseUtils.isListEmpty(extendList)) {
                            for (ExtendInfo extendInfo : extendList) {
                                if (TextUtils.equals(skuCode, extendInfo.getSbomCode())) {
                                    extendInfo.setInventoryQty(skuInventory.getInventoryQty().intValue());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private PrdInventory requestInventory() {
        ArrayMap<String, String> urlParamsMap = URLUtils.initRequestParams();
        // The code list is serialized to JSON text and sent as a single query parameter.
        urlParamsMap.put("skuCodes", SafeGsonUtils.toJson(this.skuCodes));
        String makeUrl = URLUtils.makeUrl(url, urlParamsMap);
        BaseUtils.getCallerClazzName("QueryServiceProductInventoryRunnable");
        String byUrl = BaseHttpManager.getByUrl(makeUrl, String.class);
        if (!TextUtils.isEmpty(byUrl)) {
            try {
                return SafeGsonUtils.fromJson(byUrl, PrdInventory.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QueryServiceProductInventoryRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }
}
