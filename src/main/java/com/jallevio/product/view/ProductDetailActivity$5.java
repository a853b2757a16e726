package com.jallevio.product.view;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

final class ProductDetailActivity$5 implements TabLayout.OnTabSelectedListener {

    final ProductDetailActivity jallevioDetailActivity;

    ProductDetailActivity$5(ProductDetailActivity activity) {
        jallevioDetailActivity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        // Selection and unselection both call setTabTextColor with tab.isSelected(), so one method
        // styles the custom view either way. getCustomView returns null for a tab without one.
        // Reselection does nothing.
        jallevioDetailActivity.setTabTextColor(tab.isSelected(), tabView);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        jallevioDetailActivity.setTabTextColor(tab.isSelected(), tabView);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
