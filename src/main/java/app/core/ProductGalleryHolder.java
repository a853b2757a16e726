/*
 * Runs a product image carousel inside a fragment. bindSkuImages fills the gallery with image URLs
 * for a SKU, and a handler moves it one image every 4000 ms while there are at least two images;
 * pressing the gallery pauses that movement and releasing resumes it. Adapter positions go past
 * the image count, so both listeners reduce them modulo imageCount before updating the index label
 * or opening GalleryActivity. The owner must assign container, gallery and both labels before
 * bindSkuImages runs, and release stops the handler and detaches the adapter.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.kit.common.entities.Photo;
import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.utils.image.PathUtils;
import com.dorbebex.global.common.view.AdsGallery;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.view.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页轮播图容器
 */
public final class ProductGalleryHolder implements Releasable {
    RelativeLayout container;
    /**
     * 轮播图画廊
     */
    AdsGallery gallery;
    /**
     * 轮播图适配器
     */
    private GalleryAdapter adapter;
    AutoScrollHandler handler;
    /**
     * 轮播图列表
     */
    List<String> imageUrls;
    /**
     * 图片个数
     */
    int imageCount;
    TextView currentIndexView;
    TextView totalCountView;

    /**
     * True while the gallery is pressed; a scroll message only posts the next one while this is
     * false.
     */
    boolean paused = false;

    /**
     * 记录SKU码，同一SKU且已有图片时不重复更新
     */
    private String skuCode;

    Fragment fragment;

    int requestCode;

    Context context;

    AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Maps a virtual position back to an image, e.g. position 151 with 3 images shows 2.
            position = position % imageCount;
            currentIndexView.setText(String.valueOf(position + 1));
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            position = position % imageCount;
            Intent intent = new Intent(context, GalleryActivity.class);
            // Sends the whole URL list and the tapped index; the result returns to the fragment
            // under requestCode.
            intent.putExtra("imageUrls", imageUrls.toArray(new String[imageUrls.size()]));
            intent.putExtra("index", position);
            fragment.startActivityForResult(intent, requestCode);
        }
    };

    AdsGallery.TouchListener galleryTouchListener = new AdsGallery.TouchListener() {
        @Override
        public final void onPressChanged(boolean down) {
            paused = down;
            if (paused) {
                pauseAutoScroll();
            } else {
                resumeAutoScroll();
            }
        }
    };


    ProductGalleryHolder(Fragment fragment) {
        this.fragment = fragment;
        requestCode = 1;
        context = fragment.getActivity();
        handler = new AutoScrollHandler(context, new AutoScrollHandler.MessageCallback() {
            @Override
            public final void handleMessage(Message msg) {
                // Each message moves the gallery right as a D-pad key press and posts the next
                // one, so a single message keeps the loop going until paused, released or removed.
                if (msg.what == 1) {
                    if ((gallery != null) && (!paused)) {
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                        handler.sendEmptyMessageDelayed(1, 4000L);
                    }
                }
            }
        });
    }

    public final void resumeAutoScroll() {
        paused = false;
        // Scrolling restarts only with at least two images, and any pending message is removed
        // first so a single loop runs.
        if ((imageCount > 1) && (handler != null)) {
            if (handler != null) {
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                handler.sendEmptyMessageDelayed(1, 4000L);
            }
        }
    }

    public final void pauseAutoScroll() {
        paused = true;
        if (handler != null) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }
        }
    }

    @Override
    public final void release() {
        // Clears every pending message and drops the handler; afterwards pauseAutoScroll and
        // resumeAutoScroll skip the handler because it is null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (adapter != null) {
            adapter = null;
            gallery.setAdapter(null);
        }
    }

    /**
     * 设置图片
     */
    final void bindSkuImages(SkuInfo skuInfo) {
        // Skips rebinding when the SKU code matches the last one and images are already loaded;
        // getSbomCode is dereferenced, so it must not be null.
        if (skuInfo.getSbomCode().equals(skuCode) && !BaseUtils.isListEmpty(imageUrls)) {
            LogMaker.getInstance().logDebug("BasicAndEvalGalleryEvent", "initPrdImgData got skuCode same, return");
            return;
        }
        skuCode = skuInfo.getSbomCode();
        List<Photo> photos = skuInfo.getGroupPhotoList();
        // A SKU without photos hides the carousel but keeps the previous URL list and adapter.
        if (BaseUtils.isListEmpty(photos)) {
            container.setVisibility(View.GONE);
            return;
        }
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        } else {
            imageUrls.clear();
        }
        for (Photo photo : photos) {
            // Each URL is built from the photo path and name with the 800_800_ prefix.
            imageUrls.add(PathUtils.getImageRealPath(photo.getPhotoPath(), "800_800_", photo.getPhotoName()));
        }
        List<String> imageUrlsCopy = imageUrls;
        container.setVisibility(View.VISIBLE);
        imageCount = imageUrlsCopy.size();
        if (adapter == null) {
            adapter = new GalleryAdapter(fragment.getActivity(), imageUrlsCopy);
            gallery.setAdapter(adapter);
        } else {
            // The reused adapter gets the new list and its count before notifying, so its item
            // count matches the new images.
            adapter.items = imageUrlsCopy;
            if (adapter.items != null) {
                adapter.itemCount = adapter.items.size();
            }
            adapter.notifyDataSetChanged();
        }
        if (imageCount > 1) {
            // Selects a multiple of imageCount, so the first image shows: e.g. 3 images select
            // 150, and 150 % 3 = 0 is shown as 1.
            gallery.setSelection(imageCount * 50);
            gallery.touchListener = galleryTouchListener;
            if (handler != null) {
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
            }
            handler.sendEmptyMessageDelayed(1, 4000L);
        }
        // The labels reset to 1 of imageCount, also for a single image, where auto-scroll is not
        // started.
        currentIndexView.setText("1");
        totalCountView.setText(String.valueOf(imageCount));
    }
}
