/*
 * Sends a place keyword search to an address endpoint chosen by site configuration and parses the
 * reply. execute always posts an AddressSearchResp on the EventBus, substituting an empty one when
 * there is no usable reply; AddressAddPresenter consumes it and keeps its sessionToken.
 */
package app.core;

import android.content.Context;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.AddressSearchResp;
import com.ixlavik.framework.entities.PlaceSearchRequest;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 地址搜索任务
 */
public final class SearchAddressTask extends BaseMessageTask {
    /**
     * 地址请求封装类
     */
    private PlaceSearchRequest request;

    /**
     * 地址搜索任务
     * @param context activity
     * @param request 地址请求封装类
     */
    public SearchAddressTask(Context context, PlaceSearchRequest request) {
        super(context,buildSearchUrl());
        this.request=request;
    }

    /**
     * 构建Url：站点切换
     * @return 地址
     */
    private static String buildSearchUrl() {
        // With the global domain, the site's address URL is prefixed to the search path; a missing
        // site leaves only "/data/place/search.json". Otherwise ShopUrls.domain is used as is.
        if (SiteNameTable.useGlobalDomain) {
            StringBuilder sb = new StringBuilder();
            GlobalDomainManager gdManager = GlobalDomainManager.getInstance();
            return sb.append(gdManager.site == null ? "" : gdManager.site.getAddressUrl()).append("/data/place/search.json").toString();
        } else {
            return ShopUrls.domain;
        }
    }

    /**
     * 执行任务
     */
    @Override
    public void execute() {
        // A missing reply becomes an empty response, so subscribers always get an event after a
        // normal return.
        AddressSearchResp resp=doSearch();
        if(resp==null){
            resp=new AddressSearchResp();
        }
        EventBus.getDefault().post(resp);
    }

    /**
     * @return 地址对象
     */
    private AddressSearchResp doSearch() {
        BaseUtils.getCallerClazzName("SearchAddressRunnable");
        AddressSearchResp cartResp = null;
        // Sends keywords, country code, count and session token as separate request parameters,
        // not as a JSON body.
        RequestParams params=new RequestParams(url);
        params.addParameter("keywords", request.getKeywords());
        params.addParameter("countryCode", request.getCountryCode());
        params.addParameter("count", request.getCount());
        params.addParameter("sessionToken", request.getSessionToken());

        // The connect timeout is 5 × 1000 = 5000 ms.
        params.setConnectTimeout(5 * 1000);
        //初始化区域Cookie
        URLUtils.initCookiesWithAreaLocal(params);

        // This call has no try block, so an exception thrown here leaves run and nothing is
        // posted.
        String out=BaseHttpClient.postWithOptions(params,false,false,String.class);

        // Only null skips parsing, so an empty body goes to the parser; a syntax error is logged
        // and the method returns null.
        if (out != null) {
            try {
                cartResp = SafeGsonUtils.fromJson(out,AddressSearchResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logInfo("SearchAddressRunnable", "JsonSyntaxException");
            }
        }
        return cartResp;
    }
}
