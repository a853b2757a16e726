/*
 * Describes one tab in a tab bar: its type, display name, red-dot switch, icon addresses, related
 * page, and the bitmaps, drawables and animated drawables attached to it. getTabId turns the type
 * string into a numeric id, and isDefaultDrawable reports whether any bitmaps have been attached.
 */
package com.android.vmalldata.bean.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class TabInfo {

    /**
     * 根据Tab类型获取Tab ID
     */
    public Long getTabId() {
        // Trims the type and compares it ignoring case, so " cart " maps to 4, and any unlisted
        // type maps to 1000. tabType must be set first, because a null type makes trim() throw
        // NullPointerException.
        if ("homepage".equalsIgnoreCase(this.getTabType().trim())) {
            return 1L;
        } else if ("category".equalsIgnoreCase(this.getTabType().trim())) {
            return 2L;
        } else if ("discovery".equalsIgnoreCase(this.getTabType().trim())) {
            return 3L;
        } else if ("Cart".equalsIgnoreCase(this.getTabType().trim())) {
            return 4L;
        } else if ("personal_center".equalsIgnoreCase(this.getTabType().trim())) {
            return 5L;
        } else {
            return 1000L;
        }
    }

    /**
     * Tab 名字
     */
    public String getTabNameWithContext(Context mBaseActivity) {
        // Returns the stored name, or an empty string when the name is null or has length 0.
        if (tabName != null && tabName.length() > 0) {
            return tabName;
        }
        return "";
    }

    private String tabType;

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    public void setDefaultBitmap(Bitmap defaultBitmap) {
        this.defaultBitmap = defaultBitmap;
    }

    public Bitmap getSelectedBitmap() {
        return selectedBitmap;
    }

    public void setSelectedBitmap(Bitmap selectedBitmap) {
        this.selectedBitmap = selectedBitmap;
    }

    public boolean dataIsUri(String msg) {
        // Checks only the start of the string: it returns true for strings beginning with "//",
        // "://" or "http", and false for null.
        return msg != null && (msg.startsWith("//") || msg.startsWith("://") || msg.startsWith("http") || msg.startsWith("https"));
    }

    private String tabName;

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    private int showRedDot;

    public boolean showRedDot() {
        // Only the exact value 1 shows the dot; 0, 2 or any other number hides it.
        return this.showRedDot == 1;
    }

    public void setShowRedDot(int showRedDot) {
        this.showRedDot = showRedDot;
    }

    private String iconDefault;

    public String getDefaultIcon() {
        return iconDefault;
    }

    public void setDefaultIcon(String iconDefault) {
        this.iconDefault = iconDefault;
    }

    private String iconSelected;

    public String getSelectedIcon() {
        return iconSelected;
    }

    public void setSelectedIcon(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    private String relatedPage;

    public String getRelatedPage() {
        return relatedPage;
    }

    public void setRelatedPage(String relatedPage) {
        this.relatedPage = relatedPage;
    }

    private Drawable drawable;

    private Bitmap defaultBitmap;

    private Bitmap selectedBitmap;

    private Drawable default_Gif;

    private Drawable selected_Gif;

    public Drawable getDefault_Gif() {
        return default_Gif;
    }

    public void setDefault_Gif(Drawable default_Gif) {
        this.default_Gif = default_Gif;
    }

    public Drawable getSelected_Gif() {
        return selected_Gif;
    }

    public void setSelected_Gif(Drawable selected_Gif) {
        this.selected_Gif = selected_Gif;
    }


    /**
     * True only when both bitmaps are null. The drawable and the two animated drawables are not
     * checked, so a tab with only those set still counts as default.
     */
    public boolean isDefaultDrawable() {
        return this.defaultBitmap == null && this.selectedBitmap == null;
    }
}
