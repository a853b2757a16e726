/*
 * Shows HTML-parsed message text that collapses to a line limit, with a view-more or show-less
 * toggle, and animates between the two heights. setText records the item position and restores
 * that position's collapsed flag from expandStates. It also sets needMeasure, so the next
 * onMeasure measures the text at full length, stores fullTextHeight and the clipped height, and
 * shows the toggle row only when the text has more lines than maxCollapsedLines. A click on the
 * toggle flips collapsed, saves it for the position, and runs a ValueAnimator that resizes the
 * content's max height and this layout's height together; touches to children are intercepted
 * while it runs. A short tap on the content passes its tagged MsgModelWithStyle to clickInterface.
 */
package com.android.vmalldata.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.bean.uikit.MsgModelWithStyle;

import app.core.MessageCallback;
import androidx.core.content.ContextCompat;

public class ExpandableMessageView extends LinearLayout implements View.OnClickListener {

    /**
     * Line limit in the collapsed state, read from the maxCollapsedLine attribute with a default
     * of 5; text with no more lines than this never shows the toggle row.
     */
    private int maxCollapsedLines;
    protected TextView expandCollapseText;
    protected TextView contentText;
    private ImageView arrowImage;
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    private boolean collapsed = true;
    /**
     * This layout's height minus the content TextView's height, taken after layout; the animator
     * subtracts it so the content's max height follows the layout height being animated.
     */
    private int heightOffset;
    private View expandLayout;
    /**
     * Pixel height of the text with every line shown, including top and bottom compound padding,
     * set in onMeasure.
     */
    private int fullTextHeight;
    /**
     * Holds the measured height of this layout with the text clipped to maxCollapsedLines;
     * collapsing animates back to it.
     */
    private int expandedHeight;
    private int animDuration = 300;
    private int position;
    /**
     * Collapsed flags keyed by the position passed to setText, so a reused view restores each
     * item's state; a position with no entry counts as collapsed.
     */
    private SparseBooleanArray expandStates;
    private ExpandStateListener expandStateListener;
    /**
     * True while a height animation runs, so onInterceptTouchEvent keeps touches away from the
     * children until it ends.
     */
    private boolean interceptTouch;
    /**
     * Set by setText and cleared by the first visible onMeasure after it, so the line-count pass
     * runs once per new text.
     */
    private boolean needMeasure;
    private LinearLayout secondExpandLayout;
    MessageCallback clickInterface;
    public interface ExpandStateListener {
    }
    public ExpandableMessageView(Context context){
        this(context, null);
    }

    public ExpandableMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    @TargetApi(11)
    public ExpandableMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    public void setContentOnclick(OnClickListener listener) {
        if (contentText != null) {
            contentText.setOnClickListener(listener);
        }
    }

