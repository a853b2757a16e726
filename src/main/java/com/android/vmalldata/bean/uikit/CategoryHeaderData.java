package com.android.vmalldata.bean.uikit;

/**
 * A floor's title row as a card item.
 */
public class CategoryHeaderData extends BaseUIData {
    private String title;
    private String loadMoreRoute;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLoadMoreRoute(String loadMoreRoute) {
        this.loadMoreRoute = loadMoreRoute;
    }
}
