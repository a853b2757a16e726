/*
 * Binds a list of review Comment objects into rows for an AdapterView, pairing each comment with a
 * product image found by matching its SKU code against the SBOM codes of the ProductBaseInfo list.
 * getView recycles rows through a ViewHolder stored as the view tag, then calls bindItem for the
 * row's fields and bindExpand for the collapse toggles, setting the audit-status text, color and
 * icon between them. Per-row toggle state lives in SparseBooleanArray maps keyed by adapter
 * position, so it survives view recycling but follows the row index rather than the comment.
 * imagePaths is filled during binding and read when the edit icon launches WriteReviewActivity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vmalldata.bean.Reply;
import com.android.vmalldata.bean.review.ProductBaseInfo;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.reviews.activity.WriteReviewActivity;
import com.jallevio.personalcenter.reviews.entities.Comment;
import com.jallevio.product.view.RatingBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;

public final class ReviewManageListAdapter extends BaseAdapter {
    /**
     * Stores both lists by reference, so later changes to them show up on the next getView;
     * comments must not be null because getCount calls size() on it.
     */
    public ReviewManageListAdapter(Context content, List<Comment> comments,List<ProductBaseInfo> products) {

    	context = content;
        this.comments = comments;
        this.products = products;

    }  
      
    private List<Comment> comments;
    private List<ProductBaseInfo> products;
    Context context;
    /**
     * Image path per comment id as a string, written by bindProductImage and read by the edit
     * click handler as the prdimages extra; an entry exists only once a matching product has been
     * found.
     */
    Map<String, String> imagePaths = new HashMap<String, String>();
    // show more or show less
    SparseBooleanArray overflowFlags = new SparseBooleanArray();
    /**
     * True, which is also the default for positions never toggled, means the review text is
     * clamped to two lines; false means it is shown in full.
     */
    SparseBooleanArray collapsedFlags = new SparseBooleanArray();
    /**
     * True, also the default, means only the first reply row is visible and the toggle offers show
     * more; false shows every reply.
     */
    SparseBooleanArray replyExpandedFlags = new SparseBooleanArray();
    
    /**
     * Shared by every image load in this adapter; the same default drawable serves as loading and
     * failure image, matching what bindProductImage sets before each load.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
    .setLoadingDrawableId(R.drawable.icon_honor_default)
    .setFailureDrawableId(R.drawable.icon_honor_default)
    .setAnimation(ImageUtils.getAnimation()).build();

    @Override  
    public int getCount() {   
        return comments.size();   
    }  

    @Override  
    public Object getItem(int position) {
        // Returns the comment only when BaseUtils reports the position exists in comments;
        // otherwise null.
        if (BaseUtils.checkListPositionExistence(comments, position)) {
            return comments.get(position);
        }
        return null;
    }
      
    @Override  
    public long getItemId(int position) {
        // The position itself is the id, so ids do not stay with a comment across insertions or
        // removals.
        return position; 
    }  

    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        ViewHolder viewHolder = null;	
        
        // A new row is inflated and its child views looked up once; the holder is stored as the
        // tag so recycled rows skip findViewById.
        if(convertView == null) {
            viewHolder = new ViewHolder();
        	convertView= View.inflate(context, R.layout.item_manage_review, null);    
        	
        	viewHolder.photo = (ImageView) convertView
                    .findViewById(R.id.prd_photo_iv);
        	
        	viewHolder.reviewTime = (TextView) convertView.findViewById(R.id.review_time_tv);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.review_rating_bar);
            viewHolder.productInfo = (TextView) convertView.findViewById(R.id.prd_info_tv);
        	viewHolder.content = (TextView) convertView.findViewById(R.id.review_content_tv);
        	viewHolder.expandLayout = (RelativeLayout) convertView.findViewById(R.id.show_more_layout);
        	viewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.show_more_icon);
        	viewHolder.expandText = (TextView) convertView.findViewById(R.id.show_more_tv);
        	
        	viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
        	viewHolder.replyExpandLayout = (RelativeLayout) convertView.findViewById(R.id.show_more_reply_layout);
        	viewHolder.replyExpandIcon = (ImageView) convertView.findViewById(R.id.show_more_reply_icon);
        	viewHolder.replyExpandText = (TextView) convertView.findViewById(R.id.show_more_reply_tv);
            viewHolder.approveStatusIcon = (ImageView) convertView.findViewById(R.id.approve_status_iv);
            viewHolder.approveStatusText = (TextView) convertView.findViewById(R.id.approve_status_tv);
            
            viewHolder.allReplyLayout = (LinearLayout) convertView.findViewById(R.id.all_reply_layout);
            viewHolder.modifyIcon = (ImageView) convertView.findViewById(R.id.modify_review_iv);
            viewHolder.orderCode = (TextView) convertView.findViewById(R.id.order_code_tv);
            viewHolder.orderCodeLabel = (TextView) convertView.findViewById(R.id.order_code);
        	convertView.setTag(viewHolder); 

        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Both branches bind the same way and differ only in the color resources used for the
        // audit-status text. Each guards against an index outside comments or a null comment; then
        // the view is returned as is, still showing whatever it last held if it was recycled.
        if (MixWebBridge.Holder.getInstance().enabled) {
            if (position < 0 || position >= comments.size() || comments.get(position) == null) {
                return convertView;
            }

            bindItem(viewHolder, position);

            // Audit status 1 shows the approved text and icon, 2 the not-approved ones, and any
            // other value falls back to the in-moderation state.
            if (comments.get(position).getAuditStatus() == 1) {
                viewHolder.approveStatusText.setText(context.getResources().getString(R.string.personal_center_manage_review_approved));
                viewHolder.approveStatusText.setTextColor(context.getResources().getColor(R.color.huawei_green));
                viewHolder.approveStatusIcon.setImageResource(R.drawable.review_approved);
            } else if (comments.get(position).getAuditStatus() == 2) {
                viewHolder.approveStatusText.setText(context.getResources()
                        .getString(R.string.personal_center_manage_review_not_approved));
                viewHolder.approveStatusText.setTextColor(context.getResources().getColor(R.color.huawei_red));
                viewHolder.approveStatusIcon.setImageResource(R.drawable.review_not_approved);
            } else {
                viewHolder.approveStatusText.setText(context.getResources().getString(R.string.product_detail_evaluation_in_moderation));
                viewHolder.approveStatusText.setTextColor(context.getResources().getColor(R.color.huawei_yellow));
                viewHolder.approveStatusIcon.setImageResource(R.drawable.in_moderation);
            }

            // bindExpand runs after bindItem because it works on the content text and reply rows
            // that bindItem has just set.
            bindExpand(viewHolder, position);
        } else {
            if (position < 0 || position >= comments.size() || comments.get(position) == null) {
                return convertView;
            }

            bindItem(viewHolder, position);

            if (comments.get(position).getAuditStatus() == 1) {
                viewHolder.approveStatusText.setText(context.getResources().getString(R.string.personal_center_manage_review_approved));
                viewHolder.approveStatusText.setTextColor(context.getResources().getColor(R.color.prd_buy_pop_inventory));
                viewHolder.approveStatusIcon.setImageResource(R.drawable.review_approved);
            } else if (comments.get(position).getAuditStatus() == 2) {
                viewHolder.approveStatusText.setText(context.getResources()
                        .getString(R.string.personal_center_manage_review_not_approved));
                viewHolder.approveStatusText.setTextColor(context.getResources().getColor(R.color.common_F92046));
                viewHolder.approveStatusIcon.setImageResource(R.drawable.review_not_approved);
            } else {
                viewHolder.approveStatusText.setText(context.getResources().getString(R.string.product_detail_evaluation_in_moderation));
                viewHolder.approveStatusText.setTextColor(context.getResources().getColor(R.color.evaluation_in_moderation));
                viewHolder.approveStatusIcon.setImageResource(R.drawable.in_moderation);
            }

            bindExpand(viewHolder, position);
        }
        
        return convertView;
    }

    /**
     * Fills the row from the comment at position, which the caller has already checked is in range
     * and not null.
     */
    private void bindItem(final ViewHolder viewHolder, final int position) {
        final Comment comment = comments.get(position);
        if (!TextUtils.isEmpty(comment.getSkuName())) {
            StringBuilder sb = new StringBuilder();
            sb.append(comment.getSkuName());
            viewHolder.productInfo.setText(sb.toString());
            viewHolder.productInfo.setVisibility(View.VISIBLE);
            // The order code and its label appear only for type 0 comments that also have a SKU
            // name; an empty SKU name hides all three views.
            if (comment.getType() == 0) {
                viewHolder.orderCode.setText(comment.getOrderCode());
                viewHolder.orderCode.setVisibility(View.VISIBLE);
                viewHolder.orderCodeLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderCode.setVisibility(View.GONE);
                viewHolder.orderCodeLabel.setVisibility(View.GONE);
            }
        } else {
            viewHolder.productInfo.setVisibility(View.GONE);
            viewHolder.orderCode.setVisibility(View.GONE);
            viewHolder.orderCodeLabel.setVisibility(View.GONE);
        }
        bindProductImage(viewHolder, position);
        // Only comments whose audit status is not 1 show the edit icon.
        if (comment.getAuditStatus() != 1) {
            viewHolder.modifyIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.modifyIcon.setVisibility(View.GONE);
        }
        
        // A new listener is set on each bind, so a recycled row captures the current comment
        // rather than the one it first showed.
        viewHolder.modifyIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns early when UIUtils.isFastClick reports a click within 800 ms of the
				// previous one.
				if (UIUtils.isFastClick(800L)) {
                    return ;
                }
				if (v.getId() == R.id.modify_review_iv) {
			        if (BaseUtils.isConnectionAvailable(context)) {
			            Intent intent = new Intent();
			            // Only type 1 comments get the commentType extra; other types send none,
			            // so the receiver sees it missing rather than any other value.
			            if(comment.getType() == 1){
                            intent.putExtra("commentType", "1");
                        }
			            intent.putExtra("isModifying",true);
			            intent.putExtra("commentId",
			                    String.valueOf(comment.getCommentId()));
			            // May be null when no product matched this comment's SKU code, since
			            // imagePaths holds an entry only after a match.
			            intent.putExtra("prdimages", imagePaths.get(String.valueOf(comment.getCommentId())));
			            intent.putExtra("from", 0);
			            intent.putExtra("skuName", comment.getSkuName());
			            intent.setClass(context, WriteReviewActivity.class);
			            context.startActivity(intent);
			            // The edit screen is started first and the login flow second when the user
			            // is not logged in for NATIVE_UP; context is cast to Activity here, so the
			            // adapter must be built with an Activity context or this cast throws
			            // ClassCastException.
			            if (!LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
			                LoginManager.getInstance().startLogin((Activity) context, "");
			            }
			        } else {
			            ToastUtils.getInstance().showImageToastSingle(context, context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
			        }
				}
			}
		});
        
        viewHolder.reviewTime.setText(CommonUtils.getCustomizedTimeText(context,
                comment.getCreationTime()));
        viewHolder.ratingBar.setStar(comment.getScore());
        // Max lines is reset to unlimited before the text is set so the pre-draw listener in
        // bindExpand can count the full number of lines and then clamp back to two where needed.
        viewHolder.content.setMaxLines(Integer.MAX_VALUE);
        viewHolder.content.setText(comment.getContent());
        
        // Reply views from a recycled row are removed first, otherwise replies of an earlier
        // comment would stay above the new ones.
        viewHolder.replyLayout.removeAllViews();
        viewHolder.replyLayout.setVisibility(View.GONE);
        if (!BaseUtils.isListEmpty(comment.getReplies())) {
            // The reply toggle shows only with two or more replies; with one there is nothing to
            // hide.
            if(comment.getReplies().size() <= 1){
                viewHolder.replyExpandLayout.setVisibility(View.GONE);
            }else {
                viewHolder.replyExpandLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < comment.getReplies().size(); i++) {
                addReplyView(viewHolder.replyLayout, comment.getReplies().get(i));
                // Applies the stored toggle state to the rows added so far, so each newly added
                // reply is hidden or shown to match it.
                setReplyVisibility(viewHolder.replyLayout, position);
            }
            viewHolder.allReplyLayout.setVisibility(View.VISIBLE);
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.allReplyLayout.setVisibility(View.GONE);
            viewHolder.replyLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Restores the two toggles from the position-keyed flags, attaches their click handlers, and
     * schedules a one-time measurement of the review text.
     */
    private void bindExpand(final ViewHolder viewHolder, final int position) {
        if (collapsedFlags.get(position, true)) {
            viewHolder.expandIcon.setImageResource(R.drawable.pdp_review_plus);
            viewHolder.expandText.setText(context.getResources().getText(R.string.word_show_more));
        } else {
            viewHolder.expandIcon.setImageResource(R.drawable.pdp_review_minus);
            viewHolder.expandText.setText(context.getResources().getText(R.string.show_less));
        }

        viewHolder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and updates max lines, icon and label directly on the holder,
                // without a data-set change notification.
                if (collapsedFlags.get(position, true)) {
                    collapsedFlags.put(position, false);
                    viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.expandIcon.setImageResource(R.drawable.pdp_review_minus);
                    viewHolder.expandText.setText(context.getResources().getText(R.string.show_less));
                } else {
                    collapsedFlags.put(position, true);
                    viewHolder.content.setMaxLines(2);
                    viewHolder.expandIcon.setImageResource(R.drawable.pdp_review_plus);
                    viewHolder.expandText.setText(context.getResources().getText(R.string.word_show_more));
                }
            }
        });

        // Runs once before the next draw, when the text has been laid out with unlimited lines:
        // three or more lines reveal the toggle and clamp to two unless the row was expanded. For
        // example, a five-line review with no stored flag shows two lines and show more; a
        // two-line review hides the toggle.
        viewHolder.content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (viewHolder.content.getLineCount() <= 2) {
                    overflowFlags.put(position, false);
                    viewHolder.expandLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.expandLayout.setVisibility(View.VISIBLE);
                    viewHolder.content.setMaxLines(2);
                    if (!collapsedFlags.get(position, true)) {
                        viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                    }
                }

                // The listener removes itself so it measures only once per bind; returning false
                // cancels this draw pass so the row is drawn again with the new max lines and
                // toggle visibility.
                viewHolder.content.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        viewHolder.replyExpandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here true means collapsed: clicking sets false and shows every reply, and
                // clicking again restores the first-reply-only state.
                if (replyExpandedFlags.get(position, true)) {
                    replyExpandedFlags.put(position, false);
                    viewHolder.replyExpandIcon.setImageResource(R.drawable.pdp_review_minus);
                    viewHolder.replyExpandText.setText(context.getResources().getText(R.string.show_less));
                } else {
                    replyExpandedFlags.put(position, true);
                    viewHolder.replyExpandIcon.setImageResource(R.drawable.pdp_review_plus);
                    viewHolder.replyExpandText.setText(context.getResources().getText(R.string.word_show_more));
                }

                setReplyVisibility(viewHolder.replyLayout, position);
            }
        });

        // Syncs the reply toggle's icon and label to the stored flag, needed because a recycled
        // row may still show another position's state.
        if (replyExpandedFlags.get(position, true)) {
            viewHolder.replyExpandIcon.setImageResource(R.drawable.pdp_review_plus);
            viewHolder.replyExpandText.setText(context.getResources().getText(R.string.word_show_more));
        } else {
            viewHolder.replyExpandIcon.setImageResource(R.drawable.pdp_review_minus);
            viewHolder.replyExpandText.setText(context.getResources().getText(R.string.show_less));
        }
     
    }
    
    /**
     * Uses the first product whose SBOM code equals the comment's SKU code. Two nulls count as
     * equal. With no match, the photo shows the default image and imagePaths is left unchanged.
     */
    private void bindProductImage(ViewHolder viewHolder, int position) {
        // The default image is set first so a recycled row never keeps the previous product's
        // photo when this comment has no match.
        viewHolder.photo.setImageResource(R.drawable.icon_honor_default);
        if (!BaseUtils.isListEmpty(products)) {
            for (int i = 0; i < products.size(); i++) {
                if (TextUtils.equals(products.get(i).getSbomCode(), comments.get(position).getSkuCode())) {

                    // The same path is cached under the comment id for the edit screen and then
                    // loaded into the photo view with the shared image options.
                    imagePaths.put(String.valueOf(comments.get(position).getCommentId()), PathUtils
                            .getImageRealPath(products.get(i).getPhotoPath(), products.get(i).getPhotoName()));

                    ImageUtils.bindImage(viewHolder.photo, PathUtils.getImageRealPath(
                            products.get(i).getPhotoPath(), products.get(i).getPhotoName()), imageOptions);
                    break;
                }
            }

        }
    }
    
    private void addReplyView(LinearLayout layout, Reply reply) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root means the layout attributes on the reply layout's root
        // element are ignored and the LinearLayout supplies default parameters when the view is
        // added.
        View replyView = inflater.inflate(R.layout.layout_reply_review, null);

        TextView replierNameTv = (TextView) replyView.findViewById(R.id.replier_name_tv);
        replierNameTv.setText(reply.getReplyerName());

        TextView replyContentTv = (TextView) replyView.findViewById(R.id.reply_content_tv);
        replyContentTv.setText(reply.getReplyContent());

        TextView replyTimeTv = (TextView) replyView.findViewById(R.id.reply_time_tv);
        // The reply time gets the suffix +0800 appended before formatting, unlike the comment
        // creation time, which is passed unchanged.
        replyTimeTv.setText(CommonUtils.getCustomizedTimeText(context, reply.getReplyTime() + "+0800"));

        layout.addView(replyView);
    }

    /**
     * With the flag true, the default, only child 0 stays visible and the rest are gone; with
     * false every child shows. With three replies and no stored flag, the first is visible and the
     * other two are hidden.
     */
    void setReplyVisibility(LinearLayout replyLayout, int position) {
        if (replyExpandedFlags.get(position, true)) {
            for (int i = 0; i < replyLayout.getChildCount(); i++) {
                if (i == 0) {
                    replyLayout.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    replyLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < replyLayout.getChildCount(); i++) {
                replyLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    
    /**
     * Holds the child views of one row, looked up once at inflation and reused through the view's
     * tag.
     */
    final static class ViewHolder {
    	ImageView photo;
        TextView reviewTime;
        RatingBar ratingBar;
        TextView productInfo;
        TextView content;
        RelativeLayout expandLayout;
        ImageView expandIcon;
        TextView expandText;
        
        LinearLayout replyLayout;
        RelativeLayout replyExpandLayout;
        ImageView replyExpandIcon;
        TextView replyExpandText;
        
        ImageView approveStatusIcon;
        TextView approveStatusText;
        
        LinearLayout allReplyLayout;
        ImageView modifyIcon;

        TextView orderCode;
        TextView orderCodeLabel;
    }

}
