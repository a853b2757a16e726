/*
 * Shows a review's text, which collapses to a fixed number of lines when it is too long, together
 * with its image row and a list of replies that collapses to the first reply. The expand flags for
 * the content and the replies live on the Comment entity, so a reused view can restore them.
 * setCommentEntity must come before setText(text, position), setShowMoreStatus, the click handlers
 * and any measure pass after setText, because all of them read the entity. setText marks the view
 * for one special measure pass in onMeasure. That pass measures the full text first and only then
 * decides whether to clip it and show the show more controls.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.R;
import com.android.vmalldata.bean.Comment;

import androidx.core.content.ContextCompat;

/**
 * A layout showing review text that can be collapsed/expanded when it is too long, together with
 * the review images and replies.
 */

public class ExpandableReviewLayout extends LinearLayout implements View.OnClickListener {
  public Context context;
  protected TextView showMoreText, expandableText;
  public ViewGroup fourImagesLayout;
  public LinearLayout allReplyLayout, replyLayout;
  public RelativeLayout replyShowMoreLayout;
  /**
   * 0 until ExpandableReviewImageCallback first computes the thumbnail side; it is then shared by
   * every image of this layout.
   */
  int cachedImageSize;
  ImageView replyShowMoreIcon;
  TextView replyShowMoreText;
  /**
   * Holds the content and reply expand flags that the toggles read and write.
   */
  Comment commentEntity;
  private RelativeLayout showMoreLayout;
  /**
   * Set by setText and cleared by onMeasure, so the two-pass line check runs once for each new
   * text.
   */
  private boolean needsMeasure;
  /**
   * Drives only the icon and label in refreshShowMoreState. It is toggled on click and reloaded
   * from the entity in setText(text, position).
   */
  private boolean expanded = false;
  private int maxCollapsedLines, pendingIndex, textGravity, imageGravity;
  private String showMoreLabel, showLessLabel;
  private int textColor, showMoreTextColor;
  private float textSize, showMoreTextSize;
  private ImageView showMoreIcon;

  /**
   * This constructor reads no attributes, so context stays null and every styled field keeps its
   * Java default, including 0 for maxCollapsedLines.
   */
  public ExpandableReviewLayout(Context context) {
    super(context);
  }

  public ExpandableReviewLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExpandableReviewLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    // attributes
    TypedArray a =
        getContext()
            .obtainStyledAttributes(attrs, R.styleable.ExpandableReviewLayout);

    // Styled attributes are read by raw index into the styleable array; the collapsed limit falls
    // back to 5 lines.
    maxCollapsedLines = a.getInt(9, 5);

    showLessLabel = a.getString(10);
    showMoreLabel = a.getString(11);

    // A missing or empty label attribute falls back to the string resource.
    if (TextUtils.isEmpty(showLessLabel)) {
      showLessLabel = getContext().getString(R.string.product_detail_show_less);
    }
    if (TextUtils.isEmpty(showMoreLabel)) {
      showMoreLabel = getContext().getString(R.string.product_detail_show_more);
    }

    textColor =
        a.getColor(
            5,
            ContextCompat.getColor(getContext(), R.color.font_color_3));

    // getDimension returns pixels, so both sizes are in px and later go straight to the text
    // paint.
    textSize =
        a.getDimension(
            6, UIUtils.dpToPx(getContext(), 14));

    showMoreTextColor =
        a.getColor(
            3,
            ContextCompat.getColor(getContext(), R.color.font_color_6));

    showMoreTextSize =
        a.getDimension(
            4, UIUtils.dpToPx(getContext(), 14));

    textGravity = a.getInt(2, Gravity.START);
    imageGravity = a.getInt(7, Gravity.END);

    a.recycle();

