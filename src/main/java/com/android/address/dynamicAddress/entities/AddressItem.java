/*
 * Describes one entry of a dynamically built address form: its type and id, title and title color,
 * request URL, dependency settings in RelyConfig, view type, visibility, label behavior and
 * validation maps. Lists of these are what IAddressAddView.initAllItemView receives to lay out its
 * fields. The class holds no logic; every method reads or assigns a single field.
 */
package com.android.address.dynamicAddress.entities;

import java.util.Map;

public class AddressItem {
    private int type;
    private int id;
    private String title;
    private String requestUrl;
    private RelyConfig relyConfig;
    private int viewType;
    private String titleColor;
    private boolean isVisiable;
    /**项目标签类型,0为未输入的情况下显示，1为根据接口取值显示，2为无视响应值*/
    private int textInputType;
    /**请求内容,0为空,1为非空*/
    private String textContent;
    /**
     * Starts as true, and this class offers no setter for it, so isEditable reports true unless
     * the field is assigned by other means.
     */
    private boolean isEditable = true;
    /**该项目是否可选*/
    private boolean isOptional;
    /**
     * Both validation maps key a String by an Integer; regexLengthMap has a getter and a setter,
     * while regexMap has only a getter.
     */
    private Map<Integer, String> regexLengthMap;
    private Map<Integer, String> regexMap;
	/**
	 * Returns null until textContent is assigned, since no initializer or setter for it exists in
	 * this class.
	 */
	public String getTextContent() {
        return textContent;
    }
    public boolean isEditable() {
        return isEditable;
    }
    public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getRequestUrl() {
		return requestUrl;
	}
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	public RelyConfig getRelyConfig() {
		return relyConfig;
	}
	public void setRelyConfig(RelyConfig relyConfig) {
		this.relyConfig = relyConfig;
	}

	public int getViewType() {
		return viewType;
	}
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	public String getTitleColor() {
		return titleColor;
	}
	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}
	public boolean isVisiable() {
		return isVisiable;
	}
	public void setVisiable(boolean isVisiable) {
		this.isVisiable = isVisiable;
	}
    public Map<Integer, String> getRegexMap() {
        return regexMap;
    }
    public boolean isOptional() {
        return isOptional;
    }
    public void setOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }
    public boolean isNeedCheckInput() {
		return isNeedCheckInput;
	}
    /**
     * Defaults to false and no method in this class assigns it, so isNeedCheckInput returns false
     * unless set by other means.
     */
    private boolean isNeedCheckInput;
	public int getTextInputType() {
		return textInputType;
	}
	public void setTextInputType(int textInputType) {
		this.textInputType = textInputType;
	}
    public Map<Integer, String> getRegexLengthMap() {
        return regexLengthMap;
    }
    public void setRegexLengthMap(Map<Integer, String> regexLengthMap) {
        this.regexLengthMap = regexLengthMap;
    }
}
