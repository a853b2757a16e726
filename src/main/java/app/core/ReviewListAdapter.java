/*
 * Backs a list that shows two kinds of rows in one sequence: products still waiting for a review
 * come first, then the user's existing reviews. getView sends a position below products.size() to
 * a product row and any later position to comments at position minus products.size(), reusing row
 * views through ViewHolder tags. SiteNameTable.isNewStyle picks one of two binding branches that
 * mainly differ in the color resources they apply. bindProductInfo fills the name and, when
 * skuInfos holds a matching SKU, the image for both row kinds. Buttons on a row open the
 * write-review screen with a Bundle describing what to write or edit.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.bean.Comment;
import com.android.vmalldata.bean.review.CommentProduct;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.view.ExpandableReviewLayout;
import com.jallevio.product.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;

public final class ReviewListAdapter extends BaseContextAdapter {
    /**
     * Products to review; its size is also the offset at which comment rows begin.
     */
    private List<CommentProduct> products;
    /**
     * Reviews, read at index position minus products.size().
     */
    private List<Comment> comments;
    /**
     * Shared by every image load; loading and failure both show the default comment image, the
     * same one bindProductInfo sets before loading.
     */
    private ImageOptions imageOptions;
    /**
     * Searched by bindProductInfo by sbom code; nothing in this class adds to it, so while it is
     * empty every row keeps the default image.
     */
    List<SkuInfo> skuInfos = new ArrayList<>();

    /**
     * Stores the caller's lists directly, so changes made to them are seen by the next getCount
     * and getView calls.
     */
    ReviewListAdapter(Context context, List<CommentProduct> productList, List<Comment> comments) {
        super(context);
        this.imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.comment_default_img)
                .setFailureDrawableId(R.drawable.comment_default_img)
                .setAnimation(ImageUtils.getAnimation())
                .build();
        this.products = productList;
        this.comments = comments;
    }
    
    @Override
    public final int getCount() {
        // The row total comes from countItems in the base adapter; the indexing in getView needs
        // it to stay within the two list sizes combined.
        return countItems(this.products, this.comments);
    }
    
    @Override
    public final boolean isEnabled(int position) {
        // With every row disabled the list reacts to no row taps; only the write button and edit
        // icon inside a row respond.
        return false;
    }
    
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A first-time view is inflated and its children cached in a ViewHolder stored as the tag;
        // a recycled view reuses that holder and skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.item_evaluation_my_reviews, null);
            holder.productPhoto = (ImageView) convertView.findViewById(R.id.prd_photo_iv);
            holder.timeText = (TextView) convertView.findViewById(R.id.review_time_tv);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.review_rating_bar);
            holder.productInfoText = (TextView) convertView.findViewById(R.id.prd_info_tv);
            holder.approveStatusImage = (ImageView) convertView.findViewById(R.id.approve_status_iv);
            holder.approveStatusText = (TextView) convertView.findViewById(R.id.approve_status_tv);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            holder.productLayout = (LinearLayout) convertView.findViewById(R.id.comment_product_layout);
            holder.productImage = (ImageView) convertView.findViewById(R.id.reviews_item_img);
            holder.productNameText = (TextView) convertView.findViewById(R.id.reviews_item_name);
            holder.dateText = (TextView) convertView.findViewById(R.id.reviews_item_date);
            holder.productOrderCodeText = (TextView) convertView.findViewById(R.id.order_code_tv_prd);
            holder.writeReviewButton = (Button) convertView.findViewById(R.id.write_reviews);
            holder.middleLine = convertView.findViewById(R.id.middle_line);
            holder.verifiedBuyerText = (TextView) convertView.findViewById(R.id.comment_verified_buyer_tv);
            holder.modifyImage = (ImageView) convertView.findViewById(R.id.modify_review_iv);
            holder.contentLayout = (ExpandableReviewLayout) convertView.findViewById(R.id.review_content_layout);
            holder.orderCodeText = (TextView) convertView.findViewById(R.id.order_code_tv);
            holder.orderLayout = (LinearLayout) convertView.findViewById(R.id.order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches bind the same views in the same way; this flag picks the color resources
        // for review text and audit status.
        if (SiteNameTable.isNewStyle) {
            // Example: with 2 products and 3 comments, positions 0 and 1 bind products, and
            // positions 2 to 4 bind comments 0 to 2.
            if (!BaseUtils.isListEmpty(this.products) && position < this.products.size()) {//需要评价的商品
                // Both layouts are toggled on every bind because a recycled view may come from the
                // other row kind.
                holder.productLayout.setVisibility(View.VISIBLE);
                holder.commentLayout.setVisibility(View.GONE);
                CommentProduct product = this.products.get(position);
                holder.dateText.setText(CommonUtils.getCustomizedTimeText(this.context, product.getOrderTime()));
                holder.productOrderCodeText.setText(product.getOrderCode());
                bindProductInfo(product.getSbomName(), product.getSkuCode(), holder.productImage, holder.productNameText);
                holder.writeReviewButton.setText(this.context.getString(R.string.order_detail_review_btn));
                // A new listener is set on each bind so a click uses this row's product, not one
                // from the row the view showed before.
                holder.writeReviewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click that isFastClick reports within its 800 ms window is dropped,
                        // and with no connection a short toast appears instead of leaving the
                        // screen.
                        if (UIUtils.isFastClick(800L)) {
                            return;
                        }
                        if (!BaseUtils.isConnectionAvailable(context)) {
                            ToastUtils.getInstance().showImageToastSingle(context, context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                            return;
                        }
                        // The write screen gets the order and SKU codes of the product to review.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", product.getOrderCode());
                        bundle.putString("skuCode", product.getSkuCode());
                        JumpActivityUtils.jump2WriteReviews(context, bundle);
                    }
                });
            } else if (!BaseUtils.isListEmpty(this.comments) && this.comments.get(position - this.products.size()) != null) {
                final Comment comment = this.comments.get(position - this.products.size());
                holder.productLayout.setVisibility(View.GONE);
                holder.commentLayout.setVisibility(View.VISIBLE);
                bindProductInfo(comment.getSkuName(), comment.getSkuCode(), holder.productPhoto, holder.productInfoText);
                // Type 1 hides the verified-buyer label and order block; any other type shows both
                // and fills in the order code.
                if (comment.getType() == 1) {
                    holder.middleLine.setVisibility(View.GONE);
                    holder.productPhoto.setVisibility(View.VISIBLE);
                    holder.productInfoText.setVisibility(View.VISIBLE);
                    holder.verifiedBuyerText.setVisibility(View.GONE);
                    holder.orderLayout.setVisibility(View.GONE);
                } else {
                    holder.verifiedBuyerText.setVisibility(View.VISIBLE);
                    holder.middleLine.setVisibility(View.GONE);
                    holder.productPhoto.setVisibility(View.VISIBLE);
                    holder.productInfoText.setVisibility(View.VISIBLE);
                    holder.orderLayout.setVisibility(View.VISIBLE);
                    holder.orderCodeText.setText(comment.getOrderCode());

                }
                // Creation time and score are bound for every review, whatever its type or status.
                holder.timeText.setText(CommonUtils.getCustomizedTimeText(this.context, comment.getCreationTime()));
                holder.ratingBar.setStar(comment.getScore());
                // Statuses 1 and 2 get their own text, color and icon; every other value is shown
                // as in moderation.
                if (comment.getAuditStatus() == 1) {//审核通过
                    holder.contentLayout.setReviewContentColor(this.context.getResources().getColor(R.color.font_color_858383));
                    holder.approveStatusText.setText(this.context.getResources().getString(R.string.personal_center_manage_review_approved));
                    holder.approveStatusText.setTextColor(this.context.getResources().getColor(R.color.huawei_green));
                    holder.approveStatusImage.setImageResource(R.drawable.review_approved);
                } else if (comment.getAuditStatus() == 2) {//审核不通过
                    holder.contentLayout.setReviewContentColor(this.context.getResources().getColor(R.color.font_color_858383));
                    holder.approveStatusText.setText(this.context.getResources().getString(R.string.personal_center_manage_review_not_approved));
                    holder.approveStatusText.setTextColor(this.context.getResources().getColor(R.color.huawei_red));
                    holder.approveStatusImage.setImageResource(R.drawable.review_not_approved);
                } else {//审核中
                    holder.contentLayout.setReviewContentColor(this.context.getResources().getColor(R.color.font_color_858383));
                    holder.approveStatusText.setText(this.context.getResources().getString(R.string.product_detail_evaluation_in_moderation));
                    holder.approveStatusText.setTextColor(this.context.getResources().getColor(R.color.huawei_yellow));
                    holder.approveStatusImage.setImageResource(R.drawable.in_moderation);
                }
                holder.contentLayout.setCommentEntity(comment);
                holder.contentLayout.setText(comment.getContent(), position);

                // Images appear only for type 0 reviews that are approved and have at least one
                // image; otherwise the grid is hidden so a recycled row shows none from its
                // earlier review.
                if (!BaseUtils.isListEmpty(comment.getImages()) && comment.getAuditStatus() == 1 && comment.getType() == 0) {//图片
                    holder.contentLayout.setImages(comment.getImages());
                } else {
                    holder.contentLayout.fourImagesLayout.setVisibility(View.GONE);
                }
                // Replies are set on every bind so a recycled row never keeps replies from another
                // review.
                holder.contentLayout.setReplies(comment.getReplies());
                // Only approved reviews lose the edit icon, so reviews still in moderation or not
                // approved can still be changed.
                if (comment.getAuditStatus() == 1) {
                    holder.modifyImage.setVisibility(View.GONE);
                } else {
                    holder.modifyImage.setVisibility(View.VISIBLE);
                }

                // The listener is replaced on each bind so it captures this row's comment.
                holder.modifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id test matches the view this listener is attached to, so it passes
                        // for taps on the edit icon.
                        if (view.getId() == R.id.modify_review_iv) {
                            if (!BaseUtils.isConnectionAvailable(context)) {
                                ToastUtils.getInstance().showImageToastSingle(context, context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                                return;
                            }else{
                                // Editing sends isModifying and the comment id as a string;
                                // commentType is added only for type 1, so other types send no
                                // such key.
                                Bundle bundle = new Bundle();
                                if(comment.getType() == 1){
                                    bundle.putString("commentType", "1");
                                }
                                bundle.putBoolean("isModifying", true);
                                bundle.putString("commentId", String.valueOf(comment.getCommentId()));
                                JumpActivityUtils.jump2WriteReviews(context, bundle);
                            }
                        }

                    }
                });
            }

        } else {
            // Same layout work as the new-style branch, using the older color resources.
            if (!BaseUtils.isListEmpty(this.products) && position < this.products.size()) {//需要评价的商品

                holder.productLayout.setVisibility(View.VISIBLE);
                holder.commentLayout.setVisibility(View.GONE);
                // Captured by the click listener below, which runs after this bind call returns.
                final CommentProduct product = this.products.get(position);
                holder.dateText.setText(CommonUtils.getCustomizedTimeText(this.context, product.getOrderTime()));
                holder.productOrderCodeText.setText(product.getOrderCode());
                bindProductInfo(product.getSbomName(), product.getSkuCode(), holder.productImage, holder.productNameText);
                holder.writeReviewButton.setText(this.context.getString(R.string.order_detail_review_btn));
                holder.writeReviewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UIUtils.isFastClick(800L)) {
                            return;
                        }
                        if (!BaseUtils.isConnectionAvailable(context)) {
                            ToastUtils.getInstance().showImageToastSingle(context, context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // A null product still opens the write screen, only with no order or SKU
                        // codes in the Bundle.
                        if (product != null) {
                            bundle.putString("orderCode", product.getOrderCode());
                            bundle.putString("skuCode", product.getSkuCode());
                        }
                        JumpActivityUtils.jump2WriteReviews(context, bundle);
                    }
                });
            } else if (!BaseUtils.isListEmpty(this.comments) && this.comments.get(position - this.products.size()) != null) {
                final Comment comment = this.comments.get(position - this.products.size());
                holder.productLayout.setVisibility(View.GONE);
                holder.commentLayout.setVisibility(View.VISIBLE);
                bindProductInfo(comment.getSkuName(), comment.getSkuCode(), holder.productPhoto, holder.productInfoText);
                // Same type split as above: type 1 hides the verified-buyer label and order block,
                // other types show them with the order code.
                if (comment.getType() == 1) {
                    holder.middleLine.setVisibility(View.GONE);
                    holder.productPhoto.setVisibility(View.VISIBLE);
                    holder.productInfoText.setVisibility(View.VISIBLE);
                    holder.verifiedBuyerText.setVisibility(View.GONE);
                    holder.orderLayout.setVisibility(View.GONE);
                } else {
                    holder.verifiedBuyerText.setVisibility(View.VISIBLE);
                    holder.middleLine.setVisibility(View.GONE);
                    holder.productPhoto.setVisibility(View.VISIBLE);
                    holder.productInfoText.setVisibility(View.VISIBLE);
                    holder.orderLayout.setVisibility(View.VISIBLE);
                    holder.orderCodeText.setText(comment.getOrderCode());

                }
                holder.timeText.setText(CommonUtils.getCustomizedTimeText(this.context, comment.getCreationTime()));
                holder.ratingBar.setStar(comment.getScore());
                // Same three-way status split as above, with the older text and status colors.
                if (comment.getAuditStatus() == 1) {//审核通过
                    holder.contentLayout.setReviewContentColor(this.context.getResources().getColor(R.color.font_color_6));
                    holder.approveStatusText.setText(this.context.getResources().getString(R.string.personal_center_manage_review_approved));
                    holder.approveStatusText.setTextColor(this.context.getResources().getColor(R.color.add_new_address_color));
                    holder.approveStatusImage.setImageResource(R.drawable.review_approved);
                } else if (comment.getAuditStatus() == 2) {//审核不通过
                    holder.contentLayout.setReviewContentColor(this.context.getResources().getColor(R.color.font_color_6));
                    holder.approveStatusText.setText(this.context.getResources().getString(R.string.personal_center_manage_review_not_approved));
                    holder.approveStatusText.setTextColor(this.context.getResources().getColor(R.color.common_F92046));
                    holder.approveStatusImage.setImageResource(R.drawable.review_not_approved);
                } else {//审核中
                    holder.contentLayout.setReviewContentColor(this.context.getResources().getColor(R.color.font_color_6));
                    holder.approveStatusText.setText(this.context.getResources().getString(R.string.product_detail_evaluation_in_moderation));
                    holder.approveStatusText.setTextColor(this.context.getResources().getColor(R.color.evaluation_in_moderation));
                    holder.approveStatusImage.setImageResource(R.drawable.in_moderation);
                }
                holder.contentLayout.setCommentEntity(comment);
                holder.contentLayout.setText(comment.getContent(), position);

                // The same image rule applies: type 0, approved, and at least one image; the else
                // hides the grid for recycled rows.
                if (!BaseUtils.isListEmpty(comment.getImages()) && comment.getAuditStatus() == 1 && comment.getType() == 0) {//图片
                    holder.contentLayout.setImages(comment.getImages());
                } else {
                    holder.contentLayout.fourImagesLayout.setVisibility(View.GONE);
                }
                holder.contentLayout.setReplies(comment.getReplies());
                // The edit icon is hidden for approved reviews and shown for every other status.
                if (comment.getAuditStatus() == 1) {
                    holder.modifyImage.setVisibility(View.GONE);
                } else {
                    holder.modifyImage.setVisibility(View.VISIBLE);
                }

                holder.modifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.modify_review_iv) {
                            if (!BaseUtils.isConnectionAvailable(context)) {
                                ToastUtils.getInstance().showImageToastSingle(context, context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                                return;
                            }else{
                                // The Bundle keys and values match the new-style edit handler
                                // exactly, so the write screen sees no difference between styles.
                                Bundle bundle = new Bundle();
                                if(comment.getType() == 1){
                                    bundle.putString("commentType", "1");
                                }
                                bundle.putBoolean("isModifying", true);
                                bundle.putString("commentId", String.valueOf(comment.getCommentId()));
                                JumpActivityUtils.jump2WriteReviews(context, bundle);
                            }
                        }

                    }
                });
            }
        }
        // Returned whether freshly inflated or recycled; its tag keeps the holder for the next
        // reuse.
        return convertView;
    }

    /**
     * The text is always set to the name. The image is bound only for the first SkuInfo whose sbom
     * code equals skuCode; with no match, the image view shows the default image.
     */
    private void bindProductInfo(String name, String skuCode, ImageView image, TextView text) {
        StringBuffer prdInfo = new StringBuffer().append(name);
        // The default image is set first so a recycled view never keeps an earlier row's image
        // when no SKU matches.
        image.setImageResource(R.drawable.comment_default_img);
        // Linear scan that stops at the first match; TextUtils.equals also treats two nulls as
        // equal, so a null skuCode matches an entry whose sbom code is null.
        for (int i = 0; i < skuInfos.size(); i++) {
            if (TextUtils.equals(skuInfos.get(i).getSbomCode(), skuCode)) {
                // The URL comes from the entry's photo path and photo name via PathUtils, then
                // loads with the shared image options.
                String url = PathUtils.getImageRealPath(skuInfos.get(i).getPhotoPath(), skuInfos.get(i).getPhotoName());
                ImageUtils.bindImage(image, url, imageOptions);
                break;
            }
        }
        // The text is set after the image lookup; it holds the name alone, whatever the lookup
        // found.
        text.setText(prdInfo.toString());
    }

    
    /**
     * Caches child views so findViewById runs once per inflated row. productLayout, productImage,
     * productNameText, dateText, productOrderCodeText and writeReviewButton serve product rows;
     * commentLayout and the remaining views serve review rows.
     */
    static final class ViewHolder {
        ImageView productImage;
        ImageView productPhoto;
        ImageView approveStatusImage;
        ImageView modifyImage;
        TextView dateText;
        TextView timeText;
        TextView productNameText;
        TextView productOrderCodeText;
        TextView orderCodeText;
        TextView productInfoText;
        TextView approveStatusText;
        TextView verifiedBuyerText;
        LinearLayout commentLayout;
        LinearLayout productLayout;
        LinearLayout orderLayout;
        Button writeReviewButton;
        RatingBar ratingBar;
        View middleLine;
        ExpandableReviewLayout contentLayout;
    }
}
