/*
 * Keeps an activity's content view sized to the area left above the soft keyboard. assistActivity
 * builds an instance that hooks a global-layout listener onto the first child of the activity's
 * content frame. On the first pass the listener records the child's height. On every pass it
 * measures the visible window frame, and when that height has changed it either shrinks the child
 * to the frame above the keyboard or restores the recorded height, then requests a new layout.
 */
package com.android.vmalldata.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftHideKeyBoardUtil {
    private View mChildOfContent;
    /**
     * Visible frame height seen on the last handled pass; it starts at 0, so the first pass always
     * goes through the resize logic.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int contentHeight;
    private boolean isfirst = true;
    private int statusBarHeight;//statusBar高度

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);

        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Captured once, on the first layout pass; later passes restore the child
                        // to this height whenever the keyboard test fails.
                        if (isfirst) {
                            //获取当键盘隐藏时,activity显示的内容的高度(不包括菜单和状态栏)
                            contentHeight = mChildOfContent.getHeight();
                            isfirst = false;
                        }
                        possiblyResizeChildOfContent();

                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
        initStatusBarHeight(activity);
    }

    /**
     * 获取statusBar高度
     *
     * @param context 上下文
     */
    private void initStatusBarHeight(Context context) {
        // 获取status_bar_height资源的ID
        if (context != null) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // An id of 0 means the dimension was not found, and statusBarHeight then stays 0.
            if (resourceId > 0) {
                // 根据资源ID获取响应的尺寸值
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            //获取根视图的高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView()
                    .getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Treats the change as a keyboard only when more than a quarter of the root height is
            // covered; e.g. root 2000 px and visible 1200 px give a difference of 800 > 500, so
            // the height becomes 1200 plus the status bar height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                //弹起键盘 把activity的显示区域改成键盘顶部
                frameLayoutParams.height = usableHeightSansKeyboard
                        - heightDifference + statusBarHeight;
            } else {
                //键盘收起 把activity显示区域变会原来大小
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
