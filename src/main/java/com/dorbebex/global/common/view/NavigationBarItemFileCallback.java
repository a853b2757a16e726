/*
 * Handles the downloaded file for a static tab image. It decodes the file into a bitmap and
 * installs it as the selected or unselected background of its NavigationBarItem, then sizes the
 * item from the image's aspect ratio. onCache and onSuccess run the same steps. A locked file
 * starts a fresh load, an end-of-file error is only logged, and any other error restores the
 * item's default look.
 */
package com.dorbebex.global.common.view;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.android.vmalldata.utils.image.ImageUtils;

import app.core.LogMaker;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.ex.FileLockedException;

final class NavigationBarItemFileCallback implements Callback.CacheCallback<File> {
    private static final String TAG = "NavigationBarItem";
    final NavigationBarItem item;
    final boolean selected;
    final String url;

    NavigationBarItemFileCallback(NavigationBarItem item, boolean selected, String url) {
        this.item = item;
        this.selected = selected;
        this.url = url;
    }

    @Override
    public void onSuccess(File file) {
        // A missing or empty file leaves the item as it was.
        if (file == null || 0 == file.length()) {
            return;
        }
        String filePath = "";
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            LogMaker.getInstance().logError(TAG, "exception");
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(item.context.getResources(),
                filePath);
        // A decode failure gives a drawable with no bitmap; the check comes before the loaded flag
        // is set, so the look can be loaded again later.
        if (bitmapDrawable.getBitmap() == null) {
            return;
        }
        if (selected) {
            item.setStateDrawables(bitmapDrawable, null);
            item.selectedLoaded = true;
        } else {
            item.setStateDrawables(null, bitmapDrawable);
            item.unselectedLoaded = true;
        }
        int height = bitmapDrawable.getBitmap().getHeight();
        int width = bitmapDrawable.getBitmap().getWidth();
        if (0 != width && 0 != height) {
            // Scales to the tab width and keeps the aspect ratio: a 300x120 image on a 270 px item
            // gives 120*270/300 = 108, which setItemHeight then clamps.
            int itemHeight = height * item.itemWidth / width;
            item.setItemHeight(itemHeight);
        }
        item.defaultLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onCache(File file) {
        if (file == null || 0 == file.length()) {
            return false;
        }
        String filePath = "";
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            LogMaker.getInstance().logError(TAG, "exception");
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(item.context.getResources(),
                filePath);
        if (bitmapDrawable.getBitmap() == null) {
            return false;
        }
        if (selected) {
            item.setStateDrawables(bitmapDrawable, null);
            item.selectedLoaded = true;
        } else {
            item.setStateDrawables(null, bitmapDrawable);
            item.unselectedLoaded = true;
        }
        int height = bitmapDrawable.getBitmap().getHeight();
        int width = bitmapDrawable.getBitmap().getWidth();
        if (0 != width && 0 != height) {
            int itemHeight = height * item.itemWidth / width;
            item.setItemHeight(itemHeight);
        }
        item.defaultLayout.setVisibility(View.INVISIBLE);
        // This returns false even after applying the cached image; in xUtils' cache contract false
        // means the cache isn't trusted, so a network load and onSuccess can follow.
        return false;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A locked cache file starts a new load with an identical callback, and each further lock
        // repeats this.
        if (ex instanceof FileLockedException) {
            ImageUtils.loadFile(url,
                    new NavigationBarItemFileCallback(item, selected, url));
        } else if (ex instanceof EOFException) {
            LogMaker.getInstance().logDebug(TAG, "onError: " + ex.toString());
        } else {
            item.showDefault();
            LogMaker.getInstance().logDebug(TAG, "onError: " + ex.toString());
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
