/*
 * A review block that shows comment text cut to five lines, with a show more/less toggle that also
 * reveals or hides the replies. The expanded state is kept on the bound CommentsEntity, not in the
 * view, so a reused view takes on each comment's state in setData. The expected order is inflation
 * (onFinishInflate finds the children), then setData, then setReplies, because onClick, onMeasure
 * and setReplies all read comment. setText raises a flag, and the next onMeasure uses it to
 * measure the full text and decide whether to show the toggle. ImageLoadCallback sizes loaded
 * images into four equal squares per row.
 */
package com.dorbebex.global.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.bean.Reply;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.product.entities.CommentsEntity;
import com.ixlavik.framework.utils.BaseUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import org.xutils.common.Callback;

public class CustomerReviewExpandableLayout extends LinearLayout implements View.OnClickListener {
    private LinearLayout replyLayout;
    /**
     * collapsedLines only sets the line count at or below which onMeasure stops after its first
     * pass. Collapsing itself sets five lines directly.
     */
    private int textColor, showMoreTextColor,collapsedLines;
    private float expandableTextSize,showMoreTextSize;
    /**
     * Drives only the icon and label in updateToggleState. setData sets it from the comment.
     */
    private boolean collapsed = true;
    private String showMoreLabel,showLessLabel;

    protected TextView expandableText, showMoreText;
    /**
     * Set by setText and cleared by the next onMeasure that runs while this view is not GONE.
     */
    private boolean pendingTextUpdate;

    public ViewGroup imagesLayout;

