/*
 * Carries the data for one UI item made of an image, a title and a subtitle, plus an action URL,
 * padding values and display switches. Every member is a plain getter or setter with no checks or
 * defaults, so unset ints read as 0 and unset strings as null.
 */
package com.android.vmalldata.bean.uikit;

public class PicAndDoubleTextData extends BaseUIData {
    private String imgUrl;
    private String title;
    private String subTitle;
    private String actionUrl;
    /**
     * Padding values are plain ints; no unit or range is applied here.
     */
    private int layoutTopPadding;
    private int layoutButtomPaddding;
    private int icon_type;

    /**
     * These four switches are ints, not booleans, and are stored exactly as given. This class
     * gives no meaning to any value, so the code that reads them decides which numbers show or
     * hide each part.
     */
    private int isIconShow;
    private int isSubtitleShow;
    private int isShowLine;
    private int isShowDot;

    public int getIsIconShow() {
        return isIconShow;
    }

    public void setIsIconShow(int isIconShow) {
        this.isIconShow = isIconShow;
    }

    public int getIsSubtitleShow() {
        return isSubtitleShow;
    }

    public void setIsSubtitleShow(int isSubtitleShow) {
        this.isSubtitleShow = isSubtitleShow;
    }

    public int getIsShowLine() {
        return isShowLine;
    }

    public void setIsShowLine(int isShowLine) {
        this.isShowLine = isShowLine;
    }

    public int getIsShowDot() {
        return isShowDot;
    }

    public void setIsShowDot(int isShowDot) {
        this.isShowDot = isShowDot;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getLayoutTopPadding() {
        return layoutTopPadding;
    }

    public void setLayoutTopPadding(int layoutTopPadding) {
        this.layoutTopPadding = layoutTopPadding;
    }

    public int getLayoutButtomPaddding() {
        return layoutButtomPaddding;
    }

    public void setLayoutButtomPaddding(int layoutButtomPaddding) {
        this.layoutButtomPaddding = layoutButtomPaddding;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }
}
