/*
 * Plain bean for a footer: a type string plus a flag, page number and route named for loading
 * more; it has no logic, and loadMorePageNo reads as 0 until it is set.
 */
package com.huawei.jallevio.data.bean.uikit;

public class FloorFooter {

    private String type;

    private String loadMoreMethodFlag;

    private int loadMorePageNo;

    private String loadMoreRoute;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getLoadMoreRoute() {
        return loadMoreRoute;
    }

    public void setLoadMoreRoute(String loadMoreRoute) {
        this.loadMoreRoute = loadMoreRoute;
    }
}
