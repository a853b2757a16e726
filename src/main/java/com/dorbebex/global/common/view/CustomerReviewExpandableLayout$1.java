/*
 * Click listener that opens GalleryActivity on a review's images. On each click it collects the
 * large-image URL of every entry and passes them along with the index of the tapped image. Every
 * element of images must be an ImagesEntity, or the cast throws on click.
 */
package com.dorbebex.global.common.view;

import android.content.Intent;
import android.view.View;

import com.dorbebex.global.product.entities.ImagesEntity;

import java.util.List;

import com.jallevio.product.view.GalleryActivity;

public final class CustomerReviewExpandableLayout$1 implements View.OnClickListener {
    final CustomerReviewExpandableLayout layout;
    final int index;
    final List images;

    public CustomerReviewExpandableLayout$1(CustomerReviewExpandableLayout layout, int index, List images) {
        this.layout = layout;
        this.index = index;
        this.images = images;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.layout.getContext(), GalleryActivity.class);
        intent.putExtra("index", this.index);
        // The array keeps the list's order, so index points to the same image in imageUrls.
        String[] imageUrls = new String[this.images.size()];
        for (int i = 0; i < this.images.size(); i++) {
            imageUrls[i] = ((ImagesEntity) this.images.get(i)).getLarge();
        }
        intent.putExtra("imageUrls", imageUrls);
        this.layout.getContext().startActivity(intent);
    }
}
