package com.android.vmalldata.bean.uikit;

/**
 * The title row of a floor, with the route that its "more" link opens.
 */
public class FloorHeader extends BaseUIData {
    private String title;
    private String loadMoreRoute;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLoadMoreRoute() {
        return loadMoreRoute;
    }

    public void setLoadMoreRoute(String loadMoreRoute) {
        this.loadMoreRoute = loadMoreRoute;
    }
}
