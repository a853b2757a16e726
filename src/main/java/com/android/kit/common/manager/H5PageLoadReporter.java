/*
 * Reports an H5 page load each time it receives a non-empty URL, sending the URL without its query
 * string through DapReportManager.reportEvent with the country code as idsite.
 */
package com.android.kit.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.utils.CommonUtils;

import java.util.LinkedHashMap;

import app.core.LogMaker;
import app.core.StringActionCallback;

public final class H5PageLoadReporter implements StringActionCallback {

    final DapReportManager manager;

    public H5PageLoadReporter(DapReportManager dapReportManager) {
        this.manager = dapReportManager;
    }

    @Override
    public final void onAction(Context context, String url) {
        DapReportManager.getInstance();
        // A null or empty URL sends nothing and logs nothing.
        if (!TextUtils.isEmpty(url)) {
            // drop the query part of the page URL
            int queryStart = url.indexOf("?");
            // Everything from the first '?' is cut, so "page?id=3?x=1" is reported as "page".
            if (queryStart != -1) {
                url = url.substring(0, queryStart);
            }
            LogMaker.getInstance().logDebug("DapReportManager", "dapReportCommonH5PageLoad " + url);
            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("URL", url);
            linkedHashMap.put("idsite", CommonUtils.getCountry());
            linkedHashMap.put("pageLoad", "1");
            // Only the static reportEvent is used here, so the event takes the same identity and
            // device handling as the native page reports.
            DapReportManager.reportEvent(context, "100000005", linkedHashMap);
        }
    }
}
