/*
 * Shows a block of text that folds to two lines with an ellipsis and unfolds when an arrow is
 * tapped; the arrow shows only when the text runs past two lines. setText flags a pending check.
 * The next measure while the view is visible counts the lines at full length, then clips the text
 * or keeps it whole and shows or hides the arrow. Tapping flips the state, and unfolding asks an
 * optional parent ScrollView to scroll to the bottom after layout.
 */
package com.android.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.order.R;

public class OrderExpandableLayout extends LinearLayout implements View.OnClickListener {
    protected TextView descText;
    /**
     * True means the folded state: two lines, an ellipsis and the down arrow. It starts true, so
     * new text opens folded.
     */
    private boolean expanded;
    /**
     * Set by setText and cleared by the first measure that runs while the view isn't GONE.
     */
    private boolean measurePending;
    private ScrollView parentScrollView;
    protected RelativeLayout showMoreLayout;
    protected ImageView showMoreIcon;

    public OrderExpandableLayout(Context context) {
        super(context);
        // This constructor leaves visibility as it is. The two below start GONE until setText gets
        // non-empty text.
        this.expanded = true;
    }

    public OrderExpandableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.expanded = true;
        setVisibility(View.GONE);
    }

    public OrderExpandableLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.expanded = true;
        setVisibility(View.GONE);
    }

    @Override // android.view.View
    protected void onFinishInflate() {
        // After the superclass call, the child layout is inflated into this view. descText,
        // showMoreLayout and showMoreIcon stay null until this method has run.
        super.onFinishInflate();
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.order_terms_expandable_textview, this);
        this.descText = (TextView) findViewById(R.id.order_des_tv);
        this.showMoreLayout = (RelativeLayout) findViewById(R.id.show_more_layout);
        this.showMoreIcon = (ImageView) findViewById(R.id.show_more_icon);
        this.showMoreIcon.setImageResource(this.expanded ? R.drawable.order_desc_arrow_down : R.drawable.order_desc_arrow_up);
        this.showMoreLayout.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A hidden arrow means the text fit in two lines, so taps do nothing.
        if (this.showMoreIcon.getVisibility() != View.VISIBLE) {
            return;
        }
        this.expanded = !this.expanded;
        this.showMoreIcon.setImageResource(this.expanded ? R.drawable.order_desc_arrow_down : R.drawable.order_desc_arrow_up);
        if (!this.expanded) {
            ScrollView scrollView = this.parentScrollView;
            if (scrollView != null) {
                // The scroll is posted so it runs after the longer text has been laid out. Without a
                // parent scroll view, no scrolling happens.
                scrollView.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        OrderExpandableLayout.this.parentScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
            this.descText.setMaxLines(Integer.MAX_VALUE);
            this.descText.setEllipsize(null);
            this.showMoreIcon.setImageResource(R.drawable.order_desc_arrow_up);
            return;
        }
        this.descText.setMaxLines(2);
        this.descText.setEllipsize(TextUtils.TruncateAt.END);
        this.showMoreIcon.setImageResource(R.drawable.order_desc_arrow_down);
    }

    @Override // android.widget.LinearLayout, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If text is set while the view is GONE, the check waits for the first measure after the
        // view becomes visible.
        if (this.measurePending && getVisibility() != View.GONE) {
            this.measurePending = false;
            this.showMoreIcon.setVisibility(View.GONE);
            this.descText.setMaxLines(Integer.MAX_VALUE);
            // The first pass runs with unlimited lines, so getLineCount gives the full line count.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Text of two lines or fewer stays whole, and the arrow stays hidden.
            if (this.descText.getLineCount() <= 2) {
                return;
            }
            if (this.expanded) {
                this.descText.setMaxLines(2);
                this.descText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                this.descText.setMaxLines(Integer.MAX_VALUE);
                this.descText.setEllipsize(null);
            }
            this.showMoreIcon.setVisibility(View.VISIBLE);
            // A second pass makes the size match the clipping just applied. Example: five lines
            // while folded become two lines with an ellipsis, and the arrow becomes visible.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(CharSequence charSequence) {
        this.measurePending = true;
        this.descText.setText(charSequence);
        // Null or empty text hides the whole layout.
        setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
    }

    public void setDecText(CharSequence charSequence) {
        clearAnimation();
        this.showMoreIcon.setImageResource(this.expanded ? R.drawable.order_desc_arrow_down : R.drawable.order_desc_arrow_up);
        setText(charSequence);
        // WRAP_CONTENT makes the height follow the new text. Layout params must already be set.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setParentScrollView(ScrollView scrollView) {
        this.parentScrollView = scrollView;
    }
}
