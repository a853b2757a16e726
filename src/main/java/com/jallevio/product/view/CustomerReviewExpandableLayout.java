/*
 * Shows one customer review: its text clipped to a few lines with a show more/less toggle, an
 * optional row of images, and seller replies that appear only while the review is expanded. The
 * expanded flag lives on the CommentsEntity given to setData, and onClick, onMeasure and
 * setReplies read or flip it, so setData must come first. Child views are looked up in
 * onFinishInflate, before any setter can work. setText arms a pending measure; the next onMeasure
 * counts the full lines and then picks the line limit and the toggle's visibility.
 */
package com.jallevio.product.view;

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
import com.android.vmalldata.bean.review.ImagesEntity;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.CommentsEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import org.xutils.common.Callback;

/**
 * 顾客评论文本框
 */

public class CustomerReviewExpandableLayout extends LinearLayout implements View.OnClickListener {

    protected TextView expandableTextView;


    protected TextView showMoreTextView;


    private ImageView showMoreIcon;

    /**
     * Set by setText; makes the next onMeasure on a visible view re-check the line count and the
     * toggle once.
     */
    private boolean pendingMeasure;

    /**
     * From the maxCollapsedLines attribute, default 5; text with no more lines than this leaves
     * the toggle as chosen from replies.
     */
    private int maxCollapsedLines;

    private LinearLayout replyLayout;
    /**
     * True while collapsed; selects the plus icon and the "show more" label in updateShowMoreView.
     */
    private boolean showMore = true;
    private RelativeLayout showMoreLayout;
    private View greyLine;
    /**
     * This view's own copy of the latest replies; onMeasure and onClick test it for emptiness.
     */
    private List<Reply> replies = new ArrayList<>();
    private CommentsEntity comment;
    /**
     * Width of the image row in px, set by setImages; 0 keeps the last computed imageSize.
     */
    public int width = 0;

    /**
     * Side length of each image in px; stays 0 until an image loads while width is nonzero.
     */
    private int imageSize = 0;

    private String collapseText;
    private String expandText;
    private int contentTextColor, collapseExpandTextColor;
    private float contentTextSize, collapseExpandTextSize;

    public CustomerReviewExpandableLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerReviewExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public CustomerReviewExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Defaults: 5 lines, the show less/more string resources when the text attributes are
        // missing or empty, and the grey color resource with 12dp sizes.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableReviewLayout);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableReviewLayout_maxCollapsedLines, 5);
        collapseText = a.getString(R.styleable.ExpandableReviewLayout_textCollapse);
        expandText = a.getString(R.styleable.ExpandableReviewLayout_textExpand);
        if (TextUtils.isEmpty(collapseText)) {
            collapseText = getContext().getString(R.string.product_detail_show_less);
        }
        if (TextUtils.isEmpty(expandText)) {
            expandText = getContext().getString(R.string.product_detail_show_more);
        }
        contentTextColor = a.getColor(R.styleable.ExpandableReviewLayout_contentTextColor,
                ContextCompat.getColor(getContext(),R.color.font_color_858383));
        contentTextSize = a.getDimension(R.styleable.ExpandableReviewLayout_contentTextSize, UIUtils.dpToPx(getContext(),12));
        collapseExpandTextColor = a.getColor(R.styleable.ExpandableReviewLayout_collapseExpandTextColor,ContextCompat.getColor(getContext(),R.color.font_color_858383));
        collapseExpandTextSize = a.getDimension(R.styleable.ExpandableReviewLayout_collapseExpandTextSize,UIUtils.dpToPx(getContext(),12));
        a.recycle();
        this.setOrientation(VERTICAL);
        // Starts hidden; setText shows the view only for non-empty text.
        this.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the child layout into this view; every later method relies on the fields looked
        // up from it.
        inflater.inflate(R.layout.view_customer_review_expandable, this);
        expandableTextView = (TextView) findViewById(R.id.expandable_text);
        showMoreTextView = (TextView) findViewById(R.id.show_more_tv);
        imagesLayout = (ViewGroup) findViewById(R.id.four_images_layout);
        replyLayout = (LinearLayout) findViewById(R.id.evaluation_reply_layout);
        showMoreIcon = (ImageView)findViewById(R.id.show_more_icon);
        greyLine = findViewById(R.id.evaluation_grey_line);
        showMoreLayout = (RelativeLayout)findViewById(R.id.show_more_layout);
        // The toggle starts in its collapsed look, because showMore is true before any data is
        // set.
        updateShowMoreView();
        showMoreLayout.setOnClickListener(this);


