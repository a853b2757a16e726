/*
 * Pairs a page's info with the callback used for loading page info.
 */
package app.core;

import com.android.vmalldata.bean.uikit.PageInfo;

public final class PageEntry {
    public PageInfo pageInfo;

    public LoadResultCallback<PageInfo> pageSource;

    public PageEntry(PageInfo entry, LoadResultCallback<PageInfo> callback) {
        this.pageInfo = entry;
        this.pageSource = callback;
    }
}