    /**
     * Stores the model under msg_click_tag so the touch listener added in onFinishInflate can read
     * it back on a tap; a null model leaves any earlier tag in place.
     */
    public void setContentOnclick(OnClickListener listener, MsgModelWithStyle msgModelWithStyle) {
        if (contentText != null) {
            contentText.setOnClickListener(listener);
            if(msgModelWithStyle != null) {
                contentText.setTag(R.id.msg_click_tag, msgModelWithStyle);
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Only vertical stacking is accepted, because the height animation assumes the content and
        // toggle row sit one above the other; initAttrs relies on this by setting VERTICAL.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * The view starts GONE and stays hidden until setText receives non-empty text.
     */
    private void initAttrs(AttributeSet attrs) {
        expandStates = new SparseBooleanArray();
        final TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableMessageView);
        maxCollapsedLines = attributeArray.getInt(R.styleable.ExpandableMessageView_maxCollapsedLine, 5);
        if (arrowUpDrawable == null) {
            arrowUpDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_message_arrow_up);
        }
        if (arrowDownDrawable == null) {
            arrowDownDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_message_arrow_down);
        }
        attributeArray.recycle();
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /**
     * Child views exist only after this inflation, so setText, onClick and onMeasure all require
     * it to have run. The toggle label, the arrow and the second row all share onClick.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_message_expand_collapse, this);
        expandLayout = findViewById(R.id.ll_expand);
        secondExpandLayout = findViewById(R.id.ll_second_expand);
        secondExpandLayout.setOnClickListener(this);
        contentText = findViewById(R.id.expandable_text);
        expandCollapseText = findViewById(R.id.expand_collapse);
        expandCollapseText.setOnClickListener(this);
        arrowImage = findViewById(R.id.expand_collapse_arror);
        arrowImage.setOnClickListener(this);
        updateViewState();
        contentText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        final long currentTime = System.currentTimeMillis();
                        // A release counts as a tap only when the press lasted less than the
                        // system long-press timeout. For example, with a 500 ms timeout a 300 ms
                        // press reports the tagged model and a 600 ms press does not. Returning
                        // false lets the TextView's own click handling still run.
                        if (currentTime - lastTouchTime < ViewConfiguration.getLongPressTimeout() && clickInterface != null) {
                            MsgModelWithStyle msgModelWithStyle = (MsgModelWithStyle) v.getTag(R.id.msg_click_tag);
                            clickInterface.onMessage(msgModelWithStyle);
                        }
                        break;
                }
                return false;
            }
        });
    }

    long lastTouchTime = -1;
    @Override
    public void onClick(View v) {
        // No toggle while the label is hidden, which is the case when the text fits within the
        // line limit.
        if (expandCollapseText.getVisibility() != View.VISIBLE)
            return;

        clearAnimation();
        collapsed = !collapsed;
        updateViewState();

        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        interceptTouch = true;
        // Collapsing animates from the current height back to expandedHeight. Expanding adds the
        // clipped part of the text: a height of 300, a content height of 200 and a full text
        // height of 500 give a target of 300 + 500 - 200 = 600.
        ValueAnimator valueAnimator = collapsed ? new ValueAnimator().ofInt(getHeight(), expandedHeight)
                : new ValueAnimator().ofInt(getHeight(), getHeight() + fullTextHeight - contentText.getHeight());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = ((Integer) animation.getAnimatedValue()).intValue();
                // Moving the content's max height in step with the layout reveals or clips the
                // text as the layout grows or shrinks.
                contentText.setMaxHeight(animatedValue - heightOffset);
                getLayoutParams().height = animatedValue;
                requestLayout();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                interceptTouch = false;
                if (expandStateListener != null) {
                    ExpandStateListener localExpandListener = expandStateListener;
                    boolean stateColl = collapsed;
                }
                // The line limit comes back only after collapsing ends, so the shrink is driven by
                // max height alone and the text is not cut short at the start.
                if (collapsed)
                    contentText.setMaxLines(maxCollapsedLines);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.setDuration(animDuration);
        valueAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A normal measure unless new text is waiting and the view is shown.
        if (!needMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needMeasure = false;
        // First pass: the toggle row is hidden and there is no line limit, so getLineCount reports
        // every line of the text.
        expandLayout.setVisibility(View.GONE);
        contentText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxLineText = contentText.getLineCount();
        // Short text keeps this first measurement, with the toggle row hidden.
        if (maxLineText <= maxCollapsedLines) {
            return;
        }
        int paddingVertical = contentText.getCompoundPaddingTop()
                + contentText.getCompoundPaddingBottom();
        // getLineTop at the line count gives the bottom of the last line; adding the vertical
        // padding gives the full text height.
        fullTextHeight = contentText.getLayout().getLineTop(contentText.getLineCount()) + paddingVertical;
        contentText.setMaxLines(maxCollapsedLines);
        expandLayout.setVisibility(View.VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Posted because the actual heights are known only after layout, while this pass only sets
        // measured sizes.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                heightOffset = getHeight() - contentText.getHeight();
            }
        });
        expandedHeight = getMeasuredHeight();
        // An item restored as expanded is measured again without the line limit, after the
        // collapsed height has been stored.
        if (!collapsed) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void updateViewState() {
        expandCollapseText.setText(collapsed ? getResources().getString(R.string.word_view_more)
                : getResources().getString(R.string.word_show_less));
        arrowImage.setImageDrawable(collapsed ? arrowDownDrawable : arrowUpDrawable);
    }

    public void setOnExpandStateChangeListener(ExpandStateListener listener) {
        expandStateListener = listener;
    }

    /**
     * Resets the height to WRAP_CONTENT, dropping any fixed height left by an earlier animation.
     * It then requests layout so onMeasure runs its line-count pass for the new text. Empty text
     * hides the view.
     */
    public void setText(CharSequence text, int position) {
        this.position = position;
        collapsed = expandStates.get(position, true);
        clearAnimation();
        updateViewState();
        needMeasure = true;
        if (!TextUtils.isEmpty(text)) {
            contentText.setText(Html.fromHtml(text.toString()));
        }
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        requestLayout();
    }

    public void setClickInterface(MessageCallback clickInterface) {
        this.clickInterface = clickInterface;
    }
}
