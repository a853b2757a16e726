/*
 * Models one row of a category list that is either a title row or a product row. The constructor
 * used fixes itemType for good, since there is no setter for it. The title form stores a key and
 * the product form stores a product list, and the field the chosen form skips stays null.
 */
package com.dorbebex.global.search.entities;

import java.util.List;

public class CategoryItemData {
    private CategoryItemType.Type itemType;
    private String title;
    private String key;
    private List<SearchPrdInfo> mSearchPrdInfo;

    public CategoryItemData(String title, String key) {
        itemType = CategoryItemType.Type.ITEM_TITLE;
        this.title = title;
        this.key = key;
    }

    public CategoryItemData(String categoryName, List<SearchPrdInfo> mSearchPrdInfo) {
        itemType = CategoryItemType.Type.ITEM_PRD;
        this.title = categoryName;
        this.mSearchPrdInfo = mSearchPrdInfo;
    }

    public CategoryItemType.Type getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public List<SearchPrdInfo> getSearchPrdInfo() {
        return mSearchPrdInfo;
    }
}
