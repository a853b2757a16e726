/*
 * Holds one list of router paths, built once in the private constructor from literal paths plus
 * the alias lists of three ActivityPathTable entries, and shared through a holder-class singleton.
 */
package com.android.vmalldata.utils;

import com.ixlavik.framework.router.component.ActivityPathTable;

import java.util.ArrayList;

/**
 * Login path helper
 */
public class LoginPathHelper {
    private ArrayList pathList = new ArrayList();

    /**
     * Gets instance
     *
     * @return the instance
     */
    public static LoginPathHelper getInstance() {
        return Holder.instance;
    }

    /**
     * The nested holder is initialized on first access, so the instance is created on the first
     * getInstance call.
     */
    public static class Holder {
        private static LoginPathHelper instance = new LoginPathHelper();
    }

    private LoginPathHelper() {
        pathList.add("/message/messagecenter");
        pathList.addAll(ActivityPathTable.APath.SNAPSHOT_COUPONS_LIST.aliases);
        pathList.add("/address/addresslist");
        pathList.addAll(ActivityPathTable.APath.SNAPSHOT_REVIEWS_ACTIVITY.aliases);

        pathList.add("/page/vcodeactivity");
        pathList.addAll(ActivityPathTable.APath.SNAPSHOT_SUBSCRIPTION_ACTIVITY.aliases);
        pathList.add("/page/priority");
        pathList.add("/page/collectlist");

    }

    /**
     * Gets the path list
     *
     * @return the path list
     */
    public ArrayList getPathList() {
        // Returns the live list, not a copy, so a change by one caller is seen by every later
        // caller.
        return pathList;
    }
}
