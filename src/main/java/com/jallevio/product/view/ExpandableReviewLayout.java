/*
 * Shows one review: body text that folds to a set number of lines behind a show more/show less
 * toggle, a row of thumbnails that open a full-screen gallery, and a reply list that folds down to
 * its first entry. Styling is read from XML attributes in the constructor, and the child views
 * only exist after onFinishInflate, so the setters need an inflated view. A Comment must be
 * attached with setCommentEntity before the text is measured or any toggle is tapped, because the
 * fold state of both text and replies is read from and written to that object. setText marks the
 * view for one fold check, which onMeasure then performs.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.content.Intent;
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

import com.android.vmalldata.bean.Comment;
import com.android.vmalldata.bean.Reply;
import com.android.vmalldata.bean.review.ImagesEntity;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;

import java.util.List;

import androidx.core.content.ContextCompat;
import app.core.UiSettings;

import org.xutils.common.Callback;

/**
 * An expandable text layout
 */

/**
 * 显示“展开/收缩”的布局
 */
public class ExpandableReviewLayout extends LinearLayout implements View.OnClickListener {

    protected TextView expandableText;
    private RelativeLayout showMoreLayout;
    protected TextView showMoreTv;
    private ImageView showMoreIcon;
    public ViewGroup fourImagesLayout;

    /**
     * Line limit applied while folded; the attribute constructor defaults it to 5 when the XML
     * attribute is absent.
     */
    private int maxCollapsedLines;
    private String collapseText;
    private String expandText;
    private int contentTextColor;
    private float contentTextSize;
    private int collapseExpandTextColor;
    private float collapseExpandTextSize;
    /**
     * Local flag that only picks the toggle icon and label in refreshExpandState; the actual line
     * limit follows the Comment's content-expand flag.
     */
    private boolean isExpanded = false;
    /**
     * Set by setText and cleared by the first onMeasure that runs while the view is visible, so
     * the line count is checked once per new text instead of on every layout pass.
     */
    private boolean needsMeasure;
    /**
     * Holds the per-review fold flags for text and replies; the setter stores the reference, so
     * changes made here land in the caller's object and apply again when the view is rebound to
     * the same review.
     */
    Comment commentEntity;

    Context context;

    public void setCommentEntity(Comment commentEntity) {
        this.commentEntity = commentEntity;
    }

    /**
     * Skips all attribute reading, so maxCollapsedLines, the colors and the sizes stay 0, the
     * labels and the context field stay null, and the view is not hidden.
     */
    public ExpandableReviewLayout(Context context) {
        super(context);
    }

