/*
 * Holds the image URL, width and height ratios, corner radius and action URL for a single image
 * item; all members are plain accessors.
 */
package com.android.vmalldata.bean.uikit;

/**
 * 该类对应UIKIT 椭圆角图片
 */
public class PicViewData extends BaseUIData {
    private String imgUrl;
    /**
     * The ratios stay strings; nothing in this class parses or checks them.
     */
    private String xRatio;
    private String yRatio;
    /**
     * The corner radius is 8 until setCornerRadius changes it.
     */
    private int cornerRadius = 8;
    private String actonUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getxRatio() {
        return xRatio;
    }

    public void setxRatio(String xRatio) {
        this.xRatio = xRatio;
    }

    public String getyRatio() {
        return yRatio;
    }

    public void setyRatio(String yRatio) {
        this.yRatio = yRatio;
    }

    public String getActionUrl() {
        return actonUrl;
    }

    public void setActionUrl(String actonUrl) {
        this.actonUrl = actonUrl;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
