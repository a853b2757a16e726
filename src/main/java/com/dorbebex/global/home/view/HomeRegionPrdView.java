/*
 * Shows one home product card and opens the product page when tapped. The card has a picture, a
 * name, current and unit prices and a tag image. The constructor reads the hot attribute to pick
 * one of two layouts, and the same flag decides which section name a tap reports to analytics.
 * setPrdData must run before any tap, because onClick reads the product it stores. A zero current
 * price shows the without_price text. Equal prices hide the unit price, and long price pairs
 * switch to a vertical layout.
 */
package com.dorbebex.global.home.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.home.entities.HomePrd;
import com.jallevio.product.view.ProductWebActivity;

import java.math.BigDecimal;

import app.core.EcommerceTracker;

/**
 * 首页分区中显示单个商品的View
 */
public class HomeRegionPrdView extends RelativeLayout implements View.OnClickListener {

    private HomePrd currentPrd;

    /**
     * Read from the view's XML attribute; false unless the attribute sets it.
     */
    private boolean hot;

    /**
     * True for the normal card and cleared for the hot card; onClick uses it to choose the
     * reported section name.
     */
    private boolean featured = true;

    private ImageView prdPicView;

    private TextView prdNameView;

    private TextView currentPriceView;

    private LineTextView unitPriceView;

    private Context context;

    private ImageView prdTagView;

    /**
     * HomeRegionPrdView
     * @param context Context
     * @param attrs AttributeSet
     */
    public HomeRegionPrdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.HomeRegionPrdView);
        // Index 0 is the first attribute of the HomeRegionPrdView styleable; the current false
        // value is the default.
        hot = typedArray.getBoolean(0, hot);
        // The TypedArray is recycled right after the single read, as the platform requires.
        typedArray.recycle();
        if (hot) {
            LayoutInflater.from(this.context).inflate(R.layout.home_region_prd_item_hot, this);

            featured = false;
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.home_region_prd_item, this);
        }
        // Both layouts must provide these ids. Only the item layout gets the click listener, which
        // is why onClick checks for that id.
        RelativeLayout view = findViewById(R.id.layout_prd_item);
        prdPicView = findViewById(R.id.iv_prd_pic);
        prdNameView = findViewById(R.id.tv_prd_name);
        currentPriceView = findViewById(R.id.tv_current_price);
        unitPriceView = findViewById(R.id.tv_unit_price);
        prdTagView = findViewById(R.id.prd_tag);
        view.setOnClickListener(this);


    }

    /**
     * 设置商品数据
     *
     * @param prd HomePrd
     */
    public void setPrdData(HomePrd prd) {
        // Kept for onClick, which reads its product and SKU ids.
        this.currentPrd = prd;
        this.prdNameView.setText(prd.getPrdName());
        // An IsCustomImage value of "1" uses the three-argument path with an empty middle part.
        // Any other value, null included, uses the two-argument form.
        if (TextUtils.equals(prd.getIsCustomImage(), "1")) {
            ImageUtils.bindImageForBanner(this.prdPicView, PathUtils.getImageRealPath(prd.getDisplayPhotoPath(), "", prd.getDisplayPhotoName()), true, null);
        } else {
            ImageUtils.bindImageForBanner(this.prdPicView,
                    PathUtils.getImageRealPath(prd.getDisplayPhotoPath(), prd.getDisplayPhotoName()),
                    true, null);
        }
        // Starts from horizontal on every bind, so the vertical layout appears only when this
        // product's prices need it.
        UIUtils.setHorizontalLayout(context, currentPriceView, unitPriceView);
        if (prd.getPrdCurrentPrice() != 0) {
            // BigDecimal compares the numeric values. Example: current 1799 and unit 1999 differ,
            // so the unit price is shown; 1999 and 1999 hide it.
            if (0 == new BigDecimal(prd.getPrdCurrentPrice()).compareTo(new BigDecimal(prd.getPrdUnitPrice()))) {
                unitPriceView.setVisibility(View.GONE);
            } else {
                unitPriceView.setVisibility(View.VISIBLE);
                unitPriceView.setText(CoinUtils.getCoin(prd.getPrdUnitPrice(),
                        "######.##"));
                // The length check runs only when there is a positive unit price to show beside
                // the current one.
                if (prd.getPrdUnitPrice() > 0) {
                    if (UIUtils.priceLengthIsTooLong(String.valueOf(prd.getPrdCurrentPrice()),
                            String.valueOf(prd.getPrdUnitPrice()), 4)) {
                        UIUtils.setVerticalLayout(context, currentPriceView, unitPriceView);
                    }
                }
            }

            this.currentPriceView.setText(CoinUtils.getCoin(prd.getPrdCurrentPrice(),
                    "######.##"));
        } else {
            currentPriceView.setText(context.getResources().getString(R.string.without_price));
            unitPriceView.setVisibility(View.GONE);
        }

        // Clears any previous tag image, so a product without a tag does not keep the last one.
        if (null != prdTagView) {
            prdTagView.setImageDrawable(null);
        }

        if (prd.getTagPhoto() != null) {
            ImageUtils.bindImageForBanner(prdTagView,
                    PathUtils.getImageRealPath(prd.getTagPhoto().getPath(), "", prd.getTagPhoto().getName()),
                    true,
                    null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_prd_item) {
            // Taps that UIUtils treats as too quick for the 800 ms argument are ignored, which
            // avoids opening the page twice.
            if (UIUtils.isFastClick(800L)) {
                return;
            }

            Intent intent = new Intent();
            intent.setClass(context, ProductWebActivity.class);
            // The product page receives the ids under the extras "prdId" and "skuCode".
            intent.putExtra("prdId", this.currentPrd.getPrdId());
            intent.putExtra("skuCode", this.currentPrd.getSkuCode());
            context.startActivity(intent);

            // Every tap logs a screenView event whose screenName names the section: featured
            // products for the normal card, hot accessories for the hot one.
            if (featured) {
                //埋点
                Bundle gaBundle = new Bundle();
                gaBundle.putString("screenName", "FeaturedProductsSection");
                EcommerceTracker.Holder.getInstance().logEvent("screenView", gaBundle);
            } else {
                //埋点
                Bundle gaBundle = new Bundle();
                gaBundle.putString("screenName", "HotAccessoriesSection");
                EcommerceTracker.Holder.getInstance().logEvent("screenView", gaBundle);
            }

        }
    }
}
