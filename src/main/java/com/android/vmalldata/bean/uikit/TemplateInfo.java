package com.android.vmalldata.bean.uikit;

import java.util.List;

/**
 * The app's page template: the bottom tabs and their background, and the order of the category
 * list.
 */
public class TemplateInfo {
    private String bgColor;
    private String categoryListOrderRule;
    private List<TabInfo> tabInfos;

    public String getBgColor() {
        return bgColor;
    }

    public String getCategoryListOrderRule() {
        return categoryListOrderRule;
    }

    public List<TabInfo> getTabInfos() {
        return tabInfos;
    }
}
