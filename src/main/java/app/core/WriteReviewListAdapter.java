/*
 * List adapter that shows purchased products with a review action, one row per item in the
 * supplied list, each with image, name, purchase date and an action label. getView reuses rows
 * through a ViewHolder kept in the view tag and binds the product at the requested position. In
 * mode 0 it wires the label to open WriteReviewActivity with the product's order and sku details.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vmalldata.bean.review.CommentProduct;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.reviews.activity.WriteReviewActivity;

import java.util.List;
import java.util.Locale;

import org.xutils.image.ImageOptions;

public final class WriteReviewListAdapter extends BaseAdapter {
    /**
     * Selects the row action: 0 shows the write-review label with a click handler, any other value
     * shows the manage-reviews label with no listener set here.
     */
    private int mode = 0;
    private List<CommentProduct> products;
    Context context = null;

    static final class ViewHolder {

        ImageView image;
        TextView name;
        TextView date;
        TextView writeReview;
        View separateLine;
    }

    /**
     * Built once per adapter; loading and failure both show the same default icon, and every row
     * shares these options.
     */
    private ImageOptions imageOptions;

    public WriteReviewListAdapter(Context context, List<CommentProduct> products) {
        super();
        this.context = context;
        this.products = products;
        mode = 0;
        imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.icon_honor_default)
                .setFailureDrawableId(R.drawable.icon_honor_default)
                .setAnimation(ImageUtils.getAnimation())
                .build();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        View view = paramView;

        // A null convertView means a fresh row: inflate it and cache its child views in a holder
        // on the tag, so recycled rows skip findViewById.
        if (view == null) {
            localViewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.reviews_list_item, null);
            localViewHolder.image = (ImageView) view
                    .findViewById(R.id.reviews_item_img);
            localViewHolder.name = (TextView) view
                    .findViewById(R.id.reviews_item_name);
            localViewHolder.date = (TextView) view
                    .findViewById(R.id.reviews_item_date);
            localViewHolder.writeReview = (TextView) view
                    .findViewById(R.id.write_reviews);
            localViewHolder.separateLine = view
                    .findViewById(R.id.write_review_separate_line);
            view.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) view.getTag();
        }

        // An empty list or an out-of-range position returns the row without binding any data.
        if ((BaseUtils.isListEmpty(products)) || (paramInt < 0) || paramInt >= products.size()) {
            return view;
        }
        // 最后一个分割线不显示
        if (paramInt == products.size() - 1) {
            localViewHolder.separateLine.setVisibility(View.GONE);
        } else {
            // Visibility is reset on every bind because a recycled row may still carry GONE from
            // an earlier last position.
            localViewHolder.separateLine.setVisibility(View.VISIBLE);
        }
        final CommentProduct commentProduct = products.get(paramInt);
        if (commentProduct == null) {
            return view;
        }
        String prdImgUrl = PathUtils.getImageRealPath(commentProduct.getPhotoPath(), commentProduct.getPhotoName());
        // The purchase-date string resource is filled with the order time as formatted by
        // CommonUtils, using the default locale.
        String formatStr = String.format(Locale.getDefault(), context.getResources().getString(R.string.personal_center_review_purchased_on),
                CommonUtils.getCustomizedTimeText(context, commentProduct.getOrderTime()));
        localViewHolder.date.setText(formatStr);
        ImageUtils.bindImage(localViewHolder.image, prdImgUrl, imageOptions);
        StringBuilder sb = new StringBuilder();
        sb.append(commentProduct.getSbomName());
        localViewHolder.name.setText(sb.toString());
        if (mode == 0) {
            localViewHolder.writeReview.setText(context.getString(R.string.order_detail_review_btn));
            // A new listener is set on each bind so a recycled row opens the product it now shows,
            // not one captured earlier.
            localViewHolder.writeReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a click that UIUtils.isFastClick reports as too soon within an 800
                    // ms window, so a double tap does not open two screens.
                    if (UIUtils.isFastClick(800L)) {
                        return;
                    }
                    Intent intent = new Intent();
                    if (null != commentProduct) {
                        intent.putExtra("orderCode", commentProduct.getOrderCode());
                        intent.putExtra("skuCode", commentProduct.getSkuCode());
                        intent.putExtra("skuName", commentProduct.getSbomName());
                        String prdImag = PathUtils.getImageRealPath(commentProduct.getPhotoPath(), commentProduct.getPhotoName());
                        intent.putExtra("prdimages", prdImag);
                        // The image extra is rebuilt the same way as the row image URL, and from
                        // is always 0 from this list.
                        intent.putExtra("from", 0);
                    }
                    intent.setClass(context, WriteReviewActivity.class);
                    context.startActivity(intent);
                    // The review screen is started first; login is launched afterwards only for a
                    // signed-out user, and the cast requires the adapter's context to be an
                    // Activity.
                    if (!LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
                        String fromPage = "";
                        LoginManager.getInstance().startLogin((Activity) context, fromPage);
                    }
                }
            });

        } else {
            localViewHolder.writeReview.setText(context.getString(R.string.manage_reviews));
        }
        return view;
    }
}