    setOrientation(LinearLayout.VERTICAL);
    // Stays hidden until setText receives non-empty text.
    setVisibility(View.GONE);
  }

  public void setCommentEntity(Comment commentEntity) {
    this.commentEntity = commentEntity;
  }

  /**
   * show comment reply detail
   *
   * @param replyLayout layout whose first child stays visible when the replies are collapsed
   */
  public final void updateChildrenVisibility(LinearLayout replyLayout) {
    // Collapsed leaves only child 0 visible; an empty reply layout is left unchanged.
    if (commentEntity.isReplyExpand()) {
      for (int i = 0; i < replyLayout.getChildCount(); i++) {
        // Expanded: show every reply.
        replyLayout.getChildAt(i).setVisibility(View.VISIBLE);
      }
    } else {
      for (int i = 0; i < replyLayout.getChildCount(); i++) {
        if (i == 0) {
          replyLayout.getChildAt(i).setVisibility(View.VISIBLE);
        } else {
          replyLayout.getChildAt(i).setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Inflates the content, finds the child views, applies the default show more state and
   * text styles, and sets the click listeners for the text and the replies.
   */
  @Override
  protected void onFinishInflate() {
    // The content is inflated into this view first, because the lookups below and
    // refreshShowMoreState need the child views to exist.
    super.onFinishInflate();
    ( (LayoutInflater)
            getContext()
                .getSystemService( Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.expandable_textview, this);

    expandableText = (TextView) findViewById(R.id.expandable_text);
    expandableText.setOnClickListener(this);
    showMoreLayout = (RelativeLayout) findViewById(R.id.show_more_layout);
    showMoreText = (TextView) findViewById(R.id.show_more_tv);
    fourImagesLayout = (ViewGroup) findViewById(R.id.four_images_layout);
    replyLayout = (LinearLayout) findViewById(R.id.evaluation_reply_layout);
    showMoreIcon = (ImageView) findViewById(R.id.show_more_icon);
    replyShowMoreLayout = (RelativeLayout) findViewById(R.id.show_more_reply_layout);
    replyShowMoreIcon = (ImageView) findViewById(R.id.show_more_reply_icon);
    replyShowMoreText = (TextView) findViewById(R.id.show_more_reply_tv);
    allReplyLayout = (LinearLayout) findViewById(R.id.all_reply_layout);
    // expanded is still false here, so the controls start with the plus icon and the show more
    // label.
    refreshShowMoreState();

    showMoreText.setOnClickListener(this);
    showMoreIcon.setOnClickListener(this);
    expandableText.setTextColor(textColor);
    expandableText.getPaint().setTextSize(textSize);

    showMoreText.setTextColor(showMoreTextColor);
    showMoreText.getPaint().setTextSize(showMoreTextSize);
    // Each tap flips the entity's reply flag, swaps the icon and label to match, then reapplies
    // the visibility of the children.
    replyShowMoreLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (commentEntity.isReplyExpand()) {
          commentEntity.setReplyExpand(false);
          replyShowMoreIcon.setImageResource(R.drawable.pdp_review_plus);
          replyShowMoreText.setText(
              getContext().getResources().getText(R.string.product_detail_show_more));
        } else {
          commentEntity.setReplyExpand(true);
          replyShowMoreIcon.setImageResource(R.drawable.pdp_review_minus);
          replyShowMoreText.setText(
              getContext().getResources().getText(R.string.product_detail_show_less));
        }
        //reply detail show or not according to commentEntity
        updateChildrenVisibility(replyLayout);
      }
    });

  }

  @Override
  public void onClick(View view) {
    // The show more text is visible only when onMeasure found more lines than the limit, so taps
    // on short text do nothing.
    if (showMoreText.getVisibility() != View.VISIBLE) {
      return;
    }
    expanded = !expanded;
    refreshShowMoreState();
    //there must be use isContentExpand
    if (!commentEntity.isContentExpand()) {
      commentEntity.setContentExpand(true);
      //show all content
      expandableText.setMaxLines(Integer.MAX_VALUE);
      showMoreIcon.setImageResource(R.drawable.pdp_review_minus);
      showMoreText.setText(getResources().getString(R.string.product_detail_show_less));

    } else {
      commentEntity.setContentExpand(false);
      //collapsed content
      expandableText.setMaxLines(maxCollapsedLines);
      showMoreIcon.setImageResource(R.drawable.pdp_review_plus);
      showMoreText.setText(getResources().getString(R.string.product_detail_show_more));
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // When the text has not changed since the last pass, or the view is gone, this is an ordinary
    // measure.
    if (!needsMeasure || getVisibility() == GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Clears the flag first and hides the controls, so the first pass measures only the text.
    needsMeasure = false;

    // reset view state
    showMoreText.setVisibility(GONE);
    showMoreLayout.setVisibility(GONE);
    showMoreIcon.setVisibility(GONE);
    // Unlimited lines let getLineCount report the full length of the text.
    expandableText.setMaxLines(Integer.MAX_VALUE);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    updateChildrenVisibility(replyLayout);

    // With a limit of 5, text of 4 lines keeps the first measure and the controls stay hidden;
    // text of 7 lines goes on to clip it.
    if (expandableText.getLineCount() <= maxCollapsedLines) {
      return;
    }

    // The stored entity flag decides whether a long text is shown whole or clipped.
    if (commentEntity.isContentExpand()) {
      expandableText.setMaxLines(Integer.MAX_VALUE);
    } else {
      expandableText.setMaxLines(maxCollapsedLines);
    }
    showMoreText.setVisibility(VISIBLE);
    showMoreLayout.setVisibility(VISIBLE);
    showMoreIcon.setVisibility(VISIBLE);

    // after 'Show More' text is visible and max lines is set, re-calculate layout
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  }

  /**
   * Sets the icon and label from expanded alone, without changing the line limit.
   */
  private void refreshShowMoreState() {
    //expanded default false
    showMoreIcon.setImageResource(
        expanded ? R.drawable.pdp_review_minus : R.drawable.pdp_review_plus);
    showMoreText.setText(
        expanded
            ? getResources().getString(R.string.product_detail_show_less)
            : getResources().getString(R.string.product_detail_show_more));
  }

  /**
   * Applies the comment's stored expand states to the content and the reply show more controls.
   */
  public void setShowMoreStatus() {
    // Sets the line limit, icon and label from the stored flags. The setContentExpand calls write
    // back the value just read, so the flags stay as they were.
    if (!commentEntity.isContentExpand()) {
      commentEntity.setContentExpand(false);
      //show "show more"
      expandableText.setMaxLines(maxCollapsedLines);
      showMoreIcon.setImageResource(R.drawable.pdp_review_plus);
      showMoreText.setText(getResources().getString(R.string.product_detail_show_more));
    } else {
      commentEntity.setContentExpand(true);
      //show "show less"
      expandableText.setMaxLines(Integer.MAX_VALUE);
      showMoreIcon.setImageResource(R.drawable.pdp_review_minus);
      showMoreText.setText(getResources().getString(R.string.product_detail_show_less));
    }

    // Only the icon and label of the reply control change here; which replies are visible is left
    // to updateChildrenVisibility.
    if (!commentEntity.isReplyExpand()) {
      replyShowMoreIcon.setImageResource(R.drawable.pdp_review_plus);
      replyShowMoreText.setText(
          getContext().getResources().getText(R.string.product_detail_show_more));
    } else {
      replyShowMoreIcon.setImageResource(R.drawable.pdp_review_minus);
      replyShowMoreText.setText(
          getContext().getResources().getText(R.string.product_detail_show_less));
    }

  }

  /**
   * Set the text content to display
   *
   * @param text text to display
   */
  public void setText(CharSequence text) {
    // Set before the text changes so that the relayout which follows runs the line check in
    // onMeasure.
    needsMeasure = true;
    expandableText.setText(text);
    setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
  }

  /**
   * Sets the text content to display and the saved states of the view
   *
   * @param text text to display
   * @param position the position of the item
   */
  public void setText(CharSequence text, int position) {
    // Restores expanded from the entity before refreshing, so a reused view shows its own review's
    // state. getLayoutParams must not be null here, which means the view needs layout params
    // before this call.
    pendingIndex = position;
    //obtain other states
    expanded = commentEntity.isContentExpand();

    clearAnimation();
    refreshShowMoreState();
    showMoreText.setText(
        expanded
            ? getResources().getString(R.string.product_detail_show_less)
            : getResources().getString(R.string.product_detail_show_more));
    setText(text);
    // Resets the height to WRAP_CONTENT so that a fixed height left by earlier content does not
    // clip the new text.
    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    requestLayout();
  }

  public void setReviewContentColor(int color) {
    expandableText.setTextColor(color);
  }

}
