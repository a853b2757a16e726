/*
 * Retrofit service interface for the content endpoints under mcp/content, each a GET request. Most
 * calls take free-form query parameters and emit the raw JSONObject response. The template call
 * takes no parameters, and the page-list call sends its ids as a repeated pageIdList query
 * parameter; both emit typed beans.
 */
package app.core;

import com.android.vmalldata.bean.uikit.PageInfoData;
import com.android.vmalldata.bean.uikit.TemplateInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.HTTP;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 资源管理API接口.
 */
public interface ContentApi {
    @HTTP(method = "GET", path = "mcp/content/getSubscriberInfoList")
    Observable<JSONObject> getSubscriberInfoList(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getIconInfoList")
    Observable<JSONObject> getIconInfoList(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getArticleInfo")
    Observable<JSONObject> getArticleInfo(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getProdInfo")
    Observable<JSONObject> getProdInfo(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getTemplateInfo")
    Observable<TemplateInfo> getTemplateInfo();

    /**
     * Retrofit expands the list into one pageIdList parameter per element, for example
     * pageIdList=3&pageIdList=7.
     */
    @HTTP(method = "GET", path = "mcp/content/getPageInfoList")
    Observable<PageInfoData> getPageInfoList(@Query(value = "pageIdList") List<Integer> pageIdList);

    @HTTP(method = "GET", path = "mcp/content/getAdsInfo")
    Observable<JSONObject> getAdsInfo(@QueryMap Map<String, String> url);

    @HTTP(method = "GET", path = "mcp/content/getCouponInfoList")
    Observable<JSONObject> getCouponInfoList(@QueryMap Map<String, String> url);

}
