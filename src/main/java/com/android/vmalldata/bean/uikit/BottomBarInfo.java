package com.android.vmalldata.bean.uikit;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The bottom navigation bar of the home screen: its tabs and its background colour ("#RRGGBB").
 */
public class BottomBarInfo {
    private ArrayList<TabInfo> tabInfos;
    private String bgColor;

    public ArrayList<TabInfo> getTabInfos() {
        return tabInfos;
    }

    public void setTabInfos(ArrayList<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * The background colour as a colour int; white when it is empty or not a colour.
     */
    public int getBackgroundColor() {
        if (TextUtils.isEmpty(bgColor)) {
            return Color.WHITE;
        }
        try {
            return Color.parseColor(bgColor);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }
}
