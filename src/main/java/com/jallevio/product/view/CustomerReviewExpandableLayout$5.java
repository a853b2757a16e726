/*
 * Opens GalleryActivity when a review image is tapped. It passes the stored position as "index"
 * and the large-size URLs of every entry in imageList, in list order, as "imageUrls".
 */
package com.jallevio.product.view;

import com.android.vmalldata.bean.review.ImagesEntity;

import java.util.List;

public final class CustomerReviewExpandableLayout$5 implements android.view.View.OnClickListener {
  final CustomerReviewExpandableLayout layout;
  final int index;
  final List<ImagesEntity> imageList;

  public CustomerReviewExpandableLayout$5(CustomerReviewExpandableLayout layout, int index, List<ImagesEntity> imageList) {
    this.layout = layout;
    this.index = index;
    this.imageList = imageList;
  }

  @Override
  public final void onClick (final android.view.View view){
    android.content.Intent intent = new android.content.Intent();
    intent.setClass(layout.getContext(), GalleryActivity.class);
    intent.putExtra("index",index);
    // The array has one URL per list entry and is built at click time from the list's contents at
    // that moment.
    String[] url = new String[imageList.size()];
    for (int i = 0; i< imageList.size(); i++ ){
      url[i] = imageList.get(i).getLarge();
    }
    intent.putExtra("imageUrls", url);
    layout.getContext().startActivity(intent);
  }
}
