package com.huawei.uikit.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Huawei UI kit's sub-tab strip (not served): a scrollable row of tab labels;
 * a tap selects a tab and tells the tabs' listeners (selected, unselected, reselected).
 */
public class HwSubTabWidget extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF007DFF;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout strip;
    private final List<HwSubTab> tabs = new ArrayList<>();
    private int selected = -1;

    public HwSubTabWidget(Context context) {
        this(context, null);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip);
    }

    public void addSubTab(HwSubTab tab, int position, boolean setSelected) {
        int pos = Math.max(0, Math.min(position, tabs.size()));
        tabs.add(pos, tab);
        refresh();
        if (setSelected) {
            selectSubTab(tab);
        } else if (selected >= pos && selected >= 0) {
            selected++;
            refresh();
        }
    }

    public void addSubTab(HwSubTab tab, boolean setSelected) {
        addSubTab(tab, tabs.size(), setSelected);
    }

    public void removeAllSubTabs() {
        tabs.clear();
        selected = -1;
        refresh();
    }

    public HwSubTab getSubTabAt(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public int getSubTabCount() {
        return tabs.size();
    }

    public int getSelectedSubTabPostion() {
        return selected;
    }

    public HwSubTab getSelectedSubTab() {
        return getSubTabAt(selected);
    }

    public void selectSubTab(HwSubTab tab) {
        int index = tabs.indexOf(tab);
        if (index < 0) {
            return;
        }
        int old = selected;
        if (old == index) {
            if (tab.getSubTabListener() != null) {
                tab.getSubTabListener().onSubTabReselected(tab, null);
            }
            return;
        }
        selected = index;
        refresh();
        HwSubTab oldTab = getSubTabAt(old);
        if (oldTab != null && oldTab.getSubTabListener() != null) {
            oldTab.getSubTabListener().onSubTabUnselected(oldTab, null);
        }
        if (tab.getSubTabListener() != null) {
            tab.getSubTabListener().onSubTabSelected(tab, null);
        }
    }

    /** Scrolls the strip so that the tab at position (plus the offset fraction) is in view. */
    public void setSubTabScrollingOffsets(int position, float offset) {
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        View child = strip.getChildAt(position);
        scrollTo((int) (child.getLeft() + offset * child.getWidth()), 0);
    }

    void refresh() {
        strip.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final HwSubTab tab = tabs.get(i);
            tab.setPosition(i);
            TextView label = new TextView(getContext());
            label.setText(tab.getText());
            label.setGravity(Gravity.CENTER);
            label.setPadding(24, 12, 24, 12);
            label.setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
            label.setSelected(i == selected);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSubTab(tab);
                }
            });
            strip.addView(label);
        }
    }
}
