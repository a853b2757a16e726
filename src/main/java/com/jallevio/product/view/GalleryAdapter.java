/*
 * getView shows the cached bitmap for a position when one is held and not recycled. Otherwise it
 * clears the view and, the first time that position is seen, starts an ImageRequest. That
 * request's callback moves to the UI thread, stores the bitmap in bitmaps and calls
 * notifyDataSetChanged, so getView runs again and finds it. If bitmaps is set to null, late
 * results are ignored.
 */
package com.jallevio.product.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.android.vmalldata.utils.image.ImageCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ZoomImageView;

/**
 * Pages of the full-screen image viewer: one zoomable image per URL, each loaded once in full
 * quality. The loaded bitmaps and the running loads are kept so that the viewer can free them.
 */
final class GalleryAdapter extends BaseAdapter {
    private final Activity activity;

    private final String[] imageUrls;

    /**
     * One slot per URL, pre-filled with null so that set(position) works. The field is not final,
     * so getView and the callback both check it for null.
     */
    List<Bitmap> bitmaps;

    /**
     * Keyed by position. An entry stays after its load finishes, so a position whose bitmap is
     * later recycled is shown empty but not loaded again.
     */
    final Map<Integer, ImageRequest> loaders = new HashMap<>();

    GalleryAdapter(Activity activity, String[] imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.bitmaps = new ArrayList<>();
        for (int i = 0; i < imageUrls.length; i++) {
            bitmaps.add(null);
        }
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled ZoomImageView is reused; any other convertView is replaced by a new one.
        ZoomImageView imageView = convertView instanceof ZoomImageView ? (ZoomImageView) convertView
                : new ZoomImageView(activity);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bitmap bitmap = bitmaps == null ? null : bitmaps.get(position);
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(null);
            if (!loaders.containsKey(position)) {
                loaders.put(position, new ImageRequest(imageUrls[position], new ImageCallback() {
                    @Override
                    public void onPostResult(final Bitmap imageBitmap) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmaps != null && imageBitmap != null) {
                                    // The callback runs this write on the UI thread, the same
                                    // thread as getView, so the list is changed only from that
                                    // thread.
                                    bitmaps.set(position, imageBitmap);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }));
            }
        }
        return imageView;
    }
}
