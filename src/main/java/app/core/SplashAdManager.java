/*
 * Starts the startup data load on the xUtils task pool, choosing between the route query and the
 * splash data runnable by two SiteNameTable flags. It also builds the request parameters for the
 * opening-screen ads.
 */
package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.vmalldata.runnable.QueryRouteRunnable;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class SplashAdManager {
    public Context context;

    public SplashAdManager(Context context) {
        this.context = context;
    }

    public final void loadStartupData() {
        // Either flag being set sends startup through the route query instead of loading splash
        // data directly.
        if (SiteNameTable.useRouteQuery || SiteNameTable.forceRouteQuery) {
            BaseHttpClient.runTask(new QueryRouteRunnable(this.context));
        } else {
            BaseHttpClient.runTask(new SplashDataRunnable(this.context));
        }
    }

    public static ArrayMap<String, String> buildOpenScreenAdParams() {
        ArrayMap<String, String> initRequestParams = URLUtils.initRequestParams();
        List arrayList = new ArrayList();
        arrayList.add("app_startup_static_ads");
        // The three ad slot names are serialized as one JSON array string,
        // ["app_startup_static_ads","app_startup_static_189ads","app_index_desc_ad"], and stored
        // under "placeholder". If serialization throws, the initial value is stored instead.
        arrayList.add("app_startup_static_189ads");
        arrayList.add("app_index_desc_ad");
        String placeholder = "";
        try {
            new SafeGsonUtils();
            placeholder = SafeGsonUtils.toJson(arrayList);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("SplashManager", "initOpenScreenAdReqParam JsonSyntaxException error:");
        }
        initRequestParams.put("placeholder", placeholder);
        return initRequestParams;
    }
}
