package com.huawei.uikit.hwbottomnavigationview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

/**
 * Stand-in for the Huawei UI kit's bottom navigation bar (not served): a horizontal row of items,
 * each an icon, a label and a red dot, backed by a menu whose item ids are the index plus 1000.
 * A tap selects the item and reports it to the BottomNavListener.
 */
public class HwBottomNavigationView extends LinearLayout {
    private static final int ITEM_ID_OFFSET = 1000;

    /** The items' menu; read by reflection by the app. */
    private Menu mMenu;
    private BottomNavListener listener;
    private int activeColor = 0xFF007DFF;
    private int defaultColor = 0xFF666666;
    private int selected = -1;

    public HwBottomNavigationView(Context context) {
        this(context, null);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mMenu = new MenuBuilder(context);
    }

    public interface BottomNavListener {
        void onBottomNavItemSelected(MenuItem item, int index);

        void onBottomNavItemUnselected(MenuItem item, int index);

        void onBottomNavItemReselected(MenuItem item, int index);
    }

    public Menu getMenu() {
        return mMenu;
    }

    public void setBottomNavListener(BottomNavListener listener) {
        this.listener = listener;
    }

    /** Appends an item with this title and icon. */
    public boolean addMenu(CharSequence title, Drawable icon) {
        int index = getChildCount();
        MenuItem item = mMenu.add(0, index + ITEM_ID_OFFSET, index, title);
        item.setIcon(icon);
        addView(new ItemView(getContext(), item, index), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        refreshColors();
        return true;
    }

    /** Removes every item. */
    public void removeMenuItems() {
        mMenu.clear();
        removeAllViews();
        selected = -1;
    }

    /** Replaces title and icon of the item at index; textOnly shows the label without icon. */
    public void replaceMenuItem(String title, Drawable icon, int index, boolean textOnly) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        ItemView view = (ItemView) getChildAt(index);
        view.item.setTitle(title);
        view.item.setIcon(icon);
        view.bind(textOnly);
    }

    /** Shows or hides the red dot of the item at index. */
    public void notifyDotMessage(int index, boolean show) {
        if (index >= 0 && index < getChildCount()) {
            ((ItemView) getChildAt(index)).dot.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** Selects the item at index, as a tap would. */
    public void setItemChecked(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        int old = selected;
        selected = index;
        refreshColors();
        if (listener == null) {
            return;
        }
        if (old == index) {
            listener.onBottomNavItemReselected(((ItemView) getChildAt(index)).item, index);
            return;
        }
        if (old >= 0 && old < getChildCount()) {
            listener.onBottomNavItemUnselected(((ItemView) getChildAt(old)).item, old);
        }
        listener.onBottomNavItemSelected(((ItemView) getChildAt(index)).item, index);
    }

    public void setActiveColor(int color) {
        activeColor = color;
        refreshColors();
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
        refreshColors();
    }

    private void refreshColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ItemView) getChildAt(i)).mContent.setTextColor(i == selected ? activeColor : defaultColor);
        }
    }

    /** One item: icon, label (field mContent, read by reflection by the app) and red dot. */
    public class ItemView extends LinearLayout {
        final MenuItem item;
        final ImageView icon;
        private final TextView mContent;
        final View dot;

        ItemView(Context context, MenuItem item, final int index) {
            super(context);
            this.item = item;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            mContent = new TextView(context);
            mContent.setGravity(Gravity.CENTER);
            dot = new View(context);
            dot.setBackgroundColor(0xFFE64545);
            dot.setVisibility(GONE);
            addView(icon);
            addView(mContent);
            addView(dot, new LayoutParams(12, 12));
            bind(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemChecked(HwBottomNavigationView.this.indexOfChild(ItemView.this));
                }
            });
        }

        void bind(boolean textOnly) {
            icon.setImageDrawable(item.getIcon());
            icon.setVisibility(textOnly || item.getIcon() == null ? GONE : VISIBLE);
            mContent.setText(item.getTitle());
        }
    }
}
