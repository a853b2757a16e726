/*
 * Reads the current site link path from JSON stored under "NewSiteLinkPath" through the static
 * getCurSiteLinkPath. The method never returns null: missing, empty or malformed JSON, with syntax
 * errors logged, falls back to a new default NewSitLinkPath.
 */
package app.core;

import android.text.TextUtils;

import com.android.vmalldata.bean.NewSitLinkPath;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

public final class SiteLinkPathManager {

    private SiteLinkPathManager() {
    }

    public static NewSitLinkPath getCurSiteLinkPath() {
        String json = SharedPerformanceManager.newInstance().getString("NewSiteLinkPath", "");

        NewSitLinkPath siteLinkPath = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                new SafeGsonUtils();
                siteLinkPath = SafeGsonUtils.fromJson(json, NewSitLinkPath.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logDebug("NewSiteLinkPathManager", "getCurSiteLinkPath from json error");
            }
        }

        // Covers an empty stored string, a syntax error, and JSON that parses to null.
        if (siteLinkPath == null) {
            siteLinkPath = new NewSitLinkPath();
        }
        return siteLinkPath;
    }

    public static final class SingletonHolder {
        private static SiteLinkPathManager instance = new SiteLinkPathManager();

        public static SiteLinkPathManager getInstance() {
            return instance;
        }
    }
}
