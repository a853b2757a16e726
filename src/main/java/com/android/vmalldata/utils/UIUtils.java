/*
 * Static helpers for Android UI code that hold no state apart from one shared click timestamp.
 * Screen size comes from the resources' DisplayMetrics, and the dp/px converters round by adding
 * 0.5 before truncating; screenWidthDp, gridType and the badge and layout helpers build on them.
 * Other helpers throttle repeated clicks, switch pagination dot images, toggle a progress bar, and
 * rewrite RelativeLayout parameters so one view sits beside or below another. The rest format a
 * cart count badge and answer small questions about text, prices, status bar height and dark mode.
 */
package com.android.vmalldata.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.hw.vmalldata.R;

import app.core.LogMaker;

public final class UIUtils {
    /**
     * Default window, in milliseconds, within which isFastClick treats a second click as too fast.
     */
    public static final long HAPPEN_TIME = 800;
    public static final long TWO_SECONDS = 2000;
    /**
     *  DEFAULT_STATUS_BAR_HEIGHT 默认状态栏高度
     */
    public static final int DEFAULT_STATUS_BAR_HEIGHT = 20;

    // 屏幕宽度分界值(dp)
    private static final int width0DP = 0;
    /**
     * Breakpoints used by gridType, in dp; each range includes its lower bound and excludes its
     * upper one.
     */
    private static final int width320DP = 320;
    private static final int width600DP = 600;
    private static final int width840DP = 840;

    // 列数
    public static final int towColumn = 2;
    public static final int fourColumn = 4;
    public static final int eightColumn = 8;
    public static final int twelveColumn = 12;
    public static final int DEFAULT_ONE_PLUS_NAVIGATION_BAR_HEIGHT = 80;
    public static final int DEFAULT_NORMAL_NAVIGATION_BAR_HEIGHT = 50;
    private static final String TAG = "UIUtils";
    /**
     * Added before an int cast so the result rounds to nearest; e.g. 10 dp at density 2.75 is 27.5
     * + 0.5 = 28 px. For negative values the cast truncates toward zero, so -5 dp at 2.75 gives
     * -13.75 + 0.5 = -13.25, which becomes -13.
     */
    private static final float OFFSET = 0.5f;

