/*
 * Holds one sub-tab entry, made of a display name, a related page string, an int page type and a
 * page id. Each value is read and written through plain accessors with no checks.
 */
package com.android.vmalldata.bean.uikit;

public class CommonSubTabMemberData {
	
    private String tabName;
    private String relatedPage;
    private int relatedPageType;
    public String pageId;
    
    /**
     * The sub-tab name pair reads and writes tabName, and the related-page-info pair uses
     * relatedPage, so field names and accessor names differ.
     */
    public String getSubTabName() {
        return tabName;
    }

    public void setSubTabName(String subTabName) {
        this.tabName = subTabName;
    }

    public String getRelatedPageInfo() {
        return relatedPage;
    }

    public void setRelatedPageInfo(String relatePageInfo) {
        this.relatedPage = relatePageInfo;
    }
    
    public void setRelatedPageType(int type){
        this.relatedPageType=type;
    }

    public int getRelatedPageType() {
        return relatedPageType;
    }

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
    
    
}
