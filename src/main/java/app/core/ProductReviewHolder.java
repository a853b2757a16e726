/*
 * Holds the views of a product review section on the product detail page, along with the listeners
 * that act on them. The constructor casts its Context to ProductDetailActivity, which the
 * listeners use for screen size, density conversion and starting the gallery.
 * ReviewTabClickListener posts a tab-select event on the default EventBus. ImageSizeCallback sizes
 * each loaded review image so four fit in one row, and ImageClickListener opens the gallery with
 * every large image URL. release detaches the row listener and empties the images container, so
 * the views must be bound before it is called.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vmalldata.bean.review.ImagesEntity;
import com.android.vmalldata.utils.UIUtils;
import com.jallevio.product.entities.ProductTabSelectEventEntity;
import com.jallevio.product.view.GalleryActivity;
import com.jallevio.product.view.ProductDetailActivity;
import com.jallevio.product.view.RatingBar;

import java.util.List;

import org.xutils.common.Callback;

public final class ProductReviewHolder implements Releasable {
    View headerView = null;
    public TextView nameView;
    /** rating */
    public RatingBar ratingBar;
    public ProductDetailActivity activity = null;
    public TextView titleView;
    public TextView priceView;
    public TextView reviewCountView;
    /**
     * 0 means not yet computed; the first successful image load computes it and later loads reuse
     * the stored value.
     */
    private int imageSize = 0;
    public View footerView = null;
    public TextView scoreView;
    public TextView countView;
    public TextView summaryView;
    public LinearLayout imagesContainer;
    LinearLayout imageRow;
    public TextView moreView;
    public LinearLayout tagsLayout;
    ReviewTabClickListener tabClickListener = new ReviewTabClickListener();
    public VisibilityListener listener = null;

    ProductReviewHolder(Context context) {
        // Any Context that is not a ProductDetailActivity throws ClassCastException here.
        activity = (ProductDetailActivity) context;
    }

    @Override
    public void release() {
        // imageRow and imagesContainer must be set by now, or release throws NullPointerException.
        imageRow.setOnClickListener(null);
        tabClickListener = null;
        imagesContainer.removeAllViews();
    }

    final class ReviewTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //Switch to the review tab
            ProductTabSelectEventEntity event = new ProductTabSelectEventEntity();
            event.setTargetTab(3);
            if (activity != null) {
                // The event carries the hash code of the activity that owns this holder; when
                // activity is null it is posted without one.
                event.setActivityHashcode(activity.hashCode());

            }
            EventBus.getDefault().post(event);
        }

    }


    public interface VisibilityListener {

        /**
         * The callback interface of the view
         *
         * @param show flag bit
         */
        void onVisibilityChanged(boolean show);

    }

    public final class ImageSizeCallback implements Callback.CommonCallback<Drawable> {
        private ImageView target;
        private int position;

        public ImageSizeCallback(ImageView target, int position) {
            this.target = target;
            this.position = position;
        }

        @Override
        public void onSuccess(Drawable result) {
            ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            // Four images share the row width, with three 10dp gaps between them
            if (imageSize == 0) {
                // Example: a 1080px screen, 20px padding on each side and 10dp = 30px give (1080 -
                // 20 - 20 - 90) / 4 = 237 after integer division.
                imageSize = (UIUtils.screenWidth(activity)
                    - imageRow.getPaddingLeft()
                    - imageRow.getPaddingRight()
                    - UIUtils.dpToPx(activity, 10) * 3)/4;
            }
			layoutParams.width = imageSize;
			if (imageSize == 0) {
                imageSize = (UIUtils.screenWidth(activity)
                    - imageRow.getPaddingLeft()
                    - imageRow.getPaddingRight()
                    - UIUtils.dpToPx(activity, 10) * 3)/4;
            }
            layoutParams.height = imageSize;

            // The first image gets no left margin and each later one gets 10dp, which gives the
            // three gaps subtracted above.
            if (position != 0) {
                layoutParams.leftMargin = UIUtils.dpToPx(activity, 10);
            }

            target.setLayoutParams(layoutParams);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }

    }

    public final class ImageClickListener implements View.OnClickListener {

        private int index;
        private List<ImagesEntity> imageList;

        public ImageClickListener(int index, List<ImagesEntity> imageList) {
            this.index = index;
            this.imageList = imageList;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(activity, GalleryActivity.class);
            intent.putExtra("index", index);
            // Large URLs are copied in list order, so index points at the same position in
            // imageUrls; an empty list yields an empty array.
            String[] largeImages = new String[imageList.size()];
            for (int x = 0; x < imageList.size(); x++) {
                largeImages[x] = imageList.get(x).getLarge();
            }
            intent.putExtra("imageUrls", largeImages);
            activity.startActivity(intent);
        }
    }
}
