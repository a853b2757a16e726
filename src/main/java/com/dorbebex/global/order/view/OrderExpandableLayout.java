/*
 * Shows a block of terms text that collapses to two ellipsized lines with a toggle icon, and hides
 * the toggle when the text fits in two lines. setText marks the text as needing a fresh check. The
 * next onMeasure then measures the text with no line limit, decides whether the toggle is needed,
 * and applies the current collapsed state. Tapping the toggle row flips that state, and expanding
 * also scrolls an optional parent ScrollView to the bottom.
 */
package com.dorbebex.global.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbebex.global.R;

/**
 * 订单条款封装
 *
 */
public class OrderExpandableLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Starts collapsed and is kept across text changes, so new text appears in the state the user
     * last chose.
     */
    private boolean collapsed = true;


    protected ImageView showMoreIcon;

    protected TextView orderDesTv;

    protected RelativeLayout showMoreLayout;

    /**
     * Set by setText and cleared by the first onMeasure that runs while this view is not GONE.
     */
    private boolean pendingMeasure;

    private ScrollView scrollView;


    public OrderExpandableLayout(Context context) {
        super(context);
    }

    /**
     * A view inflated from XML starts hidden until setText supplies non-empty text.
     */
    public OrderExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public OrderExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(GONE);

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.order_terms_expandable_textview, this);
        orderDesTv = findViewById(R.id.order_des_tv);
        showMoreLayout = findViewById(R.id.show_more_layout);
        showMoreIcon = findViewById(R.id.show_more_icon);
        showMoreIcon.setImageResource(collapsed ? R.drawable.order_desc_arrow_down : R.drawable.order_desc_arrow_up);
        showMoreLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A hidden icon means the text fits in two lines, so taps are ignored.
        int visibility = showMoreIcon.getVisibility();
        if (visibility != View.VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        showMoreIcon.setImageResource(collapsed ? R.drawable.order_desc_arrow_down : R.drawable.order_desc_arrow_up);

        // Toggle maxLines between unlimited and the collapsed value (2)
        if (!collapsed) {
            if (scrollView != null) {
                // Posted so the scroll runs after the expanded text has been laid out and the
                // content has grown.
                scrollView.post(new Runnable() {

                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
            orderDesTv.setMaxLines(Integer.MAX_VALUE);
            orderDesTv.setEllipsize(null);
            showMoreIcon.setImageResource(R.drawable.order_desc_arrow_up);
        } else {
            orderDesTv.setMaxLines(2);
            orderDesTv.setEllipsize(TextUtils.TruncateAt.END);
            showMoreIcon.setImageResource(R.drawable.order_desc_arrow_down);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only re-evaluate the line count once after new text has been set
        if (pendingMeasure && getVisibility() != View.GONE) {
            pendingMeasure = false;
            showMoreIcon.setVisibility(View.GONE);
            orderDesTv.setMaxLines(Integer.MAX_VALUE);
            // Pass through the original measure specs
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // With two lines or fewer, the icon stays hidden and the text stays unlimited, so a
            // one-line term shows no toggle.
            if (orderDesTv.getLineCount() <= 2) {
                return;
            }
            // Apply the current collapsed or expanded state
            if (collapsed) {
                orderDesTv.setMaxLines(2);
                orderDesTv.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                orderDesTv.setMaxLines(Integer.MAX_VALUE);
                orderDesTv.setEllipsize(null);
            }
            // Showing the icon and possibly shortening the text both change the size, which is why
            // the measure is repeated; for example, five lines while collapsed end up two lines
            // tall.
            showMoreIcon.setVisibility(View.VISIBLE);
            // Measure again with the original measure specs
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setText(CharSequence text) {
        pendingMeasure = true;
        orderDesTv.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setDecText(CharSequence text) {
        clearAnimation();
        showMoreIcon.setImageResource(collapsed ? R.drawable.order_desc_arrow_down : R.drawable.order_desc_arrow_up);
        setText(text);
        // Needs existing layout params, so the view must already have a parent; resetting the
        // height to WRAP_CONTENT undoes any fixed height set earlier.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setParentScrollView(ScrollView svc) {
        scrollView = svc;
    }
}
