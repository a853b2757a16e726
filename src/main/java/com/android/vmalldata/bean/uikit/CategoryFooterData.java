/*
 * UI data for a category footer that carries what a load-more action needs: a route string, a
 * method flag string and a page number, all stored as given.
 */
package com.android.vmalldata.bean.uikit;

public class CategoryFooterData extends BaseUIData {

    private String loadMoreRoute;
    private String loadMoreMethodFlag;
    /**
     * Page number for the load-more request. It is 0 until set, with no range check here.
     */
    private int loadMorePageNo;

    public String getLoadMoreRoute() {
        return loadMoreRoute;
    }

    public void setLoadMoreRoute(String loadMoreRoute) {
        this.loadMoreRoute = loadMoreRoute;
    }

    public String getLoadMoreMethodFlag() {
        return loadMoreMethodFlag;
    }

    public void setLoadMoreMethodFlag(String loadMoreMethodFlag) {
        this.loadMoreMethodFlag = loadMoreMethodFlag;
    }

    public int getLoadMorePageNo() {
        return loadMorePageNo;
    }

    public void setLoadMorePageNo(int loadMorePageNo) {
        this.loadMorePageNo = loadMorePageNo;
    }

}