    private View greyLine;
    private ImageView showMoreIcon;
    private RelativeLayout showMoreLayout;
    /**
     * A private copy of the last reply list, read by onClick and onMeasure to decide whether
     * replies and the toggle appear.
     */
    private List<Reply> replies = new ArrayList<Reply>();
    public CustomerReviewExpandableLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerReviewExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public CustomerReviewExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableReviewLayout);
        // The default of 5 applies when the attribute is absent; missing labels fall back to the
        // show more/less strings.
        collapsedLines = attributes.getInt(9, 5);
        showLessLabel = attributes.getString(10);
        showMoreLabel = attributes.getString(11);

        if (TextUtils.isEmpty(showLessLabel)) {
            showLessLabel = getContext().getString(R.string.product_detail_show_less);
        }

        if (TextUtils.isEmpty(showMoreLabel)) {
            showMoreLabel = getContext().getString(R.string.product_detail_show_more);
        }

        textColor = attributes.getColor(5, ContextCompat.getColor(getContext(), R.color.font_color_858383));

        expandableTextSize = attributes.getDimension(6, UIUtils.dpToPx(getContext(), 12));

        showMoreTextColor = attributes.getColor(3,
                ContextCompat.getColor(getContext(), R.color.font_color_858383));

        showMoreTextSize = attributes.getDimension(4, UIUtils.dpToPx(getContext(), 12));

        attributes.recycle();

        setOrientation(VERTICAL);

        // Starts hidden and becomes visible only when setText gets non-empty text.
        setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The inflated layout must contain every id looked up below, or later calls on those views
        // fail.
        inflater.inflate(R.layout.view_customer_review_expandable, this);
        expandableText = findViewById(R.id.expandable_text);
        showMoreText = findViewById(R.id.show_more_tv);
        imagesLayout = findViewById(R.id.four_images_layout);
        replyLayout = findViewById(R.id.evaluation_reply_layout);
        showMoreIcon = findViewById(R.id.show_more_icon);
        greyLine = findViewById(R.id.evaluation_grey_line);
        showMoreLayout = findViewById(R.id.show_more_layout);
        // collapsed is still true here, so the toggle first shows the show more state.
        updateToggleState();
        showMoreLayout.setOnClickListener(this);

        expandableText.setTextColor(textColor);
        // getDimension returns pixels, so the size goes straight to the paint.
        expandableText.getPaint().setTextSize(expandableTextSize);

        showMoreText.setTextColor(showMoreTextColor);
        showMoreText.getPaint().setTextSize(showMoreTextSize);
    }

    private CommentsEntity comment;
    private int position;

    @Override
    public void onClick(View v) {
        // Flips the comment's own flag. Expanding shows all lines, plus the replies only if any
        // exist; collapsing hides the replies and limits the text to five lines.
        if (!comment.isExpend()) {
            if (!BaseUtils.isListEmpty(replies)) {
                replyLayout.setVisibility(View.VISIBLE);
            }
            comment.setExpend(true);

            greyLine.setVisibility(View.GONE);
            expandableText.setMaxLines(Integer.MAX_VALUE);
            showMoreIcon.setImageResource(R.drawable.pdp_review_minus);
            showMoreText.setText(getResources().getString(R.string.product_detail_show_less));

        } else {
            comment.setExpend(false);
            replyLayout.setVisibility(View.GONE);
            greyLine.setVisibility(View.GONE);
            expandableText.setMaxLines(5);
            showMoreIcon.setImageResource(R.drawable.pdp_review_plus);
            showMoreText.setText(getResources().getString(R.string.product_detail_show_more));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with collapsedLines 5 and a collapsed comment of 8 lines, the first pass sees 8
        // lines, cuts to 5, shows the toggle and measures again. A 3-line text returns after one
        // pass, and with no replies the toggle stays hidden.
        if (pendingTextUpdate && getVisibility() != View.GONE) {
            pendingTextUpdate = false;
            expandableText.setMaxLines(Integer.MAX_VALUE);
            if (BaseUtils.isListEmpty(replies)) {
                showMoreText.setVisibility(View.GONE);
                showMoreIcon.setVisibility(View.GONE);
                // INVISIBLE keeps the toggle row's space, while its text and icon are GONE.
                showMoreLayout.setVisibility(View.INVISIBLE);

            } else {
                showMoreText.setVisibility(View.VISIBLE);
                showMoreIcon.setVisibility(View.VISIBLE);
                showMoreLayout.setVisibility(View.VISIBLE);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Returning here is allowed because super.onMeasure has already set the measured size.
            if (expandableText.getLineCount() <= collapsedLines) {
                return;
            }
            if (!comment.isExpend()) {
                expandableText.setMaxLines(5);
            } else {
                expandableText.setMaxLines(Integer.MAX_VALUE);
            }
            showMoreText.setVisibility(View.VISIBLE);
            showMoreIcon.setVisibility(View.VISIBLE);
            showMoreLayout.setVisibility(View.VISIBLE);
            // The max lines change alters the text height, so the view is measured a second time.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    private void updateToggleState() {
        showMoreIcon.setImageResource(
                collapsed ? R.drawable.pdp_review_plus : R.drawable.pdp_review_minus);
        showMoreText.setText(
                collapsed ? getResources().getString(R.string.product_detail_show_more) : getResources().getString(R.string.product_detail_show_less));
    }

    public void setText(CharSequence text) {
        // The flag is set before the text changes. While the view is GONE, onMeasure leaves it set
        // until the view becomes visible.
        pendingTextUpdate = true;
        expandableText.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setData(CommentsEntity entty, int position) {
        comment = entty;
        this.position = position;
        // Takes collapsed from the comment, so the toggle icon and label match this comment.
        collapsed = !this.comment.isExpend();
        clearAnimation();
        updateToggleState();
        showMoreText.setText(
                collapsed ? getResources().getString(R.string.product_detail_show_more) : getResources().getString(R.string.product_detail_show_less));
        setText(comment.getContent());
        // Layout params must already exist, or this throws. Height is reset to wrap so the block
        // resizes to the new text.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public final void setReplies(List<Reply> replies) {
        // The copy is cleared first, so an empty list leaves no replies behind for onClick and
        // onMeasure to find.
        this.replies.clear();
        if (!BaseUtils.isListEmpty(replies)) {
            this.replies.addAll(replies);
            // Old reply rows are removed only when a non-empty list arrives. Otherwise the
            // container is just hidden.
            replyLayout.removeAllViews();
            for (int j = 0; j < replies.size(); j++) {
                Reply reply = replies.get(j);
                // Inside the loop this local name hides the container field, so the container is
                // reached through this.
                View replyLayout = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_evaluation_reply_review, null);
                ((TextView) replyLayout.findViewById(R.id.replier_name_tv)).setText(
                        reply.getReplyerName());
                ((TextView) replyLayout.findViewById(R.id.reply_content_tv)).setText(
                        reply.getReplyContent());
                ((TextView) replyLayout.findViewById(R.id.evaluation_reply_time_tv)).setText(
                        CommonUtils.getCustomizedTimeText(context,reply.getReplyTime()));
                this.replyLayout.addView(replyLayout);
            }
            replyLayout.setVisibility(View.VISIBLE);
            // Whatever was set just before, the expanded flag decides in the end whether the
            // replies stay visible.
            if (comment.isExpend()) {
                greyLine.setVisibility(View.GONE);
                replyLayout.setVisibility(View.VISIBLE);
            } else {
                greyLine.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
            }
        } else {
            greyLine.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
        }
        // Brings max lines, icon and label in line with the comment's state, so a reused view
        // shows this comment correctly.
        if (!comment.isExpend()) {
            replyLayout.setVisibility(View.GONE);
            greyLine.setVisibility(View.GONE);
            expandableText.setMaxLines(5);
            showMoreIcon.setImageResource(R.drawable.pdp_review_plus);
            showMoreText.setText(getResources().getString(R.string.product_detail_show_more));
        } else {
            if (!BaseUtils.isListEmpty(this.replies)) {
                replyLayout.setVisibility(View.VISIBLE);
            }
            greyLine.setVisibility(View.GONE);
            expandableText.setMaxLines(Integer.MAX_VALUE);
            showMoreIcon.setImageResource(R.drawable.pdp_review_minus);
            showMoreText.setText(getResources().getString(R.string.product_detail_show_less));
        }
    }
    public Context context;
    /**
     * Set by the caller. While it stays 0, images keep the last imageSize, which starts at 0.
     */
    public int containerWidth = 0;
    private int imageSize = 0;
    /**
     * The constructor is private, so only code in this layout can create one.
     */
    public final class ImageLoadCallback implements Callback.CommonCallback<Drawable> {

        private final WeakReference<Context> contextRef;
        private ImageView imageView;
        private int index;

        private ImageLoadCallback(Context context, ImageView imageView, int index) {
            this.contextRef = new WeakReference<>(context);
            this.imageView = imageView;
            this.index = index;
        }

        @Override
        public final void onSuccess(Drawable drawable) {
            // The context must be an Activity, or the cast throws. Once the weak reference is
            // cleared, resizing is skipped.
            Activity activity = (Activity) contextRef.get();
            if (activity != null) {
                MarginLayoutParams params = (MarginLayoutParams) imageView.getLayoutParams();
                if (containerWidth != 0) {
                    // Integer math for four images with three 10 dp gaps: at 3x density 1080 px
                    // gives (1080 - 90) / 4 = 247 px. Width and height come out equal.
                    imageSize = (containerWidth - UIUtils.dpToPx(context, 10f)*3) / 4;
                }
                params.width = imageSize;
                if (containerWidth != 0) {
                    imageSize = (containerWidth - UIUtils.dpToPx(context, 10f)*3) / 4;
                }
                params.height = imageSize;
                // Only the first image goes without a left margin, which gives the three gaps the
                // formula allows for.
                if (index != 0) {
                    params.leftMargin = UIUtils.dpToPx(context, 10f);
                }
                imageView.setLayoutParams(params);
            }
        }

        @Override
        public final void onError(Throwable throwable, boolean b) {
        }

        @Override
        public final void onCancelled(Callback.CancelledException e) {
        }

        @Override
        public final void onFinished() {
        }
    }
}
