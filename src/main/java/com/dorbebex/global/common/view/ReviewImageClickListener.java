/*
 * Opens GalleryActivity when a review image is tapped. It passes the index of the tapped image and
 * the large URLs of every image in the list, in list order.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorbebex.global.product.entities.ImagesEntity;

import java.util.List;

import com.jallevio.product.view.GalleryActivity;

public final class ReviewImageClickListener implements View.OnClickListener {
    final ExpandableReviewLayout layout;
    final int index;
    final List images;
    public ReviewImageClickListener(ExpandableReviewLayout layout,
        int index,
        List images)
    {
        this.layout = layout;
        this.index = index;
        this.images = images;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        Context context = this.layout.getContext();
        intent.setClass(context, GalleryActivity.class);
        intent.putExtra("index", this.index);
        // The array has one slot for each list element, and each element is cast to ImagesEntity.
        // An empty list sends an empty array, and any element of another type fails the cast.
        String[] urls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            urls[i] = ((ImagesEntity) images.get(i)).getLarge();
        }
        intent.putExtra("imageUrls", urls);
        context.startActivity(intent);
    }
}
