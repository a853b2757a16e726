package com.android.vmalldata.bean.uikit;

/**
 * An icon of an icon grid, with its title and subtitle, opening actionUrl.
 */
public class GridIconViewData extends BaseUIData {
    private String imgUrl;
    private String title;
    private String subTitle;
    private String actionUrl;
    private String iconSize;
    private boolean subTitleShow;

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public void setSubTitleShow(boolean subTitleShow) {
        this.subTitleShow = subTitleShow;
    }
}
