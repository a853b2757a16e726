package com.android.vmalldata.bean.uikit;

/**
 * A card item of a picture with a title and subtitle, opening actionUrl.
 */
public class PicAndTextData extends BaseUIData {
    private String imgUrl;
    private String title;
    private String subTitle;
    private String actionUrl;
}
