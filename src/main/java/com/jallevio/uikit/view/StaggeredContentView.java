/*
 * Sizes and loads the cover image of a staggered content card from an aspect ratio given by the
 * cell's "iconSize" parameter. postBindView parses that ratio, and loadCoverImage snaps it to one
 * of two heights, resizes the image and then loads it at that size. scaleImage turns the ratio
 * into a pixel height using one image width shared by every instance. That width is measured once,
 * with the specs onMeasure last stored. onMeasure keeps retrying the resize until a positive
 * height has been applied.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.vmalldata.utils.image.ImageUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.jallevio.uikit.R;

import app.core.LogMaker;

import org.xutils.image.ImageOptions;

public class StaggeredContentView extends ContentView {
    // Shared by all instances: the image width is measured only once
    private static int measuredWidth = 0;

    /**
     * Last width spec passed to onMeasure, kept so scaleImage can measure the image outside a
     * layout pass; it stays 0 until the first measure.
     */
    int widthSpec;

    int heightSpec;

    /**
     * Height divided by width, parsed from "iconSize"; loadCoverImage later overwrites it with 0,
     * 1 or 1.25.
     */
    private double ratio;

    /**
     * Pixel height last applied to the image; while it is 0 or less, onMeasure retries the resize.
     */
    private int imageHeight;

    public StaggeredContentView(Context context) {
        super(context);
    }

    public StaggeredContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void inflateLayout() {
        inflate(getContext(), R.layout.staggered_content_view_layout, this);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The parameter is read as "width:height", so "4:5" gives 5 / 4 = 1.25 and "3:2" gives
        // 0.666…; text without a colon splits into one element and leaves the ratio at 1.
        String iconScale = cell.optStringParam("iconSize");
        ratio = 1;
        try {
            String[] scales = iconScale.split(":");
            if (scales.length > 1) {
                ratio = Double.valueOf(scales[1]).doubleValue() / Double.valueOf(scales[0]).doubleValue();
            }
        } catch (RuntimeException re) {
            // A missing parameter (null split) or a non-numeric part lands here and keeps the
            // ratio at 1; a zero width such as "0:3" raises nothing and yields Infinity instead.
            LogMaker.getInstance().logDebug("HttpEngine", "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logDebug("HttpEngine", "mRatio ERROR");
        }
        // The ratio is set before the superclass binding runs.
        super.postBindView(cell);
        secondIcon.setVisibility(GONE);
        secondCount.setVisibility(GONE);
        dateText.setVisibility(GONE);
    }

    @Override
    protected final void loadCoverImage(String imageUrl) {
        // A zero ratio clears the image, collapses its height and skips loading.
        if (ratio == 0) {
            // A height part of 0, as in "3:0", arrives here; scaleImage then sets the height to
            // width × 0 = 0.
            contentImage.setImageDrawable(null);
            scaleImage(contentImage, ratio);
            return;
        }

        // Only two heights are used: 1.25 times the width for tall images, square otherwise
        if (ratio > 1) {
            ratio = 1.25;
        } else {
            ratio = 1;
        }
        scaleImage(contentImage, ratio);
        // With no URL the image keeps its new size but nothing is loaded.
        if (!TextUtils.isEmpty(imageUrl)) {
            // The decode size matches the resized view, so a 300-pixel width with ratio 1.25
            // requests 300 × 375.
            ImageOptions.Builder builder = new ImageOptions.Builder().setSize(measuredWidth, imageHeight);
            builder.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            builder.setFailureDrawableId(com.android.hw.vmalldata.R.drawable.icon_no_pic);
            ImageUtils.bindImage(contentImage, imageUrl, builder);
        }
    }

    @Override
    protected final void setContentText(String contentTemp) {
        if (!TextUtils.isEmpty(contentTemp)) {
            contentText.setText(contentTemp);
            contentText.setVisibility(VISIBLE);
        } else {
            contentText.setVisibility(GONE);
        }
    }

    /**
     * Skips a null view and a NaN ratio, such as one parsed from "0:0"; loadCoverImage never
     * passes NaN, because NaN fails both the zero test and the > 1 test and becomes 1.
     */
    private void scaleImage(ImageView contentImage, double ratio) {
        if (contentImage != null && !Double.isNaN(ratio)) {
            // Before the first onMeasure both specs are 0, so the measured width may be 0. The
            // height is then 0, and the next call measures again.
            if (measuredWidth == 0) {
                contentImage.measure(widthSpec, heightSpec);
                measuredWidth = contentImage.getMeasuredWidth();
            }

            ViewGroup.LayoutParams vl = contentImage.getLayoutParams();
            // The product is truncated: a 301-pixel width with ratio 1.25 gives 376.25, stored as
            // 376.
            imageHeight = (int) (measuredWidth * ratio);
            vl.height = imageHeight;
            contentImage.setLayoutParams(vl);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored for scaleImage, which measures the image with these specs the first time it runs.
        widthSpec = widthMeasureSpec;
        heightSpec = heightMeasureSpec;
        if (imageHeight <= 0) {
            scaleImage(contentImage, ratio);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