        expandableTextView.setTextColor(contentTextColor);
        // Size goes straight onto the paint, in px as read from the attributes.
        expandableTextView.getPaint().setTextSize(contentTextSize);

        showMoreTextView.setTextColor(collapseExpandTextColor);
        showMoreTextView.getPaint().setTextSize(collapseExpandTextSize);


    }

    @Override
    public void onClick(View view) {
        // Flips the comment's expanded flag and makes the views match it. Replies appear only when
        // expanding and when the list has entries, and the grey line is hidden in both states.
        if(!comment.isExpend()) {
            if (!BaseUtils.isListEmpty(replies)) {
                replyLayout.setVisibility(View.VISIBLE);
            }
            comment.setExpend(true);
            greyLine.setVisibility(View.GONE);
            expandableTextView.setMaxLines(Integer.MAX_VALUE);
            showMoreIcon.setImageResource(R.drawable.pdp_review_minus);
            showMoreTextView.setText(getResources().getString(R.string.product_detail_show_less));
        }else{
            comment.setExpend(false);
            replyLayout.setVisibility(View.GONE);
            greyLine.setVisibility(View.GONE);
            // Collapsing always uses a fixed limit of 5 lines here.
            expandableTextView.setMaxLines(5);
            showMoreIcon.setImageResource(R.drawable.pdp_review_plus);
            showMoreTextView.setText(getResources().getString(R.string.product_detail_show_more));
        }
    }
    /**
     * 图片加载成功后按布局宽度设置图片的宽高和左边距
     */
    public final class ImageLoadCallback implements Callback.CommonCallback<Drawable> {
        /**
         * Weakly held, so a pending image load does not keep the context reachable.
         */
        private final WeakReference<Context> contextRef;
        private ImageView imageView;
        /**
         * Position of the image in the row; a nonzero value adds a 10dp left margin, so only the
         * first image sits flush.
         */
        private int withMargin;

        private ImageLoadCallback(Context context,ImageView imageView,int withMargin) {
            contextRef = new WeakReference<Context>(context);
            this.imageView = imageView;
            this.withMargin = withMargin;
        }


        @Override
        public void onSuccess(Drawable drawable) {
            // Layout params change only while the context is still referenced.
            Activity activity = (Activity) contextRef.get();
            if (activity != null) {
                MarginLayoutParams lp = (MarginLayoutParams) imageView.getLayoutParams();
                if (width != 0) {
                    // Four images and three 10dp gaps share the row width: at 1080px and 3x
                    // density, (1080 - 30*3)/4 = 247px per side.
                    imageSize = (width - UIUtils.dpToPx(context, 10) * 3) / 4;
                }
                lp.width = imageSize;
                lp.height = imageSize;
                if (withMargin != 0) {
                    lp.leftMargin = UIUtils.dpToPx(context, 10);
                }
                imageView.setLayoutParams(lp);
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs once per setText. While the view is GONE the flag stays set until the view becomes
        // visible.
        if (pendingMeasure && getVisibility() != View.GONE) {

            // expand and setVisibility
            pendingMeasure = false;
            // Lifting the limit lets the first measure report the full line count.
            expandableTextView.setMaxLines(Integer.MAX_VALUE);
            // Without replies the toggle's container is INVISIBLE, so it keeps its space, and its
            // text and icon are GONE.
            if(BaseUtils.isListEmpty(replies)){
                showMoreTextView.setVisibility(GONE);
                showMoreIcon.setVisibility(GONE);
                showMoreLayout.setVisibility(INVISIBLE);
            }else{
                showMoreTextView.setVisibility(VISIBLE);
                showMoreIcon.setVisibility(VISIBLE);
                showMoreLayout.setVisibility(VISIBLE);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            //line count
            if (expandableTextView.getLineCount() <= maxCollapsedLines) {
                return;
            }
        // Longer text gets its limit from the comment's flag: with maxCollapsedLines 5, text
        // measured at 8 lines shows 5 when collapsed and 8 when expanded.
        if(!comment.isExpend()){
            expandableTextView.setMaxLines(5);
        }else{
            expandableTextView.setMaxLines(Integer.MAX_VALUE);
        }
            // Text past the limit always shows the toggle, even without replies.
            showMoreTextView.setVisibility(View.VISIBLE);
            showMoreIcon.setVisibility(VISIBLE);
            showMoreLayout.setVisibility(VISIBLE);
            //redraw with the collapsed or expanded line limit
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } else {
            // default state
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * 更新展开按钮的图标和文本
     */
    private void updateShowMoreView() {
        // showMore true gives the plus icon and "show more"; false gives the minus icon and "show
        // less".
        showMoreIcon.setImageResource(showMore ? R.drawable.pdp_review_plus : R.drawable.pdp_review_minus);
        showMoreTextView.setText(showMore ? getResources().getString(R.string.product_detail_show_more) : getResources().getString(R.string.product_detail_show_less));
    }

    /**
     * set text content to collapse
     *
     * @param text
     */
    public void setText(CharSequence text) {
        // The flag is set before the text, so the next measure re-checks the line count for this
        // text.
        pendingMeasure = true;
        expandableTextView.setText(text);
        // Null or empty text hides the whole view, which also postpones the pending measure.
        this.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }


    public Context context;

    public ViewGroup imagesLayout;

    public void setData(CommentsEntity comment, int position){
        this.comment = comment;
        // The expanded state is read from the comment, not from this view, so binding the same
        // comment again restores it.
        showMore = !this.comment.isExpend();
        this.clearAnimation();
        updateShowMoreView();
        showMoreTextView.setText(showMore ? getResources().getString(R.string.product_detail_show_more) : getResources().getString(R.string.product_detail_show_less));
        setText(this.comment.getContent());
        // Height goes back to wrap content before relayout, so the view sizes to the new text.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Shows the review's pictures in one row; each is sized from width once it has loaded.
     */
    public final void setImages(int width, List<ImagesEntity> images) {
        this.width = width;
        // Old image views are removed first, so repeated calls do not add to the row; the row is
        // shown even for an empty list.
        imagesLayout.removeAllViews();
        imagesLayout.setVisibility(VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            View singleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_evaluation_four_images, null);
            ImageView imageView = (ImageView) singleView.findViewById(R.id.comment_image_iv);
            // Loads the small image; the callback sizes it once loaded, with index i deciding its
            // left margin.
            ImageUtils.bindImage(imageView, images.get(i).getSmall(), null, new ImageLoadCallback(context, imageView, i));
            imagesLayout.addView(singleView);
        }
    }

    /**
     * Hides the image row and drops its views, for reviews without pictures.
     */
    public final void setImageGone() {
        imagesLayout.removeAllViews();
        imagesLayout.setVisibility(GONE);
    }

    public final void setReplies(List<Reply> replies) {
        // Cleared first, so a null or empty list leaves this view with no replies for onMeasure
        // and onClick.
        this.replies.clear();
        if (!BaseUtils.isListEmpty(replies)) {
            this.replies.addAll(replies);
            // Reply rows are rebuilt only for a non-empty list.
            replyLayout.removeAllViews();
            for (int i=0; i< replies.size(); i++) {
                Reply reply = replies.get(i);
                View replyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_evaluation_reply_review, null);
                ((TextView) replyView.findViewById(R.id.replier_name_tv)).setText(reply.getReplyerName());
                ((TextView) replyView.findViewById(R.id.reply_content_tv)).setText(reply.getReplyContent());
                ((TextView) replyView.findViewById(R.id.evaluation_reply_time_tv))
                        .setText(CommonUtils.getCustomizedTimeText(context, reply.getReplyTime()));
                replyLayout.addView(replyView);
            }
            replyLayout.setVisibility(VISIBLE);
            // Replies stay visible only while the comment is expanded.
            if(comment.isExpend()){
                greyLine.setVisibility(View.GONE);
                replyLayout.setVisibility(VISIBLE);
            }else{
                greyLine.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
            }
        } else {
            greyLine.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
        }
        // Applies the expanded flag to the replies, line limit, icon and label in the same way as
        // onClick; it reads comment, so setData must run before this.
        if(!comment.isExpend()){
            replyLayout.setVisibility(View.GONE);
            greyLine.setVisibility(View.GONE);
            expandableTextView.setMaxLines(5);
            showMoreIcon.setImageResource(R.drawable.pdp_review_plus);
            showMoreTextView.setText(getResources().getString(R.string.product_detail_show_more));
        }else{
            if(!BaseUtils.isListEmpty(replies)){
                replyLayout.setVisibility(VISIBLE);
            }
            greyLine.setVisibility(View.GONE);
            expandableTextView.setMaxLines(Integer.MAX_VALUE);
            showMoreIcon.setImageResource(R.drawable.pdp_review_minus);
            showMoreTextView.setText(getResources().getString(R.string.product_detail_show_less));
        }
    }

}
