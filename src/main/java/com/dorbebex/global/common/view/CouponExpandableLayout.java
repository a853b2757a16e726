/*
 * Shows a coupon description collapsed to two lines with an arrow toggle, and keeps each row's
 * expand state in a SparseBooleanArray keyed by position so a reused view restores the right
 * state. setText(text, position) loads the stored state and marks a measure as pending. The next
 * onMeasure while visible measures the full text, and only when it runs past two lines does it
 * clamp the text and show the arrow. Clicking the arrow area flips the stored state for the
 * current position and switches between two lines and unlimited lines. setText reads the child
 * views, so it relies on onFinishInflate having run first.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbebex.global.R;

public class CouponExpandableLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Picks the arrow drawable: true shows the down arrow. setText reloads it from the stored
     * state for the current position.
     */
    private boolean expanded = true;
    /**
     * Set by setText so that only the next visible onMeasure recounts lines; onMeasure clears it
     * so later passes measure normally.
     */
    private boolean pendingMeasure;

    /**
     * A missing entry reads as true, which the code treats as collapsed to two lines.
     */
    private SparseBooleanArray expandedStates;
    /**
     * Key into expandedStates for the row currently shown.
     */
    private int position;
    protected TextView couponDesTv;
    protected RelativeLayout showMoreLayout;
    protected ImageView showMoreIcon;

    public CouponExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        expandedStates = new SparseBooleanArray();
        // Starts hidden; setText shows it only when the text is non-empty.
        setVisibility(GONE);
    }

    public CouponExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandedStates = new SparseBooleanArray();
        setVisibility(GONE);
    }

    public CouponExpandableLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the inner layout into this view; the three lookups below depend on it.
        inflater.inflate(R.layout.coupon_expandable_textview, this);
        couponDesTv = findViewById(R.id.coupon_des_tv);
        showMoreLayout = findViewById(R.id.show_more_layout);
        showMoreIcon = findViewById(R.id.show_more_icon);
        showMoreIcon.setBackgroundResource(expanded ? R.drawable.coupon_arrow_down : R.drawable.coupon_arrow_up);
        showMoreLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the arrow is hidden, which happens when the text fits in two
        // lines.
        if (showMoreIcon.getVisibility() != VISIBLE) {
            return;
        }
        expanded = !expanded;
        showMoreIcon.setBackgroundResource(expanded ? R.drawable.coupon_arrow_down : R.drawable.coupon_arrow_up);
        // The stored state decides the result and overrides the drawable set just above. Example:
        // position 3 has no entry and reads true, so the text expands to all lines, the entry
        // becomes false and the up arrow shows.
        if (expandedStates.get(position, true)) {
            expandedStates.put(position, false);
            couponDesTv.setMaxLines(Integer.MAX_VALUE);
            showMoreIcon.setBackgroundResource(R.drawable.coupon_arrow_up);
        } else {
            expandedStates.put(position, true);
            couponDesTv.setMaxLines(2);
            showMoreIcon.setBackgroundResource(R.drawable.coupon_arrow_down);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The two-pass line count runs only on the first measure after setText, and only while
        // this view is not GONE.
        if (pendingMeasure && getVisibility() != GONE) {

            pendingMeasure = false;
            // Hides the arrow and lifts the line limit so the first pass lays out the whole text
            // and getLineCount reports its real line count.
            showMoreIcon.setVisibility(View.GONE);
            couponDesTv.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int lineCount = couponDesTv.getLineCount();
            // Text of two lines or fewer needs no toggle: the arrow stays hidden and the
            // full-length measurement stands.
            if (lineCount <= 2) {
                return;
            }

            // Applies the stored state and measures again so the height fits the clamped or full
            // text. Example: five lines with no entry gives two lines plus a visible arrow.
            if (expandedStates.get(position, true)) {
                couponDesTv.setMaxLines(2);
            } else {
                couponDesTv.setMaxLines(Integer.MAX_VALUE);
            }
            showMoreIcon.setVisibility(View.VISIBLE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public void setText(CharSequence text) {
        pendingMeasure = true;
        couponDesTv.setText(text);
        // Empty or null text hides the whole view; pendingMeasure then stays set until a later
        // measure while visible.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setText(CharSequence text, int position) {
        this.position = position;
        // Restores this position's state so a reused view shows the matching arrow and line limit.
        this.expanded = expandedStates.get(position, true);

        clearAnimation();
        showMoreIcon.setBackgroundResource(expanded ? R.drawable.coupon_arrow_down : R.drawable.coupon_arrow_up);
        setText(text);
        // Forces wrap-content height and asks for layout so the pending two-pass measure runs for
        // the new text.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }
}
