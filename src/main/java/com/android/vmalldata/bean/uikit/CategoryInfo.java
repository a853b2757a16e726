package com.android.vmalldata.bean.uikit;

/**
 * A product category: its id and name.
 */
public class CategoryInfo {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