    public ExpandableReviewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads each styled attribute once; missing labels fall back to the show more/show less
     * strings, both text sizes default to 14dp, and the toggle color default depends on
     * UiSettings.useAltColors.
     */
    public ExpandableReviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // get attrs from xml

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.ExpandableReviewLayout);
        maxCollapsedLines = typedArray.getInt(
                R.styleable.ExpandableReviewLayout_maxCollapsedLines, 5);
        collapseText = typedArray
                .getString(R.styleable.ExpandableReviewLayout_textCollapse);
        expandText = typedArray
                .getString(R.styleable.ExpandableReviewLayout_textExpand);
        // TextUtils.isEmpty is true for null as well as empty, so an absent attribute and an empty
        // one both take the string resource.
        if (TextUtils.isEmpty(collapseText)) {
            collapseText = getContext().getString(
                    R.string.product_detail_show_less);
        }

        if (TextUtils.isEmpty(expandText)) {
            expandText = getContext().getString(
                    R.string.product_detail_show_more);
        }

        // 评论正文的显示属性
        contentTextColor = typedArray.getColor(
                R.styleable.ExpandableReviewLayout_contentTextColor,
                ContextCompat.getColor(getContext(), R.color.font_color_3));
        contentTextSize = typedArray.getDimension(
                R.styleable.ExpandableReviewLayout_contentTextSize, UIUtils.dpToPx(getContext(), 14.0F));

        // “展开/收缩”的显示属性
        if (UiSettings.useAltColors) {
            collapseExpandTextColor = typedArray.getColor(
                    R.styleable.ExpandableReviewLayout_collapseExpandTextColor,
                    ContextCompat.getColor(getContext(), R.color.font_color_858383));
        } else {
            collapseExpandTextColor = typedArray.getColor(
                    R.styleable.ExpandableReviewLayout_collapseExpandTextColor,
                    ContextCompat.getColor(getContext(), R.color.font_color_6));
        }

        collapseExpandTextSize = typedArray.getDimension(
                R.styleable.ExpandableReviewLayout_collapseExpandTextSize,
                UIUtils.dpToPx(getContext(), 14.0F));
        // Recycling must follow the last attribute read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();

        // 设置为纵向排列
        setOrientation(VERTICAL);
        // 初始化隐藏
        this.setVisibility(GONE);
    }


    /**
     * Inflates the review layout as children of this view and caches the child views;
     * refreshExpandState has to run after the lookups because it writes to showMoreIcon and
     * showMoreTv. The body text, the toggle label and the toggle icon all route to onClick, so
     * tapping any of them toggles folding.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.expandable_textview, this);
        expandableText = (TextView) findViewById(R.id.expandable_text);
        expandableText.setOnClickListener(this);
        showMoreLayout = (RelativeLayout) findViewById(R.id.show_more_layout);
        showMoreTv = (TextView) findViewById(R.id.show_more_tv);
        fourImagesLayout = (ViewGroup) findViewById(R.id.four_images_layout);

        evaluationReplyLayout = (LinearLayout) findViewById(R.id.evaluation_reply_layout);
        showMoreIcon = (ImageView) findViewById(R.id.show_more_icon);
        showMoreReplyLayout = (RelativeLayout) findViewById(R.id.show_more_reply_layout);
        showMoreReplyIcon = (ImageView) findViewById(R.id.show_more_reply_icon);
        showMoreReplyTv = (TextView) findViewById(R.id.show_more_reply_tv);
        allReplyLayout = (LinearLayout) findViewById(R.id.all_reply_layout);;
        refreshExpandState();
        showMoreTv.setOnClickListener(this);
        showMoreIcon.setOnClickListener(this);
        expandableText.setTextColor(contentTextColor);
        // The paint size is set directly in pixels, the unit getDimension returned, whereas
        // TextView.setTextSize would read the value as sp.
        expandableText.getPaint().setTextSize(contentTextSize);
        showMoreTv.setTextColor(collapseExpandTextColor);
        showMoreTv.getPaint().setTextSize(collapseExpandTextSize);

        // The reply toggle flips the Comment's reply flag, swaps icon and label to match the new
        // flag, then applies the flag to the reply rows; commentEntity must be set before it is
        // tapped.
        showMoreReplyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (commentEntity.isReplyExpand()){
                    commentEntity.setReplyExpand(false);
                    showMoreReplyIcon.setImageResource(R.drawable.pdp_review_plus);
                    showMoreReplyTv.setText(getContext().getResources().getText(R.string.product_detail_show_more));
                }else {
                    commentEntity.setReplyExpand(true);
                    showMoreReplyIcon.setImageResource(R.drawable.pdp_review_minus);
                    showMoreReplyTv.setText(getContext().getResources().getText(R.string.product_detail_show_less));
                }
                applyReplyVisibility(evaluationReplyLayout);
            }
        });
    }

    private RelativeLayout showMoreReplyLayout;
    ImageView showMoreReplyIcon;
    TextView showMoreReplyTv;
     LinearLayout evaluationReplyLayout;
    private LinearLayout allReplyLayout;

     /**
      * Shows every child when replies are expanded, otherwise only the first: with three replies
      * folded, child 0 stays visible while children 1 and 2 are gone. An empty list is left
      * untouched.
      */
     final void applyReplyVisibility(final LinearLayout list) {
         if(commentEntity.isReplyExpand()){
             for(int i=0;i<list.getChildCount();i++){
                 View view = list.getChildAt(i);
                 view.setVisibility(View.VISIBLE);
             }
         }else{
             for(int i=0;i<list.getChildCount();i++){
                 if(i==0){
                     View view = list.getChildAt(i);
                     view.setVisibility(View.VISIBLE);
                 }else {
                     View view = list.getChildAt(i);
                     view.setVisibility(View.GONE);
                 }

             }
         }

    }

    /**
     * Taps are ignored while the toggle is hidden, which onMeasure arranges when the text fits
     * within maxCollapsedLines, so short text never folds. The Comment's content flag decides the
     * new line limit, icon and label, overwriting the label refreshExpandState just set.
     */
    @Override
    public void onClick(View v) {
        // 只有显示“展开/收缩”时才响应
        if (showMoreTv.getVisibility() != View.VISIBLE) {
            return;
        }
        isExpanded = !isExpanded;
        refreshExpandState();

        if (!commentEntity.isContentExpand()){

            commentEntity.setContentExpand(true);
            expandableText.setMaxLines(Integer.MAX_VALUE);
            showMoreIcon.setImageResource(R.drawable.pdp_review_minus);
            //收起
            showMoreTv.setText(getResources().getString(R.string.product_detail_show_less));
        }else {
            commentEntity.setContentExpand(false);
            expandableText.setMaxLines(maxCollapsedLines);
            showMoreIcon.setImageResource(R.drawable.pdp_review_plus);
            showMoreTv.setText(getResources().getString(R.string.product_detail_show_more));
        }
    }

    /**
     * Runs the fold check once per setText: it measures with no line limit to learn the real line
     * count, and only when the text is longer than maxCollapsedLines does it restore the saved
     * fold state, show the toggle and measure again so the parent gets the final height. With a
     * limit of 5, text wrapping to 8 lines folds to 5 lines plus the toggle row, while text of 5
     * or fewer lines keeps the toggle hidden.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 重新计算控件的值 标识不再需要重新计算
        needsMeasure = false;
        // 隐藏“展开/收缩”
        showMoreTv.setVisibility(GONE);
        showMoreLayout.setVisibility(GONE);
        showMoreIcon.setVisibility(GONE);
        // 预设展开，并预先调用onMeasure，计算行数
        expandableText.setMaxLines(Integer.MAX_VALUE);
        // This first pass lays out the text at the given width, which is what makes getLineCount
        // below reflect the full text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reply rows are refolded here too, so a rebound review's replies follow its saved flag;
        // this reads commentEntity on every checked measure.
        applyReplyVisibility(evaluationReplyLayout);
        // 如果行数小于最大显示数，什么都不处理
        if (expandableText.getLineCount() <= maxCollapsedLines) {
            // The measurement from the unlimited pass is already final here, because the toggle
            // views are gone and the text is shown whole.
            return;
        }
        // 否则 应用之前的折叠设置
        if (commentEntity.isContentExpand()) {
            expandableText.setMaxLines(Integer.MAX_VALUE);
        } else {
            expandableText.setMaxLines(maxCollapsedLines);
        }

        // 显示“展开/收缩”
        showMoreTv.setVisibility(VISIBLE);
        showMoreLayout.setVisibility(VISIBLE);
        showMoreIcon.setVisibility(VISIBLE);
        // 重新计算onMeasure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Mirrors isExpanded onto the toggle icon and label only; the line limit is left unchanged.
     */
    private void refreshExpandState() {

        showMoreIcon
                .setImageResource(isExpanded ? R.drawable.pdp_review_minus : R.drawable.pdp_review_plus);
        showMoreTv.setText(isExpanded ? getResources().getString(
                R.string.product_detail_show_less) : getResources()
                .getString( R.string.product_detail_show_more));
    }


    /**
     * Pushes both saved Comment flags onto the views without changing them: line limit, icon and
     * label for the body, and icon and label for the reply toggle. It does not refold the reply
     * rows; applyReplyVisibility does that.
     */
    public void setShowMoreStatus(){
        if (!commentEntity.isContentExpand()) {
            commentEntity.setContentExpand(false);
            expandableText.setMaxLines(maxCollapsedLines);
            showMoreIcon.setImageResource(R.drawable.pdp_review_plus);
            showMoreTv.setText(getResources().getString(R.string.product_detail_show_more));
        } else {
            commentEntity.setContentExpand(true);
            expandableText.setMaxLines(Integer.MAX_VALUE);
            showMoreIcon.setImageResource(R.drawable.pdp_review_minus);
            showMoreTv.setText(getResources().getString(R.string.product_detail_show_less));
        }

        if (!commentEntity.isReplyExpand()){
            showMoreReplyIcon.setImageResource(R.drawable.pdp_review_plus);
            showMoreReplyTv.setText(getContext().getResources().getText(R.string.product_detail_show_more));
        }else {
            showMoreReplyIcon.setImageResource(R.drawable.pdp_review_minus);
            showMoreReplyTv.setText(getContext().getResources().getText(R.string.product_detail_show_less));
        }
    }

    /**
     * 设置显示文本，并标记需要重新测量；文本为空时隐藏整个布局。
     * @param text       显示文本
     */
    public void setText(final CharSequence text) {
        needsMeasure = true;
        expandableText.setText(text);
        // Null or empty text hides the whole layout; onMeasure skips the fold check while the view
        // is gone, so needsMeasure stays set until the next visible pass.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Sets the text and restores the expand state saved in the comment.
     *
     * @param text
     * @param newTextId
     */
    public void setText(final CharSequence text, final int newTextId) {
        // 设定之前，先将expandState 状态保存起来
        isExpanded = commentEntity.isContentExpand();
        // 将之前的动画回收
        clearAnimation();
        // 还原到展开之前的状态
        refreshExpandState();
        // The label is chosen from the saved flag here as well as inside refreshExpandState.
        // Below, -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, and getLayoutParams returns null
        // until the view has layout params, so this overload needs the view to be in a parent.
        showMoreTv.setText(isExpanded ? getResources().getString(
                R.string.product_detail_show_less) : getResources()
                .getString(R.string.product_detail_show_more));
        // 设置新的文本
        setText(text);
        // 高度设为 WRAP_CONTENT
        getLayoutParams().height = -2;
        // 请求重新布局，因此 onMeasure会被调用。
        requestLayout();
    }

    public void setReviewContentColor(int color){
        expandableText.setTextColor(color);
    }


     /**
      * Rebuilds the thumbnail row from scratch, one inflated view per entry loading that entry's
      * small URL, and shows the row afterwards even for an empty list. Each thumbnail is resized
      * only when its image loads, so a failed load keeps the size from the inflated layout.
      */
     public final void setImages(final List<ImagesEntity> list) {

        fourImagesLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            ViewGroup view = fourImagesLayout;
            String url = list.get(i).getSmall();
            View singleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_evaluation_four_images, null);
            final ImageView imageIv = (ImageView) singleView.findViewById(R.id.comment_image_iv);
            ImageUtils.bindImage(imageIv, url, null, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(final Drawable drawable) {

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageIv.getLayoutParams();
                    // 一行显示四张图片
                    if (imageSize == 0) {
                        // Every thumbnail shares one side length: screen width minus 40dp and
                        // three 10dp gaps, split four ways. On a 1080-pixel screen at 3 pixels per
                        // dp that is (1080 - 120 - 90) / 4 = 217 pixels with integer division.
                        imageSize = (UIUtils.screenWidth(context) - UIUtils.dpToPx(
                                context, 40F) - UIUtils.dpToPx(context, 10F) * 3) / 4;
                    }
                    params.width = imageSize;
                    params.height = imageSize;
                    // Only thumbnails after the first get the 10dp left gap, which matches the
                    // three gaps subtracted above for a row of four.
                    if (index != 0) {
                        params.leftMargin = UIUtils.dpToPx(context, 10F);
                    }
                    imageIv.setLayoutParams(params);
                }

                @Override
                public void onError(final Throwable throwable, final boolean b) {

                }

                @Override
                public void onCancelled(final Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
                    // 添加回调
            imageIv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The full array of large URLs is built from the list when tapped and
                            // sent with the tapped position; GalleryActivity reads them as
                            // imageUrls and index.
                            Intent intent = new Intent();
                            intent.setClass(getContext(), GalleryActivity.class);
                            intent.putExtra("index", index);

                            String[] imageUrls = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                imageUrls[i] = list.get(i).getLarge();
                            }
                            intent.putExtra("imageUrls", imageUrls);
                            ExpandableReviewLayout.this.getContext().startActivity(intent);
                        }
                    });

            view.addView(singleView);
        }
        fourImagesLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Thumbnail side in pixels; 0 means not yet computed, and once set it is reused by every later
     * setImages call on this view, even if the screen width changes.
     */
    int imageSize;

    /**
     * For a non-empty list the rows are rebuilt, the reply toggle shows only for two or more
     * replies, and the rows are folded per the Comment's reply flag; otherwise both reply
     * containers are hidden. commentEntity must be set before passing replies.
     */
    public final void setReplies(final List<Reply> replies) {
        if (!BaseUtils.isListEmpty(replies)) {
            if(replies.size()<=1){
                showMoreReplyLayout.setVisibility(View.GONE);
            }else {
                showMoreReplyLayout.setVisibility(View.VISIBLE);
            }
            evaluationReplyLayout.removeAllViews();
            for (int i = 0; i < replies.size(); i++) {
                ViewGroup view = evaluationReplyLayout;
                Reply reply = replies.get(i);
                View singleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_reivew_reply_review, null);
                TextView nameTv = (TextView) singleView.findViewById(R.id.replier_name_tv);
                nameTv.setText(reply.getReplyerName());
                TextView contentTv = (TextView) singleView.findViewById(R.id.reply_content_tv);
                contentTv.setText(reply.getReplyContent());
                TextView timeTv = (TextView) singleView.findViewById(R.id.evaluation_reply_time_tv);
                timeTv.setText(CommonUtils.getCustomizedTimeText(context,reply.getReplyTime()));
                view.addView(singleView);
            }
            applyReplyVisibility(evaluationReplyLayout);
            allReplyLayout.setVisibility(VISIBLE);
            evaluationReplyLayout.setVisibility(VISIBLE);
        } else {
            allReplyLayout.setVisibility(GONE);
            evaluationReplyLayout.setVisibility(GONE);
        }
    }
}
