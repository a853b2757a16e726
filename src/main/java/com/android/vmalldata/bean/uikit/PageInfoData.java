package com.android.vmalldata.bean.uikit;

import java.util.List;

/**
 * The pages answered by the page info query.
 */
public class PageInfoData {
    private List<PageInfo> pageInfos;

    public List<PageInfo> getPageInfos() {
        return pageInfos;
    }
}
