package com.ixlavik.framework.router.component;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Path table of Page
 */

public interface ActivityPathTable {

    /**
     * mainPath is the path of the page, aliases are all paths that resolve to it
     */
    enum APath {

        /*Product module*/
        /*Product detail*/
        SNAPSHOT_PRODUCT_ACTIVITY("/product/productdetail", "/page/productdetail"),
        /**
         * Both paths are the same, so aliases holds this string twice. Lookup is unaffected.
         */
        SNAPSHOT_PAY_WAPPAYMENT("/product/wappayment", "/product/wappayment"),
        /*Profile module*/
        /*Profile page*/
        SNAPSHOT_PROFILE_ACTIVITY("/personal/profileactivity", "/page/profileactivity"),
        SNAPSHOT_COUPONS_LIST("/personal/couponslist", "/page/couponslist"),
        SNAPSHOT_COUPON_INFO("/personal/CouponsInfo", "/page/CouponsInfo"),
        SNAPSHOT_REVIEWS_ACTIVITY("/personal/reviewsactivity", "/page/reviewsactivity"),
        SNAPSHOT_SUBSCRIPTION_ACTIVITY("/personal/subscriptionsactivity", "/page/subscriptionsactivity"),

        SNAPSHOT_PERSONAL_SUBPAGE("/personal/personalsubpage", "/page/personalsubpage"),

        /**
         * Ends the constant list; new pages go above this line.
         */
        ;

        /**
         * Used path
         */
        public String mainPath;

        /**
         * All paths of this page, the used path included
         */
        public List<String> aliases;

        /**
         * with all paths
         *
         * @param paths all paths, the first one is the used path
         */
        APath(String... paths) {
            // Needs at least one path; an empty argument list throws
            // ArrayIndexOutOfBoundsException. The main path is also kept in aliases, so resolving
            // it returns itself.
            this.mainPath = paths[0];
            this.aliases = new ArrayList<>();
            this.aliases.addAll(Arrays.asList(paths));
        }

        public String getMainPath() {
            return mainPath;
        }

        /**
         * Return the valid path
         *
         * @param path Original path
         * @return the used path if the original path is known, otherwise the original path
         */
        public static String resolvePath(String path) {
            // Scans in declaration order, and the first constant whose aliases match wins.
            // Matching is case-sensitive: "/page/couponslist" gives "/personal/couponslist", but
            // "/page/couponsinfo" is returned unchanged.
            APath[] apathStatusTable = APath.values();
            for (APath statusOption : apathStatusTable) {
                if (statusOption.aliases.contains(path)) {
                    return statusOption.mainPath;
                }
            }
            return path;
        }
    }
}
