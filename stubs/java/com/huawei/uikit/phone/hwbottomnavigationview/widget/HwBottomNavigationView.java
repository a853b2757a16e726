package com.huawei.uikit.phone.hwbottomnavigationview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

/**
 * Stand-in for the Huawei UI kit's phone bottom navigation bar (not served): the base bar, with
 * its own menu field mMenu (read by reflection by the app) holding the same items.
 */
public class HwBottomNavigationView extends com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView {
    private Menu mMenu;

    public HwBottomNavigationView(Context context) {
        this(context, null);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMenu = getMenu();
    }
}
