/*
 * Holds the header-bar settings of a page: a style, a title, a text, six show flags, an icon order
 * list and a list of data sources. The home and mine flags each have two accessor pairs over one
 * field. As a result, isHomeShow and isHomePageShow always return the same value, as do isMineShow
 * and isMyOwnShow.
 */
package com.android.vmalldata.bean.uikit;

import java.util.List;

public class HeaderStyle {

    private String headStyle;

    private String headTitle;

    private String headText;

    private boolean messageShow;//消息

    private boolean cartShow;//购物车

    private boolean searchShow;//搜索

    private boolean homePageShow;//首页

    private boolean myOwnShow;//我的

    /**
     * Reads false until setSettingShow runs; no other method writes this field.
     */
    private boolean settingShow;

    public boolean isHomePageShow() {
        return homePageShow;
    }

    public void setHomePageShow(boolean homePageShow) {
        this.homePageShow = homePageShow;
    }

    public boolean isMyOwnShow() {
        return myOwnShow;
    }

    public void setMyOwnShow(boolean myOwnShow) {
        this.myOwnShow = myOwnShow;
    }

    public List<String> getIconSeq() {
        return iconSeq;
    }

    public void setIconSeq(List<String> iconSeq) {
        this.iconSeq = iconSeq;
    }

    /**
     * Declared between the accessors. The list is stored and returned by reference, so edits made
     * through getIconSeq change this object's icon order.
     */
    private List<String> iconSeq;

    public List<DataSourceInfo> getDataSourceList() {
        return dataSourceList;
    }

    public void setDataSourceList(List<DataSourceInfo> dataSourceList) {
        this.dataSourceList = dataSourceList;
    }

    /**
     * Stored by reference just like iconSeq, so the list passed in is the same list returned.
     */
    private List<DataSourceInfo> dataSourceList;

    public boolean isSettingShow() {
        return settingShow;
    }

    public void setSettingShow(boolean setting) {
        this.settingShow = setting;
    }

    public String getHeadStyle() {
        return headStyle;
    }

    public void setHeadStyle(String headStyle) {
        this.headStyle = headStyle;
    }

    public String getHeadText() {
        return headText;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public boolean isMessageShow() {
        return messageShow;
    }

    public void setMessageShow(boolean messageShow) {
        this.messageShow = messageShow;
    }

    public boolean isCartShow() {
        return cartShow;
    }

    public void setCartShow(boolean cartShow) {
        this.cartShow = cartShow;
    }

    public boolean isSearchShow() {
        return searchShow;
    }

    public void setSearchShow(boolean searchShow) {
        this.searchShow = searchShow;
    }

    /**
     * Alias of isHomePageShow: both read homePageShow, so calling either setter changes what both
     * getters return.
     */
    public boolean isHomeShow() {
        return homePageShow;
    }

    public void setHomeShow(boolean homeShow) {
        this.homePageShow = homeShow;
    }

    /**
     * Alias of isMyOwnShow over myOwnShow. For example, setMyOwnShow(true) followed by
     * isMineShow() returns true.
     */
    public boolean isMineShow() {
        return myOwnShow;
    }

    public void setMineShow(boolean mineShow) {
        this.myOwnShow = mineShow;
    }


}
