/*
 * Fetches details for a place by id and posts the parsed PlaceDetailRespone on the default
 * EventBus. The constructor resolves the endpoint once through resolveDetailUrl. execute then runs
 * requestDetail, which posts the place id, country code and session token with a five-second
 * connect timeout and area-local cookies, and parses the JSON reply.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.PlaceDetailRequest;
import com.ixlavik.framework.entities.PlaceDetailRespone;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class GetPlaceDetailRequest extends ApiTask {
    private PlaceDetailRequest request;

    @Override
    public final void execute() {
        PlaceDetailRespone requestDetail = requestDetail();
        // Null from a failed or unparsable request is replaced by an empty response, so
        // subscribers get an event either way.
        if (requestDetail == null) {
            requestDetail = new PlaceDetailRespone();
        }
        EventBus.getDefault().post(requestDetail);
    }

    public GetPlaceDetailRequest(Context context, PlaceDetailRequest placeDetailRequest) {
        // The URL is fixed at construction. Later changes to SiteSettings.useSiteAddress do not
        // affect this instance.
        super(context, resolveDetailUrl());
        this.request = placeDetailRequest;
    }
    
    private static String resolveDetailUrl() {
        // With the site address switch on, the URL is the site's address plus the detail path. A
        // null site leaves only the bare path "/data/place/detail.json". Otherwise
        // ShopUrls.baseUrl is used unchanged.
        if (SiteSettings.useSiteAddress) {
            StringBuilder sb = new StringBuilder();
            GlobalDomainManager instance = GlobalDomainManager.getInstance();
            sb.append(instance.site != null ? instance.site.getAddressUrl() : "");
            sb.append("/data/place/detail.json");
            return sb.toString();
        }
        return ShopUrls.baseUrl;
    }

    private PlaceDetailRespone requestDetail() {
        BaseUtils.getCallerClazzName("GetDetailAdderssByIdRunnable");
        RequestParams requestParams = new RequestParams(this.url);
        // Requires a non-null request object, since its getters are called here without a check.
        requestParams.addParameter("placeId", this.request.getPlaceId());
        requestParams.addParameter("countryCode", this.request.getCountryCode());
        requestParams.addParameter("sessionToken", this.request.getSessionToken());
        requestParams.setConnectTimeout(5000);
        URLUtils.initCookiesWithAreaLocal(requestParams);
        String postWithOptions = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        if (postWithOptions != null) {
            try {
                return SafeGsonUtils.fromJson(postWithOptions, PlaceDetailRespone.class);
            } catch (JsonSyntaxException unused) {
                LogMaker.getInstance().logInfo("GetDetailAdderssByIdRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }
}
