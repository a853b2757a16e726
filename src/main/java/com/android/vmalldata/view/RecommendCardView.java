/*
 * Product card showing an image, a name, an optional HOT or NEW label or a tag image, and a
 * current price with an optional struck-through old price. setData copies one RecommendCardBean
 * into the views that initView finds in the inflated layout. A null bean leaves the previous
 * contents on screen.
 */
package com.android.vmalldata.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.bean.RecommendCardBean;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;

public class RecommendCardView extends LinearLayout {
    protected ImageView productImage;
    protected ImageView tagPhoto;
    protected CustomFontTextView productTagText;
    protected CustomFontTextView productNameText;
    protected CustomFontTextView priceText;
    protected CustomFontTextView oldPriceText;

    public RecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @SuppressLint("ResourceAsColor")
    private void initView(Context context) {
        inflate(context, R.layout.recommend_card, this);
        productImage = findViewById(R.id.product_image);
        tagPhoto = findViewById(R.id.product_tag_photo);
        productTagText = findViewById(R.id.product_tag);
        productNameText = findViewById(R.id.recommend_prd_name);
        priceText = findViewById(R.id.recommend_prd_price);
        oldPriceText = findViewById(R.id.recommend_prd_price_pd);
    }

    public void setData(RecommendCardBean bean) {
        if (null == bean) {
            return;
        }
        ImageUtils.bindImage(productImage, bean.getPhotoPath(), true);
        productNameText.setText(bean.getName());
        int tagShow = bean.getTagShow();
        // Tag value 0 hides the text label, and 1 or 2 show HOT or NEW. Any other value leaves the
        // label as the previous bean set it, which matters when the card is reused.
        switch (tagShow) {
            case 0:
                productTagText.setVisibility(View.GONE);
                break;
            case 1:
                productTagText.setVisibility(View.VISIBLE);
                productTagText.setText("HOT");
                break;
            case 2:
                productTagText.setVisibility(View.VISIBLE);
                productTagText.setText("NEW");
                break;
            default:
                break;
        }
        // A non-empty tag image wins over the text label, hiding whatever the switch above showed.
        if (bean.getTagPhotoPath() == null || "".equals(bean.getTagPhotoPath())) {
            tagPhoto.setVisibility(GONE);
        } else {
            tagPhoto.setVisibility(VISIBLE);
            productTagText.setVisibility(View.GONE);
            ImageUtils.bindImage(tagPhoto, bean.getTagPhotoPath(), true);
        }
        int priceMode = bean.getPriceMode();
        // Price mode 2 shows a placeholder text and no old price; every other mode shows the
        // bean's price.
        if (priceMode == 2) {
            priceText.setText("No price yet");
            oldPriceText.setVisibility(View.GONE);
        } else {
            priceText.setText(bean.getPrice());
            oldPriceText.setVisibility(View.VISIBLE);
            CustomFontTextView oldPrice = oldPriceText;
            String curPrice = bean.getPrice();
            String offPrice = bean.getOprice();
            // The old price is hidden when it is empty or matches the current price by exact
            // string comparison. For example, "99" and "99.00" count as different, so the old
            // price stays visible.
            if (TextUtils.isEmpty(offPrice) || (curPrice != null && curPrice.compareTo(offPrice) == 0)) {
                oldPrice.setVisibility(View.GONE);
            } else {
                oldPrice.setVisibility(View.VISIBLE);
                oldPrice.setText(offPrice);
                // setFlags replaces every paint flag with strike-through alone, so anti-aliasing
                // has to be turned back on afterwards.
                oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPrice.getPaint().setAntiAlias(true);
            }
            // Called with a limit of 7. When it returns true, the old price is hidden regardless
            // of the choice above.
            if (UIUtils.priceLengthIsTooLong(bean.getPrice(), bean.getOprice(), 7)) {
                oldPriceText.setVisibility(View.GONE);
            }
        }

    }

}
