/*
 * Fetches the server's route configuration for the current access type and publishes it on
 * EventBus. execute first calls getResponseMessage, which picks the access type from the channel
 * checks, sends it as a query parameter and parses the reply into SitesResponse, or returns null
 * on failure. execute then turns the raw allSite and site JSON entries into RouteSite objects,
 * narrows each per-access-type config value to the current type, and posts a QuerySiteEntity
 * tagged with the context's hash code.
 */
package com.android.vmalldata.runnable

import android.content.Context
import android.text.TextUtils
import app.core.BaseMessageTask
import app.core.BaseHttpClient
import app.core.LogMaker
import app.core.MixWebBridge
import app.core.SiteNameTable
import com.android.vmalldata.manager.GlobalDomainManager
import com.android.vmalldata.utils.URLUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixlavik.framework.entities.QuerySiteEntity
import com.ixlavik.framework.entities.RouteSite
import com.ixlavik.framework.entities.RouteSites
import com.ixlavik.framework.entities.SitesResponse
import com.ixlavik.framework.utils.BaseUtils
import org.greenrobot.eventbus.EventBus
import org.xutils.http.RequestParams

/**
 * 获取服务端配置的站点信息
 */

class QueryRouteRunnable(context: Context?) : BaseMessageTask<SitesResponse>(
    context,
    GlobalDomainManager.getInstance().openApiUrl + "/mcp/config/queryAPKRouteInfo"
) {

    /**
     * Holds huawei, mix or honor and is assigned only in getResponseMessage, so execute must call
     * that first or the config lookup would read an uninitialized lateinit, whose exception is
     * swallowed there.
     */
    lateinit var accessType :String   //接入类型
    override fun execute() {
        // A null response or a null code counts as failure and takes the else branch.
        val response = getResponseMessage()
        if (response != null && response.code != null) {
            val sitesEntity = RouteSites(response.code, response.success)
            val allSiteList: MutableList<RouteSite> = ArrayList()
            if (!BaseUtils.isListEmpty(response.allSite)) {
                try {
                    // A malformed entry throws out of the whole loop, so entries parsed before it
                    // are kept and the rest are dropped, while the other list is still parsed.
                    for (temp in response.allSite) {
                        allSiteList.add(gson.fromJson(temp, RouteSite::class.java))
                    }
                } catch (e: JsonSyntaxException) {
                    LogMaker.getInstance().logError("QueryRouteRunnable", "allSite JsonSyntaxException exception")
                }
            }
            sitesEntity.allSite = allSiteList
            val siteList: MutableList<RouteSite> = ArrayList()
            if (!BaseUtils.isListEmpty(response.site)) {
                try {
                    for (temp in response.site) {
                        siteList.add(gson.fromJson(temp, RouteSite::class.java))
                    }
                } catch (e: JsonSyntaxException) {
                    LogMaker.getInstance().logError("QueryRouteRunnable", "site JsonSyntaxException exception")
                }
            }
            sitesEntity.site = siteList

            val map = response.systemConfig
            TYPE.values().forEach {type ->
                if (map[type.key] != null) {
                    //配置项的值是按接入类型区分的JSON，取当前接入类型对应的值替换
                    try {
                        // For example a support_native value of {"huawei":"0","honor":"1"} with
                        // accessType honor becomes "1"; a value that is not a JSON object, or has
                        // no entry for the type, stays as it was.
                        val mChannelMaps = Gson().fromJson(map[type.key].toString(), Map::class.java) as Map<String, String>
                        if (mChannelMaps[accessType] != null) {
                            map[type.key] = mChannelMaps[accessType] as String
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // The map is the response's own object changed in place, so the narrowed values go out
            // in the event.
            sitesEntity.systemConfig = map

            val sitesEvent = QuerySiteEntity.valueOf(sitesEntity, context.hashCode())
            EventBus.getDefault().post(sitesEvent)
        } else {
            // On failure the event carries only the context's hash code and no site data.
            val sitesEvent = QuerySiteEntity()
            sitesEvent.activityHashCode = context.hashCode()
            EventBus.getDefault().post(sitesEvent)
        }
    }

    /**
     * Returns null when the request throws, the body is empty or the body is not valid JSON for
     * SitesResponse.
     */
    private fun getResponseMessage(): SitesResponse? {
        var responseString: String? = null
        try {
            val contentTypeMap = HashMap<String, String>()
            // The checks run in order, so the huawei channel wins even when the mix bridge is
            // enabled, and honor is the fallback.
            if (SiteNameTable.isHuaweiChannel) {
                accessType ="huawei"
                contentTypeMap["accessType"] = "huawei"
            } else if (MixWebBridge.Holder.getInstance().enabled) {
                accessType ="mix"
                contentTypeMap["accessType"] = "mix"
            } else {
                accessType ="honor"
                contentTypeMap["accessType"] = "honor"
            }
            val url = URLUtils.makeUrl(
                GlobalDomainManager.getInstance().openApiUrl + "/mcp/config/queryAPKRouteInfo",
                URLUtils.initRequestParams(contentTypeMap)
            )
            LogMaker.getInstance().logDebug("QueryRouteRunnable", url ?: "")
            responseString = BaseHttpClient.getRequest(RequestParams(url), String::class.java)
        } catch (e: Throwable) {
            LogMaker.getInstance().logError("QueryRouteRunnable", "get QueryRouteRunnable error")
        }
        // When the request failed this logs the text null.
        LogMaker.getInstance().logDebug("QueryRouteRunnable", responseString.toString())
        if (!TextUtils.isEmpty(responseString)) {
            try {
                return gson.fromJson(responseString, SitesResponse::class.java)
            } catch (e: JsonSyntaxException) {
                LogMaker.getInstance().logError("QueryRouteRunnable", "JsonSyntaxException exception")
            }
        }
        return null
    }

    /**
     * Config keys whose values are JSON objects keyed by access type; execute visits all six.
     */
    companion object {
        // 需要按接入类型解析的配置项
        enum class TYPE (val key:String) {
            NATIVE_CONFIG("support_native"),

            UP_SITE_FORBIDDEN("upSiteForbidden"),

            OFFICIAL_STORE_INTERCEPT_REGEX("officialStoreInterceptRegex"),

            NATIVE_INTERCEPT_URL("native_intercept_url"),

            HIDE_TOP_URL("hideTopUrl"),

            ROUTE_INTERCEPT_URL("routeInterceptUrl")
        }
    }
}
