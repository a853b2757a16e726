/*
 * Process-wide enum singleton holding a mutable map of PageInfo objects keyed by string.
 */
package com.android.kit.common.manager;

import com.android.vmalldata.bean.uikit.PageInfo;

import java.util.HashMap;

public enum  PageInfoManager {
     instance;



    public static PageInfoManager getInstance() {
        return instance;
    }

    public HashMap<String, PageInfo> pageInfos = new HashMap<>();
}
