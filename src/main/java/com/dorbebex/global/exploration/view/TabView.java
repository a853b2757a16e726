/*
 * Inflates a tab layout containing a MagicIndicator and keeps a pager change listener that
 * forwards each ViewPager callback to the indicator's navigator when one is set. A message handler
 * moves the title underline to the tab whose index arrives as the message's what value.
 * moveIndicator works only on the PagerNavigator held in tabHelper. It places that navigator's
 * titleLine by a margin taken from the matching child of titleContainer, mirrored for
 * right-to-left layouts.
 */
package com.dorbebex.global.exploration.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dorbebex.global.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AutoScrollHandler;
import app.core.PagerNavigator;

public class TabView extends LinearLayout {

    private Context context;
    private PagerNavigator tabHelper;
    private AutoScrollHandler handler;
    private boolean scrollable = true;
    private List<String> tabTitles = new ArrayList<>();
    private OnTabClickListener tabClickListener;
    private float letterSpacing = 0.0f;
    private MagicIndicator indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.tab_view_layout, this);
        // Must come after the inflate, which adds the layout's views to this LinearLayout; the
        // pager listener below reads this indicator.
        indicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        // 页面滑动时同步通知指示器
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MagicIndicator magicIndicator = indicator;
                // Pager events are dropped while the indicator has no navigator; each of the three
                // callbacks makes this same null check.
                if (magicIndicator.navigator != null) {
                    magicIndicator.navigator.onScrolled(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                MagicIndicator magicIndicator = indicator;
                if (magicIndicator.navigator != null) {
                    magicIndicator.navigator.onScrollStarted(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MagicIndicator magicIndicator = indicator;
                if (magicIndicator.navigator != null) {
                    magicIndicator.navigator.onPageSelected(state);
                }
            }
        };

        // Messages carry the target tab index in what rather than a message type; an index with no
        // matching tab finds no child and is ignored.
        handler = new AutoScrollHandler(context, new AutoScrollHandler.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // 消息的what为要对齐的tab下标
                moveIndicator(msg.what);
            }
        });
    }

    public void setTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setLetterSpacing(float spacing) {
        this.letterSpacing = spacing;
    }

    /**
     * 将指示条对齐到指定下标的tab
     */
    private void moveIndicator(int index) {
        PagerNavigator navigator = tabHelper;
        // Does nothing until tabHelper is set and both its container and line exist, and it skips
        // indexes that have no child, such as 5 when there are only three tabs.
        if (navigator != null && navigator.titleContainer != null && navigator.titleLine != null) {
            View child = navigator.titleContainer.getChildAt(index);
            if (child == null) {
                return;
            }
            if (PagerNavigator.isRtlLayout()) {
                // Right-to-left margins are measured from the container's right edge: a 600 px
                // container and a child whose right is 450 give margin-start 150.
                navigator.titleLineParams.setMarginStart(navigator.titleContainer.getWidth() - child.getRight());
            } else {
                // In left-to-right layout the line's left margin equals the child's left, so a tab
                // starting at 120 px gives a margin of 120.
                navigator.titleLineParams.leftMargin = child.getLeft();
            }
            // Setting the params again triggers a new layout pass so the margin change appears;
            // followTouch is then set to false after each move made here.
            navigator.titleLine.setLayoutParams(navigator.titleLineParams);
            navigator.followTouch = false;
        }
    }

    public interface OnTabClickListener {

    }
}
