/*
 * Fetches SKU display details for a list of SKU codes with one GET request and always posts a
 * QuerySkuDetailDispInfoResp on EventBus. fetchSkuDetail builds the query from the common request
 * parameters plus the codes, and parses the reply with Gson. execute marks the result as
 * successful or not and stamps it with the page number.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.QuerySkuDetailDispInfoResp;

import java.util.List;

/**
 * SKU详情列表请求任务
 */
public final class SkuDetailRequest extends BaseMessageTask {

    private boolean soldOutOnly;

    private int pageNo;

    private List<String> skuCodes;

    /**
     * skuCodes
     *
     * @param context   参数
     * @param skuCodes  参数
     * @param pageNo  参数
     */
    public SkuDetailRequest(Context context, List<String> skuCodes, int pageNo) {
        // The URL is fixed at construction. pageNo is the page number returned with the
        // response.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl()
                + "/mcp/querySkuDetailDispInfo");

        this.skuCodes = skuCodes;
        soldOutOnly = false;
        this.pageNo = pageNo;
    }

    @Override
    public void execute() {
        QuerySkuDetailDispInfoResp presult = fetchSkuDetail();
        // null covers both a missing response and a Gson parse failure. Either way, an empty
        // response marked unsuccessful is still posted, so subscribers always get a reply.
        if (presult == null) {
            presult = new QuerySkuDetailDispInfoResp();
            presult.setSuccess(false);
        } else {
            presult.setSuccess(true);
        }
        // Stamps the caller's pageNo on the result, so subscribers can tell which page a response
        // belongs to.
        presult.setPageNo(pageNo);
        EventBus.getDefault().post(presult);
    }

    private QuerySkuDetailDispInfoResp fetchSkuDetail() {
        BaseUtils.getCallerClazzName("QuerySkuDetailDispInfoRunnable");
        ArrayMap<String, String> setupMap = URLUtils.initRequestParams();
        // The codes are sent as one JSON array string. For example, ["A1","B2"] becomes the
        // skuCodes value.
        setupMap.put("skuCodes", SafeGsonUtils.toJson(skuCodes));
        if (soldOutOnly) {
            setupMap.put("soldOutFlag", String.valueOf(soldOutOnly));
        }
        String response = BaseHttpClient.getByUrl(URLUtils.makeUrl(super.url, setupMap),
                String.class);
        if (response != null) {
            try {
                return SafeGsonUtils.fromJson(response, QuerySkuDetailDispInfoResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QuerySkuDetailDispInfoRunnable",
                        e.getMessage() == null ? "" : e.getMessage());
            }
        }

        return null;
    }

}