    /**
     * 获取屏幕宽度(px)
     */
    public static int screenWidth(Context context) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕宽度(dp)
     */
    public static int screenWidthDp(Context context) {
        // Rounded as in pxToDp, so 1080 px at density 3 gives 360 dp.
        return pxToDp(context, screenWidth(context));
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getResolution(Context context) {
        // Stays empty if reading the metrics throws; otherwise the format is width*height in
        // pixels, such as 1080*2340.
        String resolution = "";

        try {
            int width = screenWidth(context);
            int height = screenHeight(context);
            StringBuilder sb = new StringBuilder("");
            sb.append(width).append("*").append(height);
            resolution = sb.toString();
        } catch (Exception e) {
        }
        return resolution;
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int screenHeight(Context context) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 判断屏幕显示列数
     */
    public static int gridType(Context context) {
        // Uses the current width, so rotating the device can change the result; e.g. 1080 px at
        // density 3 is 360 dp, which falls in [320, 600) and gives 4 columns. A width of 0 dp or
        // less returns 0.
        int screenSize = screenWidthDp(context);
        if (screenSize > width0DP && screenSize < width320DP) {
            return towColumn;
        } else if (screenSize >= width320DP && screenSize < width600DP) {
            return fourColumn;
        } else if (screenSize >= width600DP && screenSize < width840DP) {
            return eightColumn;
        } else if (screenSize >= width840DP) {
            return twelveColumn;
        } else {
            return width0DP;
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + OFFSET);
    }

    public static int pxToDp(Context context, int pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + OFFSET);
    }

    public static void sendEmptyMsg(Handler handler, Object obj, long delayMillis) {
        if (handler != null) {
            // Only obj is filled in, with no what code, so the receiving handler has to tell
            // messages apart by obj; a null handler is silently ignored.
            Message message = Message.obtain();
            message.obj = obj;
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /**
     * Every image is reset, so exactly one dot is selected when showIndex is in range and none
     * when it is not; each array element must be non-null.
     */
    public static void refreshDot(int showIndex, LinearLayout homeDotLayout, ImageView[] dotImages) {
        if (homeDotLayout == null || dotImages == null) {
            return;
        }
        int length = dotImages.length;
        for (int i = 0; i < length; i++) {
            dotImages[i].setImageResource(i == showIndex
                    ? R.drawable.pagination_selected
                    : R.drawable.pagination_normal);
        }
    }

    /**
     * Same selection logic as refreshDot, with a different pair of indicator drawables.
     */
    public static void refreshHonorWallDot(int showIndex, LinearLayout homeDotLayout, ImageView[] dotImages) {
        if (homeDotLayout == null || dotImages == null) {
            return;
        }
        int length = dotImages.length;
        for (int i = 0; i < length; i++) {
            dotImages[i].setImageResource(i == showIndex
                    ? R.drawable.circle_indicator_selected
                    : R.drawable.circle_indicator_normal);
        }
    }

    private static final int MIN_PROGRESS = 0;
    private static final int MAX_PROGRESS = 100;

    /**
     * 0 shows the bar without changing its progress value, and 100 hides it with GONE. Any other
     * value makes a GONE bar visible again and sets the progress, while an INVISIBLE bar is left
     * invisible in that branch.
     */
    public static void setProgress(ProgressBar progressBar, int percent) {
        switch (percent) {
            case MIN_PROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case MAX_PROGRESS:
                progressBar.setVisibility(View.GONE);
                break;
            default:
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(percent);
                break;
        }
    }

    /**
     * Shared by every isFastClick caller, so a click on one control can mark a click on another
     * control as fast.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(HAPPEN_TIME);
    }

    /**
     * @param happenTime    一段时间
     * @return  是否快速点击
     */
    public static boolean isFastClick(long happenTime) {
        long time = System.currentTimeMillis();
        long space = time - lastClickTime;
        // The timestamp only moves on an accepted click, so the window runs from the last accepted
        // click. With happenTime 800 and last 1000, a call at 1500 gives space 500 and returns
        // true without updating, while a call at 1900 gives 900, stores 1900 and returns false. A
        // negative space from a clock moved back also stores the time and returns false, and the
        // first call sees lastClickTime 0 and returns false.
        if (space >= happenTime || space < 0) {//避免系统调整时间造成的BUG
            lastClickTime = time;
        }
        return (0 <= space && space < happenTime);
    }

    public static boolean isScreen189(Activity activity) {
        // Compares height over width from the display metrics; 2340/1080 ≈ 2.17 returns true,
        // 1920/1080 ≈ 1.78 returns false, and any landscape size returns false.
        return ((double) screenHeight(activity) / screenWidth(activity) > 1.8);
    }

    /**
     * 检测view 是否可见，即部分可见也认为可见
     */
    public static boolean checkIsVisible(View view) {
        if (null == view) {
            return false;
        }
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Rect rect = new Rect(0, 0, width, height);
        // get view location in window
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // getLocalVisibleRect overwrites rect with the view's visible part and returns true if any
        // of it is on screen, so the display-sized rect only serves as its output buffer.
        return view.getLocalVisibleRect(rect);
    }

    /**
     * 设置屏幕背景透明度
     *

     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        // 这里0.0为完全透明，1.0为完全不透明
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The edited attributes take effect only once they are passed back through setAttributes.
        activity.getWindow().setAttributes(lp);
    }

    public static void setContentAndVisibility(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            // Hiding keeps the old text; only the visibility changes.
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isGifUrl(String gifUrl) {
        // Matches .gif anywhere, not only at the end, so both a.gif?w=100 and a.gifv return true.
        return !TextUtils.isEmpty(gifUrl) && gifUrl.lastIndexOf(".gif") != -1;
    }

    /**
     * 格式化显示购物车上的数字
     *
     *
     * @param tv Textview
     * @param count 数量
     */
    public static void showNumWithView(TextView tv, int count) {
        // Zero hides the badge as INVISIBLE so it still takes up its space. Counts above 99 show a
        // fixed string on a wider 22x16 dp background, and any other nonzero count, negatives
        // included, is shown as a number on a 16x16 dp background. The view's layout params must
        // be RelativeLayout.LayoutParams, or the cast throws.
        if (count != 0) {
            if (count > 99) {
                tv.setText(tv.getContext().getString(R.string.search_bar_99));
                tv.setBackgroundResource(R.drawable.shopcart_num_99_bg_purple_blue);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        tv.getLayoutParams();
                params.setMarginStart(0);
                params.topMargin = UIUtils.dpToPx(tv.getContext(), -5);
                params.setMarginEnd(UIUtils.dpToPx(tv.getContext(), -8));
                params.bottomMargin = 0;
                params.width = UIUtils.dpToPx(tv.getContext(), 22);
                params.height = UIUtils.dpToPx(tv.getContext(), 16);
                tv.setLayoutParams(params);
            } else {
                tv.setText(String.valueOf(count));
                tv.setBackgroundResource(R.drawable.round_blue);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        tv.getLayoutParams();
                params.setMarginStart(0);
                params.topMargin = UIUtils.dpToPx(tv.getContext(), -5);
                params.setMarginEnd(UIUtils.dpToPx(tv.getContext(), -5));
                params.bottomMargin = 0;
                params.width = UIUtils.dpToPx(tv.getContext(), 16);
                params.height = UIUtils.dpToPx(tv.getContext(), 16);
                tv.setLayoutParams(params);
            }
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText(null);
            tv.setVisibility(View.INVISIBLE);
        }
    }

    public static void setHorizontalLayout(Context context, View upView, View belowView) {
        if (upView == null || belowView == null) {
            return;
        }
        // Fresh params replace any rules and margins belowView had; it is placed after upView on
        // the end side and centred vertically, with a start margin taken from the font6 dimension.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(context.getResources().getDimensionPixelOffset(R.dimen.font6));
        params.setMarginEnd(0);
        params.topMargin = UIUtils.dpToPx(context, 0);
        params.bottomMargin = UIUtils.dpToPx(context, 0);
        params.addRule(RelativeLayout.END_OF, upView.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        belowView.setLayoutParams(params);
        // Reapplies upView's own params unchanged, which asks for a new layout pass for it.
        upView.setLayoutParams(
                (RelativeLayout.LayoutParams) upView.getLayoutParams());
    }

    /**
     * @param context
     * @param upView 上面的view
     * @param belowView 下面的view
     */
    public static void setVerticalLayout(Context context, View upView, View belowView) {
        if (upView == null || belowView == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.topMargin = UIUtils.dpToPx(context, 0);
        params.bottomMargin = UIUtils.dpToPx(context, 0);
        // Stacks belowView under upView and centres both horizontally; unlike belowView, upView
        // keeps its existing params and only gains the centring rule.
        params.addRule(RelativeLayout.BELOW, upView.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        belowView.setLayoutParams(params);
        RelativeLayout.LayoutParams upViewLP =
                (RelativeLayout.LayoutParams) upView.getLayoutParams();
        upViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        upView.setLayoutParams(upViewLP);
    }

    public static void setCommendVerticalLayout(
            Context context, View upView, View belowView) {
        if (upView == null || belowView == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.topMargin = UIUtils.dpToPx(context, 0);
        params.bottomMargin = UIUtils.dpToPx(context, 0);
        // Same stacking as setVerticalLayout, without horizontal centring on either view.
        params.addRule(RelativeLayout.BELOW, upView.getId());
        belowView.setLayoutParams(params);
        upView.setLayoutParams(
                (RelativeLayout.LayoutParams) upView.getLayoutParams());
    }

    /**
     * 设置上下两个view高度相同，下面的view位于上面的view之下
     *
     * @param context   context
     * @param upView    upView
     * @param belowView belowView
     * @param height    height
     */
    public static void setAgreementVerticalLayout(
            Context context, View upView, View belowView, int height, int topMargin, int bottomMargin) {
        if (upView == null || belowView == null) {
            return;
        }
        // height, topMargin and bottomMargin are in dp. Both views get new full-width params of
        // the same height, so any rules or margins upView had are dropped.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.dpToPx(context, height));
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.topMargin = UIUtils.dpToPx(context, topMargin);
        params.bottomMargin = UIUtils.dpToPx(context, bottomMargin);
        params.addRule(RelativeLayout.BELOW, upView.getId());
        belowView.setLayoutParams(params);
        RelativeLayout.LayoutParams upViewLP =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        UIUtils.dpToPx(context, height));
        upView.setLayoutParams(upViewLP);
    }

    /**
     * 1.判断价格长度
     */
    public static boolean priceLengthIsTooLong(String price, String price1, int baseNum) {
        if (price == null || price1 == null) {
            return false;
        }
        // True when either string is longer than baseNum; e.g. baseNum 6 with 1299.00, which has 7
        // characters, gives true. A null argument returns false.
        return (price.length() > baseNum
                || price1.length() > baseNum);
    }

    /**
     * 测量状态高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // When the dimension is missing, getIdentifier returns 0 and the lookup below throws
        // NotFoundException, so the 20 dp fallback is used, which is 60 px at density 3.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int default60dp = dpToPx(context, DEFAULT_STATUS_BAR_HEIGHT);
        try {
            result = resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException ex) {
            LogMaker.getInstance().logInfo(TAG, "NotFoundException");
            result = default60dp;
        }
        return result;
    }

    /**
     * 判断当前系统ui模式是否为深色模式
     *
     * @return true：深色系统模式，false：非深色系统模式。
     */
    public static boolean isDarkMode(Configuration config) {
        Configuration newConfig = new Configuration(config);
        // Only the night bits are compared, so UI_MODE_NIGHT_UNDEFINED counts as not dark.
        return (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 计算第一行文本的结束位置(可显示的字符数)
     */
    public static int getLineMaxNumber(String text, TextPaint textPaint, int width) {
        if (text == null || "".equals(text)) {
            return 0;
        } else {
            // Lays out the whole text at the given pixel width. getLineEnd(0) is the offset just
            // past the first line, so it equals the number of characters that fit there, including
            // any trailing space or newline that ends the line.
            StaticLayout layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            return layout.getLineEnd(0);
        }
    }

}
