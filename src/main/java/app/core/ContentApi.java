package app.core;

import com.android.vmalldata.bean.uikit.PageInfoData;
import com.android.vmalldata.bean.uikit.TemplateInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 资源管理API接口.
 */
public interface ContentApi {
    /**
     * Each method sends a GET relative to the base URL given to ServiceFactory. Query map entries
     * become query parameters.
     */
    @HTTP(method = "GET", path = "mcp/content/getSubscriberInfoList")
    Observable2<JSONObject> getSubscriberInfoList(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getIconInfoList")
    Observable2<JSONObject> getIconInfoList(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getArticleInfo")
    Observable2<JSONObject> getArticleInfo(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getProdInfo")
    Observable2<JSONObject> getProdInfo(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getTemplateInfo")
    Observable2<TemplateInfo> getTemplateInfo();

    /**
     * Each id becomes its own pageIdList parameter. For example, [1, 2] sends
     * pageIdList=1&pageIdList=2.
     */
    @HTTP(method = "GET", path = "mcp/content/getPageInfoList")
    Observable2<PageInfoData> getPageInfoList(@Query(value = "pageIdList") List<Integer> pageIdList);

    @HTTP(method = "GET", path = "mcp/content/getAdsInfo")
    Observable2<JSONObject> getAdsInfo(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getCouponInfoList")
    Observable2<JSONObject> getCouponInfoList(@QueryMap Map<String, String> url);

}
