/*
 * A four-tab bar that inflates a layout holding four NavigationBarItem views, tags each one with
 * its index and gives each an empty state-list background. Callers mark one tab as current through
 * setOnTabSelected, which updates both the item's image loading and the view's selected state.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbebex.global.R;

public class NavigationBar extends LinearLayout implements View.OnClickListener {
    /**
     * The order is home, category, content, mine; the array index equals the tag set in initView
     * and the position that setOnTabSelected takes.
     */
    private NavigationBarItem[] tabs;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.navigation_bar, this);

        NavigationBarItem tab1 = findViewById(R.id.home_tab);
        NavigationBarItem tab2 = findViewById(R.id.category_tab);
        NavigationBarItem tab3 = findViewById(R.id.content_tab);
        NavigationBarItem tab4 = findViewById(R.id.mine_tab);

        tabs = new NavigationBarItem[]{tab1, tab2, tab3, tab4};

        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTag(i);
            // An empty StateListDrawable gives setStateDrawables an existing list to add the
            // selected and unselected images into.
            tabs[i].setBackground(new StateListDrawable());
        }

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab4.setOnClickListener(this);
    }

    /**
     * setOnSelected runs before setSelected for each tab; a position outside 0..3 leaves every tab
     * deselected.
     */
    public void setOnTabSelected(int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (position == i) {
                tabs[position].setOnSelected(true);
                tabs[position].setSelected(true);
            } else {
                tabs[i].setOnSelected(false);
                tabs[i].setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
