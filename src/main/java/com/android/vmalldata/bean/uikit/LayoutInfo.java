/*
 * Holds one card layout: its id, layout type, title display, "more" option and link, style JSON,
 * page size, icon size, more-link type and rows per screen. Most accessors store and return fields
 * directly. The original layout is the exception: it is fixed once and then keeps the first layout
 * type seen, even after setLayoutType changes the current one.
 */
package com.android.vmalldata.bean.uikit;

import com.google.gson.JsonObject;

public class LayoutInfo {
	private long layoutId;// card Id
	private String layoutType;// 布局样式
	private String originalLayout;
	private boolean titleShow;// 是否显示title
	private String cardTitle;// title，当isShowTitle为true时出现
	private int more;// 是否有"更多"选项,1:有，2:无
	private String moreActionUrl;
	private JsonObject style;// 道具背景色等属性
	private int pageSize;// Card页面分页加载大小
	private int iconSize;// 图标的大小 0：200*200 1：400*400
	private int moreUrlType;// "更多"跳转URL行为链接类型
	private int rowsPerScreen; // 每页展示行数

	public int getRowsPerScreen() {
		return rowsPerScreen;
	}

	public void setRowsPerScreen(int rowsPerScreen) {
		this.rowsPerScreen = rowsPerScreen;
	}

	public long getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(long layoutId) {
		this.layoutId = layoutId;
	}

	public String getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(String layoutType) {
		this.layoutType = layoutType;
	}
	
	/**
	 * On the first read with nothing stored, this copies layoutType. For example, after
	 * setLayoutType("A"), getOriginalLayout() returns "A" and keeps it; after a later
	 * setLayoutType("B") it still returns "A". If layoutType is still null at that first read,
	 * nothing is fixed, and a later read picks up whatever layout type is set by then.
	 */
	public String getOriginalLayout() {
		if(originalLayout==null)
			originalLayout = layoutType;
		return originalLayout;
	}

	/**
	 * Keeps only the first value; later calls are ignored, as are calls made after
	 * getOriginalLayout has already fixed a value.
	 */
	public void setOriginalLayout(String layoutType) {
		if(this.originalLayout==null){
			this.originalLayout = layoutType;
		}
	}

	/**
	 * isShowTitle and setShowTitle use titleShow, while getTitle and setTitle use cardTitle.
	 */
	public boolean isShowTitle() {
		return titleShow;
	}

	public void setShowTitle(boolean isShowTitle) {
		this.titleShow = isShowTitle;
	}

	public String getTitle() {
		return cardTitle;
	}

	public void setTitle(String title) {
		this.cardTitle = title;
	}

	/**
	 * Reads 0 when never set, which is neither of the documented values 1 and 2.
	 */
	public int getMore() {
		return more;
	}

	public void setMore(int more) {
		this.more = more;
	}

	public String getMoreActionUrl() {
		return moreActionUrl;
	}

	public void setMoreActionUrl(String moreActionUrl) {
		this.moreActionUrl = moreActionUrl;
	}

	public JsonObject getStyle() {
		return style;
	}

	public void setStyle(JsonObject style) {
		this.style = style;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getIconSize() {
		return iconSize;
	}

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}

	public int getMoreUrlType() {
		return moreUrlType;
	}

	public void setMoreUrlType(int moreUrlType) {
		this.moreUrlType = moreUrlType;
	}
}
