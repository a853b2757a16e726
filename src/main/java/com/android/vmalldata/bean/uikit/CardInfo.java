/*
 * Holds one card's setup and state: its CardAttr display flags, the DataSourceInfo list it draws
 * from, layout, paging counters, load status and identifiers. The data id, and the card type when
 * none was set, are derived from the first entry of the data source list. All other setters store
 * values as given.
 */
package com.android.vmalldata.bean.uikit;

import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

public class CardInfo {

    private CardAttr attribute;
    private List<DataSourceInfo> dataSourceList;
    /**
     * False until a caller marks the card as loaded through setLoadComplete.
     */
    private boolean loadComplete;

    /* 一张通用卡片下面有多个小卡片的Id，需要记录小卡片Id */
    private String cardId;
    // 展示位置
    private int cardLocation;

    private int currentDataSize; // 当前数据量
    private int totalDataSize; // 总数据量

    // 套餐分享监听需要用到 套餐id
    private String groupId;

    // 用于界面进出判断刷新 解析配置和数据请求
    private String configInfo;

    /**
     * Exposed through getLayoutInfo and setLayoutInfo rather than accessors named after the field.
     */
    private LayoutInfo layout;

    /* 用于通用卡片端区分卡片结构 */
    private String cardType;

    private String categoryId;// 频道id,如果是商品卡片需要保存这个标识，当更改商品购买数量后更新列表数据

    /**
     * Reads as 0 until set; no meaning is assigned to its values in this class.
     */
    private int dataType;

    private int cardPageIndex = 1;// 一个非标准卡片的第一个小卡片线上游标位置为1

    public LayoutInfo getLayoutInfo() {
        return layout;
    }

    public void setLayoutInfo(LayoutInfo layout) {
        this.layout = layout;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public int getCardPageIndex() {
        return cardPageIndex;
    }

    public void setCardPageIndex(int cardPageIndex) {
        this.cardPageIndex = cardPageIndex;
    }

    /**
     * Derives the type lazily: if none was set, it takes the first data source's type and stores
     * it. A cached type therefore does not follow later changes to dataSourceList. With no data
     * sources the cached value becomes an empty string, and that also sticks, because only null
     * triggers the lookup.
     */
    public String getCardType() {
        if (cardType == null){
            cardType = getDataSourceType();
        }
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public CardAttr getAttribute() {
        return attribute;
    }

    public void setAttribute(CardAttr attribute) {
        this.attribute = attribute;
    }

    public List<DataSourceInfo> getDataSourceList() {
        return dataSourceList;
    }

    public void setDataSourceList(List<DataSourceInfo> dataSourceList) {
        this.dataSourceList = dataSourceList;
    }

    /**
     * Returns the first data source's code, or null when the list is empty or its first entry is
     * null. Only index 0 is consulted, so a list [null, X] yields null.
     */
    public String getDataId() {
        if (!BaseUtils.isListEmpty(dataSourceList) && dataSourceList.get(0) != null){
            return dataSourceList.get(0).getDataSourceCode();
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when there are no data sources; otherwise it
     * returns the first source's type.
     */
    public String getDataSourceType() {
        if (BaseUtils.isListEmpty(dataSourceList) || dataSourceList == null) {
            return "";
        } else {
            return dataSourceList.get(0).getDataSourceType();
        }
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getCardLocation() {
        return cardLocation;
    }

    public void setCardLocation(int cardLocation) {
        this.cardLocation = cardLocation;
    }

    public String getConfigInfo() {
        return this.configInfo;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }

    public int getCurrentDataSize() {
        return currentDataSize;
    }

    public void setCurrentDataSize(int currentDataSize) {
        this.currentDataSize = currentDataSize;
    }

    public int getTotalDataSize() {
        return totalDataSize;
    }

    public void setTotalDataSize(int totalDataSize) {
        this.totalDataSize = totalDataSize;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
