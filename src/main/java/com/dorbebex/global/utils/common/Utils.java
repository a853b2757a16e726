/*
 * Provides static helpers that read app settings through SharedPerformanceManager and adjust the
 * status bar. Two helpers parse stored strings on each call (one as JSON, one as a comma list),
 * and the third calls ImmersionUtil.
 */
package com.dorbebex.global.utils.common;

import android.app.Activity;

import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.QuerySiteEntity;

import com.ixlavik.framework.utils.SharedPerformanceManager;
import app.core.LogMaker;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Reads the JSON stored under "ALL_REGIONS_INFO" and parses it with a new Gson each call. A
     * JsonSyntaxException is logged and the method returns null, so callers must handle null.
     */
    public static QuerySiteEntity getQuerySiteEntity() {
        QuerySiteEntity entity = null;
        try {
            String regionInfo = SharedPerformanceManager.newInstance().getString("ALL_REGIONS_INFO",
                    "");
            Gson gson = new Gson();
            entity = gson.fromJson(regionInfo, QuerySiteEntity.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logInfo(TAG, "onEvent JsonSyntaxException:");
        }
        return entity;
    }

    /**
     * Splits the stored comma list and compares each entry ignoring case, without trimming. With a
     * stored value "Color, Size", "color" matches but "size" does not, because the entry is "
     * Size". A null attribute matches nothing and returns false.
     */
    public static boolean isNonDisPlay(String attribute) {
        String specAttributes = SharedPerformanceManager.newInstance().getString(
                "NON_DISPLAY_SPEC_ATTRIBUTES", "");
        String[] attributes = specAttributes.split(",");
        for (String s : attributes) {
            if (s.equalsIgnoreCase(attribute)) {
                return true;
            }
        }
        return false;
    }

    public static void setImmersionWhite(Activity activity) {
        ImmersionUtil.setTranslucentStatus(activity);
        // The fixed status bar color is set only when the dark theme call reports failure.
        if (!ImmersionUtil.setStatusBarDarkTheme(activity, true)) {
            ImmersionUtil.setStatusBarColor(activity, 0x55000000);
        }
    }
}
