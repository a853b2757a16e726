/*
 * Binds a list of review comments into recycled list rows, filling each row's author line, SKU
 * name, rating, verified badge, images and like count from its CommentsEntity. getView reuses a
 * ReviewViewHolder stored in the row's tag, so subviews are looked up only when a row is first
 * inflated. Taps on the like icon go to the ReviewActionListener after a connectivity check, and
 * the adapter's own onClick forwards taps on an error layout to the same listener's onRetry. While
 * the listener field is null, both kinds of tap are ignored.
 */
package app.core;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vmalldata.bean.review.ImagesEntity;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.CommentsEntity;
import com.jallevio.product.view.CustomerReviewExpandableLayout;
import com.jallevio.product.view.RatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CustomerReviewListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The constructor replaces this initial empty list with the caller's list, which the adapter
     * then reads directly rather than copying.
     */
    private List<CommentsEntity> comments = new ArrayList<>();
    Context context;
    /**
     * Receives like and retry events; while it is null, both callbacks are skipped.
     */
    ReviewActionListener listener;
    SparseBooleanArray expandedStates = new SparseBooleanArray();

    public CustomerReviewListAdapter(Context context, List<CommentsEntity> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // Zero rows when the list is empty, otherwise one row per entry, including null entries,
        // which getView returns without binding.
        if (!BaseUtils.isListEmpty(comments)) {
            return comments.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null; row data is read straight from comments in getView, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so the host list does not treat row taps as item
        // clicks; interaction comes only through the like icon's own listener.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReviewViewHolder viewHolder;
        View view;
        // A fresh row is inflated and its subviews are looked up once into a holder kept in the
        // view tag; recycled rows reuse that holder, which is why every visibility, text and
        // colour below is set on each bind in both branches rather than only when it applies.
        if (convertView == null) {
            viewHolder = new ReviewViewHolder();
            view = View.inflate(context, R.layout.remark_item, null);
            viewHolder.containerLayout = (ViewGroup) view.findViewById(R.id.ll_contain);
            viewHolder.customerPhoto = (ImageView) view.findViewById(R.id.custom_photo);
            viewHolder.ratingBar = (RatingBar) view.findViewById(R.id.remark_ratingbar);
            viewHolder.customerInfo = (TextView) view.findViewById(R.id.custom_info_tv);
            viewHolder.verifiedBuyer = (TextView) view.findViewById(R.id.verified_buyer_tv);
            viewHolder.likeIcon = (ImageView) view.findViewById(R.id.like_iv);
            viewHolder.likeCount = (TextView) view.findViewById(R.id.like_count_tv);
            viewHolder.reviewContent = (CustomerReviewExpandableLayout) view.findViewById(R.id.review_content_layout);
            viewHolder.divider = view.findViewById(R.id.devide_line);
            viewHolder.skuName = (TextView) view.findViewById(R.id.prd_skuname);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ReviewViewHolder) convertView.getTag();
            view = convertView;
        }
        // Positions past the end of the list, and null comments, return the row without rebinding
        // it, so it still shows whatever it last held.
        if (!BaseUtils.isListEmpty(comments) && position < comments.size()) {
            final CommentsEntity comment = comments.get(position);
            if (comment != null) {
                // The author line fills the localized template with the user name and the creation
                // time as formatted by CommonUtils.getCustomizedTimeText.
                viewHolder.customerInfo.setText(String.format(Locale.getDefault(), context.getResources().getString(R.string.product_detail_reviews_author_new), comment.getUserName(),
                        CommonUtils.getCustomizedTimeText(context, comment.getCreationTime())));
                viewHolder.skuName.setText(comment.getSkuName());
                viewHolder.reviewContent.setData(comment, position);
                viewHolder.ratingBar.setStar(comment.getScore());
                // Only type 0 comments show the verified-buyer label, and only they can show
                // images; other types hide both.
                if (comment.getType() == 0) {
                    viewHolder.verifiedBuyer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.verifiedBuyer.setVisibility(View.GONE);
                }
                viewHolder.reviewContent.setReplies(comment.getReplies());
                List<ImagesEntity> images = comment.getImages();
                if (!BaseUtils.isListEmpty(images) && comment.getType() == 0) {
                    // Images get the full screen width minus the container's horizontal padding,
                    // e.g. a 1080 px screen with 24 px padding on each side gives 1032 px.
                    int width = UIUtils.screenWidth(context) - viewHolder.containerLayout.getPaddingLeft() - viewHolder.containerLayout.getPaddingRight();
                    viewHolder.reviewContent.setImages(width, images);
                } else {
                    viewHolder.reviewContent.setImageGone();
                }

                // When the user has already liked the comment, the stored count is shown plus one,
                // e.g. getLikes() of 5 displays 6, and the icon is marked unclickable;
                // SiteNameTable.useRedLikeStyle picks which pair of colours marks liked and
                // unliked counts.
                if (comment.isHasClickLike()) {
                    viewHolder.likeIcon.setImageResource(R.drawable.like_focus);
                    viewHolder.likeCount.setText(String.valueOf(comment.getLikes() + 1));
                    if (SiteNameTable.useRedLikeStyle) {
                        viewHolder.likeCount.setTextColor(context.getResources().getColor(R.color.huawei_red));
                    } else {
                        viewHolder.likeCount.setTextColor(context.getResources().getColor(R.color.font_color_FF02D0));
                    }
                    viewHolder.likeIcon.setClickable(false);
                } else {
                    viewHolder.likeIcon.setImageResource(R.drawable.like);
                    viewHolder.likeCount.setText(String.valueOf(comment.getLikes()));
                    if (SiteNameTable.useRedLikeStyle) {
                        viewHolder.likeCount.setTextColor(context.getResources().getColor(R.color.font_color_5C5A5B));
                    } else {
                        viewHolder.likeCount.setTextColor(context.getResources().getColor(R.color.prd_tab_normal));
                    }
                    viewHolder.likeIcon.setClickable(true);
                }
                // The last row's divider is INVISIBLE rather than GONE, so it keeps its space but
                // draws nothing.
                if (position == comments.size() - 1) {
                    viewHolder.divider.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }

                // A new listener is attached on every bind so it captures this position's comment;
                // with recycled rows, a listener from an earlier bind would report the wrong
                // comment id.
                viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.like_iv) {
                            // With no connection a short toast is shown and nothing is sent;
                            // otherwise the comment id goes to onLike with an empty string and "0"
                            // as the other two arguments.
                            if (!BaseUtils.isConnectionAvailable(context)) {
                                ToastUtils.getInstance().showImageToastSingle(context, context.getResources().getString(R.string.net_error_toast),
                                        null, Toast.LENGTH_SHORT);
                            } else if (listener != null) {
                                listener.onLike(comment.getCommentId(), "", "0");
                            }
                        }
                    }
                });
                // setOnClickListener makes a view clickable, so clickability is applied again
                // after it to keep an already-liked comment's icon unclickable.
                viewHolder.likeIcon.setClickable(!comment.isHasClickLike());
            }
        }
        return view;
    }

    /**
     * Caches one row's subviews; it is created only inside getView and stored as the row view's
     * tag.
     */
    static final class ReviewViewHolder {
        ImageView customerPhoto, likeIcon;
        RatingBar ratingBar;
        TextView customerInfo, verifiedBuyer, likeCount, skuName;
        CustomerReviewExpandableLayout reviewContent;
        ViewGroup containerLayout;
        View divider;

        private ReviewViewHolder() {
        }

    }


    @Override
    public void onClick(View v) {
        // Only taps on the error layout are handled, and they reach onRetry only when a listener
        // is set.
        int viewId = v.getId();
        if (viewId == R.id.error_layout) {
            if (listener != null) {
                listener.onRetry();
            }
        }
    }

    /**
     * Callbacks for the host: onLike receives the comment id plus two string arguments, and
     * onRetry takes none.
     */
    public interface ReviewActionListener {
        void onLike(String commentId, String auditResult, String comment_cancel_like);

        void onRetry();

    }

}
