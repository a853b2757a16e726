/*
 * Holds a single int, baseNumPerScreen, with a plain getter and setter; it starts at 0.
 */
package com.android.vmalldata.bean.uikit;

public class StyleInfo {
    private int baseNumPerScreen;
    public int getBaseNumPerScreen() {
        return baseNumPerScreen;
    }

    public void setBaseNumPerScreen(int baseNumPerScreen) {
        this.baseNumPerScreen = baseNumPerScreen;
    }

}
