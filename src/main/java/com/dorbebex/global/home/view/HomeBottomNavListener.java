/*
 * Routes bottom navigation events to JallevioWapActivity. Reselecting a tab calls onTabReselected.
 * Selecting a tab records it with setCurrentTab, then takes either the new-intent path or the
 * normal onTabSelected path. Unselection does nothing.
 */
package com.dorbebex.global.home.view;

import android.view.MenuItem;

import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView;

final class HomeBottomNavListener
implements HwBottomNavigationView.BottomNavListener
{

    HomeBottomNavListener(JallevioWapActivity owner)
    {
        this.owner = owner;
    }

    public void onBottomNavItemReselected(MenuItem menuitem, int tabIndex)
    {
        owner.onTabReselected(tabIndex);
    }

    public void onBottomNavItemSelected(MenuItem menuitem, int tabIndex)
    {
        owner.setCurrentTab(tabIndex);
        // When isNewIntent is set, onNewIntentTabSelected runs instead of onTabSelected, so the
        // tab index is not passed on in that case.
        if (owner.isNewIntent)
        {
            owner.onNewIntentTabSelected();
            return;
        } else
        {
            owner.onTabSelected(tabIndex);
            return;
        }
    }

    public void onBottomNavItemUnselected(MenuItem menuitem, int tabIndex)
    {
    }

    final JallevioWapActivity owner;
}
