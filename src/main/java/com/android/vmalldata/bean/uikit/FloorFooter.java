/*
 * Holds the footer settings of one floor: Y/N flags for tab assembly and a click-to-load button,
 * plus the next page number and route for loading more. It also holds a card id and type, the page
 * the card links to, a layout type and a card position. Values are stored as given; nothing checks
 * the Y/N strings or ties the page number to the route.
 */
package com.android.vmalldata.bean.uikit;

public class FloorFooter {
	private String type;//是否需要组装 tab标签，Y-要,N-不要
	private String loadMoreMethodFlag;//是否配置了“点击加载”按钮,Y-要,N-不要
	/**
	 * Reads 0 when never set.
	 */
	private int loadMorePageNo;//点击加载下一页码，loadMoreRoute不为空则有效
	private String loadMoreRoute;
	private String cardId;//配置道具栏id
	private String cardType;//placeHolder-表示占位，无新增卡片，tabRes-表示获取tab标签，ruleRes-表示获取道具
	private int relatedPageId;//卡片发布的pageId
	/**
	 * A String here but an int in CommonSubTabMemberData, so values need converting when moving
	 * between the two.
	 */
	private String relatedPageType;
	private String layoutType;
	
	/**
	 * An int slot position that reads 0 when never set.
	 */
	private int cardLocation;//卡位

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

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public int getRelatedPageId() {
		return relatedPageId;
	}

	public void setRelatedPageId(int relatedPageId) {
		this.relatedPageId = relatedPageId;
	}

	public String getRelatedPageType() {
		return relatedPageType;
	}

	public void setRelatedPageType(String relatedPageType) {
		this.relatedPageType = relatedPageType;
	}

	public String getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(String layoutType) {
		this.layoutType = layoutType;
	}
	
	public int getCardLocation() {
		return cardLocation;
	}

	public void setCardLocation(int cardLocation) {
		this.cardLocation = cardLocation;
	}
}
