/*
 * Describes one floor of a page: an id, a component type, a JSON style object, display items, a
 * header, a footer, an optional top and bottom child floor, the owning page and a group id. Child
 * floors are FloorInfo objects too, so floors form a tree that callers walk through getTopChild
 * and getBottomChild. Every setter stores the reference it is given.
 */
package com.android.vmalldata.bean.uikit;

import com.google.gson.JsonObject;

import java.util.List;

public class FloorInfo {
	private String dataId;//唯一Id

	private String type;// 页面组件类型

	private JsonObject style;// 当前楼层的总体风格

	/**
	 * getItems returns this same list, so changes made through it alter the floor's items
	 * directly.
	 */
	private List<BaseUIData> items;// 当前楼层的展示条目

	private FloorHeader header;  // 楼层的标题部分

	private FloorFooter footer;	// 楼层的底部部分

	/**
	 * Either child may be null, so a walk down the children has to stop at null.
	 */
	private FloorInfo topChild; // 第二楼层(标题楼层+第二楼层上下关联)

	private FloorInfo bottomChild; //最后一层楼层的另外一部分(标题楼层+第二楼层上下关联)
	
	private PageInfo pageInfo;
	
	private String groupId;

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public JsonObject getStyle() {
		return style;
	}

	/**
	 * The JsonObject is kept by reference, so later edits to the passed object also show up here.
	 */
	public void setStyle(JsonObject style) {
		this.style = style;
	}

	public List<BaseUIData> getItems() {
		return items;
	}

	public void setItems(List<BaseUIData> items) {
		this.items = items;
	}

	public FloorHeader getHeader() {
		return header;
	}

	public void setHeader(FloorHeader header) {
		this.header = header;
	}

	public FloorFooter getFooter() {
		return footer;
	}

	public void setFooter(FloorFooter footer) {
		this.footer = footer;
	}

	public FloorInfo getTopChild() {
		return topChild;
	}

	public void setTopChild(FloorInfo topChild) {
		this.topChild = topChild;
	}

	public FloorInfo getBottomChild() {
		return bottomChild;
	}

	public void setBottomChild(FloorInfo bottomChild) {
		this.bottomChild = bottomChild;
	}
	
   public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
    
    
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
}
