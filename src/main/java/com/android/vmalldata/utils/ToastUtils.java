/*
 * Lazily created singleton that shows toasts through ToastHasImage, each carrying text and an
 * optional image given as a resource id or a drawable. The text-only helpers funnel into the
 * drawable overload with a null drawable. All variants except showImageToastSingle create a new
 * toast per call and keep no reference to it. showImageToastSingle stores its toast and cancels
 * the previous one first, so quick repeats replace each other. The application context is handed
 * to the toast rather than the caller's context.
 */
package com.android.vmalldata.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.vmalldata.bean.ToastHasImage;
import com.android.vmalldata.bean.JallevioToast;

/**
 * <p>Toast 工具类
 *
 */

public final class ToastUtils {
    private static final String TAG = "ToastUtils";
    private static ToastUtils mInstance;
    private JallevioToast mToastSingle;

    private ToastUtils() {

    }

    /**
     * Synchronized so concurrent first calls still produce a single instance.
     */
    public static synchronized ToastUtils getInstance() {
        if (null == mInstance) {
            mInstance = new ToastUtils();
        }
        return mInstance;
    }

    public final void showImageToast(Context context, String msg, int imageIndex, int duration) {
        if (context == null) {
            return;
        }
        JallevioToast toast = new ToastHasImage(context.getApplicationContext());
        toast.setImageRes(imageIndex);
        toast.setDuration(duration);
        toast.setText(msg);
        toast.show();
    }

    public final void showImageToast(Context context, String msg,
                                        Drawable drawable, int duration) {
        if (context == null) {
            return;
        }
        JallevioToast toast = new ToastHasImage(context.getApplicationContext());
        toast.setImageDrawable(drawable);
        toast.setDuration(duration);
        toast.setText(msg);
        toast.show();
    }

    /**
     * Unlike showShortToast, this does nothing for null or empty text.
     */
    public final void showImageToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        showImageToast(context, msg, null, Toast.LENGTH_SHORT);
    }

    public final void showImageToastSingle(Context context, String msg,
                                        Drawable drawable, int duration) {
        if (context == null) {
            return;
        }
        // Cancels only the toast from the previous showImageToastSingle call; toasts from the
        // other methods are not tracked here.
        if (mToastSingle != null) {
            mToastSingle.cancel();
            mToastSingle = null;
        }
        mToastSingle = new ToastHasImage(context.getApplicationContext());
        mToastSingle.setImageDrawable(drawable);
        mToastSingle.setDuration(duration);
        mToastSingle.setText(msg);
        mToastSingle.show();
    }

    public final void showShortToast(Context context, String msg) {
        showImageToast(context, msg, null, Toast.LENGTH_SHORT);
    }

    /**
     * The null check has to come before the resource lookup below, which dereferences context.
     */
    public final void showLongToast(Context context, int messageId) {
        if (context == null) {
            return;
        }
        showImageToast(context, context.getResources().getString(messageId),
                null, Toast.LENGTH_LONG);
    }
}
