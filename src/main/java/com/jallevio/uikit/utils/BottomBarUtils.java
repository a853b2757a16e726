/*
 * Builds the bottom navigation bar from server tab data and keeps it styled and badged.
 * parseTabInfos first normalises the tab list through formatTabInfos and gives every tab a bundled
 * selector icon. It then loads each tab's default and selected images, either through Glide or
 * from base64. Every finished image goes through checkFinished, which swaps in a state-list
 * drawable once a tab has both images and reports through ParseAnimateCallBack.
 * refreshNavigationBar pushes the tabs into an HwBottomNavigationView and remembers that view in a
 * static field, where showCartNum later draws the cart badge; label styling and badge placement
 * reach private fields of the item views by reflection.
 */
package com.jallevio.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vmalldata.bean.TabInfoValues;
import com.android.vmalldata.bean.uikit.BottomBarInfo;
import com.android.vmalldata.bean.uikit.TabInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixlavik.framework.utils.BaseUtils;
import com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView;
import com.jallevio.uikit.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.LogMaker;
import app.core.SiteNameTable;

import org.xutils.common.util.DensityUtil;

/**
 * 底导加载工具类
 */
public class BottomBarUtils {
    /**
     * Tag passed to LogMaker for every log line written by this class.
     */
    private static final String TAG = "BottomBarUtils";

    private static final String sDefault = "default";//底导未点击
    private static final String sSelected = "selected";//底导已点击

    /**
     * Offset between an item's index and its menu item id in removeMenuItem; for example, index 2
     * maps to id 1002.
     */
    private static final int ITEMVIEWOFFSETTAG = 1000;

    /**
     * Counts showCartNum calls that found the item not yet laid out; it is shared by all calls and
     * reset to 0 after the second such call triggers a new cart request.
     */
    private static int mSum = 0;
    /**
     * Last navigation view passed to refreshNavigationBar; showCartNum draws on this view and only
     * logs while it is still null.
     */
    private static HwBottomNavigationView navView;

    /**
     * 解析底导图标及点击事件
     * @param bottomBarInfo 底导信息
     * @param context   上下文
     * @param callBack  解析各项后调用方法接口方法
     */
    public static void parseTabInfos(BottomBarInfo bottomBarInfo, Context context, ParseAnimateCallBack callBack) {
        // A null info is replaced by an empty one so formatTabInfos still runs; if that info has
        // no tab list, the result holds only the default Mine tab.
        if (null == bottomBarInfo) {
            bottomBarInfo = new BottomBarInfo();
        }

        ArrayList<TabInfo> infos = formatTabInfos(context, bottomBarInfo);

        // The normalised list must be stored before any image load starts, because checkFinished
        // reads the tabs back from bottomBarInfo rather than from infos.
        bottomBarInfo.setTabInfos(infos);
        for (int tempI = 0; tempI < infos.size(); tempI++) {
            TabInfo lItem = infos.get(tempI);
            String defaultData = lItem.getDefaultIcon();
            // Each tab gets two loads, one per bitmap slot; a URI completes later on Glide's
            // callback, while base64 data completes before parseBitmap returns.
            parseBitmap(context, defaultData, lItem, bottomBarInfo, callBack, true);

            String selectedData = lItem.getSelectedIcon();
            parseBitmap(context, selectedData, lItem, bottomBarInfo, callBack, false);
        }
        // onFinish fires right after the loads are started, so URI images may still be pending;
        // their later arrival is reported only through onItemDrawableFinish.
        mCallback(bottomBarInfo, context, callBack);
    }

    /**
     * 控制底栏icon个数及默认icon加载
     * @param context 上下文
     * @param bottomBarInfo 底导信息
     * @return 底部栏
     */
    private static ArrayList<TabInfo> formatTabInfos(Context context, BottomBarInfo bottomBarInfo) {
        // Normalises the server list: at most five tabs, a Mine tab present, ids above the Mine id
        // dropped, and a bundled icon on any tab without a drawable. For example, seven tabs with
        // no Mine tab are cut to five, the fifth is removed and the default Mine tab is appended,
        // giving five.
        ArrayList<TabInfo> tabs = bottomBarInfo.getTabInfos();
        if (null != tabs) {
            int tabsSize = tabs.size();
            if (tabsSize > 5) {
                // Copying the sublist detaches the result, so the later add and remove calls do
                // not change the list held by bottomBarInfo.
                tabs = new ArrayList<>(tabs.subList(0, 5));
            }

            // 默认加一项 “我的”
            boolean containsMine = false;
            for (int tempI = 0; tempI < tabs.size(); tempI++) {
                TabInfo tempTabInfo = tabs.get(tempI);
                // The Mine tab is recognised only by its id equalling Mine's ordinal plus one, the
                // same bound used below to reject unknown ids.
                if (tempTabInfo.getTabId() == TabInfoValues.Mine.ordinal() + 1) {
                    containsMine = true;
                    break;
                }
            }

            if (!containsMine) {
                // Makes room so that appending the Mine tab keeps the count at five.
                if (tabs.size() == 5) {
                    tabs.remove(tabs.size() - 1);
                }
                // This method sets no tab id on the default tab, only its type, name and drawable.
                tabs.add(getDefalutTabInfo(context));
            }

            //移除类型非法的底栏
            ArrayList<TabInfo> removeTabArray = new ArrayList<>();
            // Tabs are collected first and removed afterwards, because removing while iterating by
            // index would skip the element after each removal.
            for (int tempI = 0; tempI < tabs.size(); tempI++) {
                TabInfo tempTabInfo = tabs.get(tempI);
                if (tempTabInfo.getTabId() > TabInfoValues.Mine.ordinal() + 1) {
                    removeTabArray.add(tempTabInfo);
                }
            }
            if (removeTabArray.size() >= 0) {
                for (int tempI = 0; tempI < removeTabArray.size(); tempI++) {
                    tabs.remove(removeTabArray.get(tempI));
                }
            }
            for (TabInfo item : tabs) {
                if (null == item.getDrawable()) {
                    // The bundled selector is only a fallback; checkFinished replaces it for tabs
                    // whose two images both load.
                    configDrawable(context, item);
                }
            }

        } else {
            // With no tab list from the server, the bar falls back to the single default Mine tab.
            tabs = new ArrayList<>();
            tabs.add(getDefalutTabInfo(context));
        }
        return tabs;
    }

    /**
     * 配置底导默认的icon
     * @param context 上下文
     * @param lItem 底导项
     */
    private static void configDrawable(Context context, TabInfo lItem) {
        // Picks the bundled selector by tab id: 1 is home, 2 category, 3 content, 4 cart and 5
        // mine, and any other id gets home. The style flag chooses the _hw variants; for example,
        // id 4 without the flag gives cart_selector_card.
        Drawable defaultDrawable;
        if (SiteNameTable.isHwStyle) {
            if (lItem.getTabId() == 1L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.home_tab_selector_card_hw);
            else if (lItem.getTabId() == 2L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.category_tab_selector_card_hw);
            else if (lItem.getTabId() == 3L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.content_tab_selector_card_hw);
            else if (lItem.getTabId() == 4L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.cart_selector_card_hw);
            else if (lItem.getTabId() == 5L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.mine_tab_selector_card_hw);
            else
                defaultDrawable = context.getResources().getDrawable(R.drawable.home_tab_selector_card_hw);
        } else {
            if (lItem.getTabId() == 1L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.home_tab_selector_card);
            else if (lItem.getTabId() == 2L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.category_tab_selector_card);
            else if (lItem.getTabId() == 3L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.content_tab_selector_card);
            else if (lItem.getTabId() == 4L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.cart_selector_card);
            else if (lItem.getTabId() == 5L)
                defaultDrawable = context.getResources().getDrawable(R.drawable.mine_tab_selector_card);
            else
                defaultDrawable = context.getResources().getDrawable(R.drawable.home_tab_selector_card);
        }
        lItem.setDrawable(defaultDrawable);
    }

    /**
     * 被删除后或不存在的底栏
     * @param context 上下文
     * @return 底导项
     */
    private static TabInfo getDefalutTabInfo(Context context) {
        // Builds the Mine tab used when the server list has none; its drawable follows the same
        // style flag as configDrawable.
        TabInfo tempTabInfo = new TabInfo();
        tempTabInfo.setTabType("personal_center");
        int resourcesId = R.drawable.mine_tab_selector_card;
        if (SiteNameTable.isHwStyle) {
            resourcesId = R.drawable.mine_tab_selector_card_hw;
        }
        Drawable drawable = context.getResources().getDrawable(resourcesId);
        tempTabInfo.setDrawable(drawable);
        tempTabInfo.setTabName("Mine");
        return tempTabInfo;
    }

    // 解析bitmap
    private static void parseBitmap(final Context context, String data, final TabInfo tabInfo, final BottomBarInfo parentData, final ParseAnimateCallBack callBack, final boolean isDefaultIcon) {
        try {
            // A value the tab recognises as a URI is fetched asynchronously by Glide; anything
            // else is treated as base64 and decoded on the calling thread.
            if (tabInfo.dataIsUri(data)) {
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(data);
                builder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> glideAnimation) {
                        // isDefaultIcon decides which of the two bitmap slots this load fills;
                        // checkFinished runs after every single image, not once per tab.
                        if (isDefaultIcon) {
                            tabInfo.setDefaultBitmap(resource);
                        } else {
                            tabInfo.setSelectedBitmap(resource);
                        }
                        checkFinished(parentData, context, callBack);
                    }
                });
            } else {
                // base64
                if(data != null) {
                    Bitmap bitmap = BaseUtils.base64ToBitmap(data);
                    if (isDefaultIcon) {
                        tabInfo.setDefaultBitmap(bitmap);
                    } else {
                        tabInfo.setSelectedBitmap(bitmap);
                    }
                    checkFinished(parentData, context, callBack);
                }
            }

        } catch (IllegalArgumentException e) {
            // The failed image is only logged; its slot stays empty and no callback runs for it.
            LogMaker.getInstance().logError(TAG, ("parseBitmap exception:" + e.getMessage()));
        }
    }

    // 回调函数
    public interface ParseAnimateCallBack {
        // 解析流程结束后回调
        void onFinish(BottomBarInfo barInfo);

        // 生成Drawable之后回调
        void onItemDrawableFinish(BottomBarInfo barInfo);
    }

    private static void mCallback(BottomBarInfo parentData, Context context, ParseAnimateCallBack callBack) {
        // With a null callback, nothing is told that parsing has finished.
        if (null != callBack) {
            callBack.onFinish(parentData);
        }
    }

    /**
     * Rebuilds the drawable of every tab that has both bitmaps and notifies the caller. It runs
     * after each image, so a tab may be rebuilt several times. For example, once tab A has its
     * default image nothing happens; when its selected image arrives, A gets a selector and
     * onItemDrawableFinish fires.
     */
    private static void checkFinished(BottomBarInfo parentData, Context context, ParseAnimateCallBack callBack) {
        ArrayList<TabInfo> tabs = parentData.getTabInfos();
        int size = tabs.size();
        // 是否包含有动效的项
        boolean isExisteAnimate = false;
        for (int i = 0; i < size; i++) {
            TabInfo tempTab = tabs.get(i);
            if (null != tempTab.getDefaultBitmap() && null != tempTab.getSelectedBitmap()) {
                isExisteAnimate = true;
                break;
            }
        }
        // While no tab has both images, nothing is rebuilt and the callback is not called.
        if (isExisteAnimate) {
            for (int i = 0; i < size; i++) {
                TabInfo tempTab = tabs.get(i);
                if (null != tempTab.getDefaultBitmap() && null != tempTab.getSelectedBitmap()) {
                    Drawable selectedDrawable = createSelector(tempTab.getSelectedBitmap(), tempTab.getDefaultBitmap(), context);
                    tempTab.setDrawable(selectedDrawable);
                }
            }
            // 已生成的Drawable交由调用方刷新显示
            if (callBack != null) {
                callBack.onItemDrawableFinish(parentData);
            }
        }
    }

    /**
     * Order matters: a StateListDrawable uses the first entry whose state set matches, so the
     * selected entry goes first and the entry with state 0, which matches any state, acts as the
     * fallback.
     */
    private static Drawable createSelector(Bitmap selected, Bitmap normal, Context context) {
        BitmapDrawable selectedDP = new BitmapDrawable(context.getResources(), selected);
        BitmapDrawable normalDP = new BitmapDrawable(context.getResources(), normal);
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[] { android.R.attr.state_selected }, selectedDP);
        sld.addState(new int[] { 0 }, normalDP);
        return sld;
    }

    /**
     * 刷新底栏
     * @param context 上下文
     * @param bottomBarInfo 底导信息
     * @param bottomNavigationView 底栏
     */
    public static void refreshNavigationBar(Context context, BottomBarInfo bottomBarInfo, HwBottomNavigationView bottomNavigationView) {
        // Stored statically so showCartNum, which takes no view argument, can find the bar.
        BottomBarUtils.navView = bottomNavigationView;
        ArrayList<TabInfo> tabs = bottomBarInfo.getTabInfos();
        int menuItemsLength = bottomNavigationView.getChildCount();
        int dataLength = tabs.size();
        LogMaker.getInstance().logDebug(TAG, menuItemsLength + "" + "=" + dataLength);
        // With fewer tabs than items, the bar is cleared and rebuilt from the tab list; otherwise
        // missing items are appended and every item is replaced in place. For example, 3 items and
        // 5 tabs give diff 2, so tabs 3 and 4 are added and then items 0 to 4 are replaced.
        if (dataLength < menuItemsLength) {
            bottomNavigationView.removeMenuItems();
            for (int i = 0; i < dataLength; i++) {
                TabInfo itemInfo = tabs.get(i);
                // addMenu does not forward its group id, so passing the old item count has no
                // effect on the view.
                addMenu(bottomNavigationView, menuItemsLength, itemInfo.getTabNameWithContext(context), itemInfo.getDrawable());
            }
        } else {
            int diff = dataLength - menuItemsLength;
            for (int i = 0; i < diff; i++) {
                TabInfo itemInfo = tabs.get(menuItemsLength + i);
                Drawable drawable = itemInfo.getDrawable();
                // A tab without a drawable is not appended here.
                if(drawable != null){
                    addMenu(bottomNavigationView, menuItemsLength, itemInfo.getTabNameWithContext(context), drawable);
                }
            }
            for (int i = 0; i < dataLength; i++) {
                TabInfo itemInfo = tabs.get(i);
                // isDefaultDrawable decides the textOnly flag given to replaceMenuItem; the red
                // dot is then set for the same index.
                boolean textOnly = itemInfo.isDefaultDrawable();
                bottomNavigationView.replaceMenuItem(itemInfo.getTabNameWithContext(context), itemInfo.getDrawable(), i, textOnly);
                boolean vis = itemInfo.showRedDot();
                bottomNavigationView.notifyDotMessage(i, vis);
            }
        }
        // 设置bottomNavigationView背景色
        if (!TextUtils.isEmpty(bottomBarInfo.getBgColor())) {
            bottomNavigationView.setBackgroundColor(bottomBarInfo.getBackgroundColor());
        } else {
            bottomNavigationView.setBackgroundColor(context.getResources().getColor(R.color.uikit_navigation_bg));
        }
        // 改变textView样式
        changeTextViewStyle(context, bottomNavigationView);
        CartNumberManager.resetCartNumber();
        CartNumberManager.requestShopCartNumber(context);
    }

    /**
     * 调整文字样式
     * @param context 上下文
     * @param bottomNavigationView 底栏
     */
    public static void changeTextViewStyle(Context context, HwBottomNavigationView bottomNavigationView) {
        // Colours and fonts the item labels. Each label is reached through the private mContent
        // field of an item view, so a missing field ends the loop with a debug log and leaves the
        // later items unstyled.
        try {
            int normalColor;
            if (SiteNameTable.isHwStyle) {
                normalColor = context.getResources().getColor(R.color.huawei_active_color);
            } else {
                normalColor = context.getResources().getColor(R.color.q_and_a_btn);
            }
            bottomNavigationView.setActiveColor(normalColor);
            bottomNavigationView.setDefaultColor(context.getResources().getColor(R.color.uikit_search_bg));

            for (int i = 0; i < bottomNavigationView.getChildCount(); i++) {
                ViewGroup itemParent = (ViewGroup)bottomNavigationView.getChildAt(i);
                // Every item reached gets a 49 dp minimum height and a transparent background
                // before its label is looked up.
                itemParent.setMinimumHeight(DensityUtil.dip2px(49));
                itemParent.setBackgroundColor(0);
                Field viewField = itemParent.getClass().getDeclaredField("mContent");
                viewField.setAccessible(true);
                Object textView = viewField.get(itemParent);
                // Labels get the regular asset font unless the style flag is set, are shifted up
                // 2.2 dp through a negative top padding, and start in the inactive colour.
                if (textView instanceof TextView) {
                    if (!SiteNameTable.isHwStyle) {
                        ((TextView)textView).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font_Regular.ttf"));
                    }
                    ((TextView)textView).setPadding(0, -DensityUtil.dip2px(2.2F), 0, 0);
                    ((TextView)textView).setTextColor(context.getResources().getColor(R.color.uikit_search_bg));
                    if (i == 0) {
                        bottomNavigationView.setActiveColor(normalColor);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Runtime errors, such as a child that is not a ViewGroup, are logged at error level;
            // checked reflection errors go to the debug branch below.
            LogMaker.getInstance().logError(TAG, "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logDebug(TAG, "changeTextViewStyle_exp=" + e.getMessage());
        }

    }

    /**
     * 点击后加粗的样式更换
     * @param context 上下文
     * @param item 点击项
     * @param bottomNavigationView 底栏
     */
    public static void makeSelectItemBold(Context context, int item, HwBottomNavigationView bottomNavigationView) {
        // A negative index, a null view or a null context leave the labels untouched.
        if (item < 0)
            return;
        if (null == bottomNavigationView) {
            return;
        }
        if (null == context) {
            return;
        }
        try {
            // Every label first gets the inactive colour, then only the item at index item gets
            // the accent colour and a heavier font. For example, index 1 in the non-style mode
            // gives item 1 the medium asset font and all others the regular one.
            for (int i = 0; i < bottomNavigationView.getChildCount(); i++) {
                View parent = bottomNavigationView.getChildAt(i);
                if (parent != null) {
                    Field viewField = parent.getClass().getDeclaredField("mContent");
                    if (viewField != null) {
                        viewField.setAccessible(true);
                        Object textView = viewField.get(parent);
                        if (textView instanceof TextView) {
                            ((TextView)textView).setTextColor(context.getResources().getColor(R.color.uikit_search_bg));
                            if (i == item) {
                                if (SiteNameTable.isHwStyle) {
                                    ((TextView)textView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    ((TextView)textView).setTextColor(context.getResources().getColor(R.color.huawei_active_color));
                                } else {
                                    ((TextView)textView).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font_Medium.ttf"));
                                    ((TextView)textView).setTextColor(context.getResources().getColor(R.color.q_and_a_btn));
                                }
                            } else {
                                if (!SiteNameTable.isHwStyle) {
                                    ((TextView)textView).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Font_Regular.ttf"));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure stops the loop and is logged at debug level, leaving the
            // later items as they were.
            LogMaker.getInstance().logDebug(TAG, "makeSelectItemBold_exp=" + e.getMessage());
        }
    }

    /**
     * 添加底栏菜单项
     * @param hwBottomNavigationView 底栏
     * @param groupId 分组ID
     * @param title   菜单项名称
     * @param defaultDrawable  菜单项图标
     * @return 添加结果，true为添加成功，false为添加失败
     */
    public static boolean addMenu(HwBottomNavigationView hwBottomNavigationView, int groupId, CharSequence title,
                                  Drawable defaultDrawable) {
        // Only the title and icon reach the view; groupId is not forwarded.
        return hwBottomNavigationView.addMenu(title, defaultDrawable);
    }

    /**
     * 移除底栏菜单项
     * @param hwBottomNavigationView 底栏
     * @param index 待移除菜单项index
     * @return 移除结果，true为移除成功，false为移除失败
     */
    private static boolean removeMenuItem(HwBottomNavigationView hwBottomNavigationView, int index) {
        // Removes an item by id through the view's private mMenu field, acting only when that
        // object's class is exactly MenuBuilder, not a subclass. For example, index 2 removes the
        // item with id 1002. Any exception is logged and gives false.
        try {
            Field menuField = hwBottomNavigationView.getClass().getDeclaredField("mMenu");
            if (menuField != null) {
                menuField.setAccessible(true);
                Object menuObj = menuField.get(hwBottomNavigationView);
                Class menuClss = Class.forName("com.android.internal.view.menu.MenuBuilder");
                if (menuObj.getClass() == menuClss) {
                    Menu menu = (Menu)menuObj;
                    menu.removeItem(index + ITEMVIEWOFFSETTAG);
                    return true;
                }
            }
        } catch (Exception e) {
            // getMessage may return null, so an empty string is logged instead.
            String msg = e.getMessage();
            if (msg == null) {
                msg = "";
            }
            LogMaker.getInstance().logDebug(TAG, msg);
        }
        return false;
    }

    /**
     * 获取底栏菜单项总数
     * @param hwBottomNavigationView 底栏
     * @return 底栏菜单项
     */
    private static int getMenuItemCount(HwBottomNavigationView hwBottomNavigationView) {
        // Reads the size of the private mMenu menu by reflection; a failure, or a menu of any
        // other class, gives 0, the same as an empty menu.
        try {
            Field menuField = hwBottomNavigationView.getClass().getDeclaredField("mMenu");
            if (menuField != null) {
                menuField.setAccessible(true);
                Object menuObj = menuField.get(hwBottomNavigationView);
                Class menuClss = Class.forName("com.android.internal.view.menu.MenuBuilder");
                if (menuObj.getClass() == menuClss) {
                    Menu menu = (Menu)menuObj;
                    return menu.size();
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * 显示购物车数目
     * @param cartNum 购物车数目
     * @param context 上下文
     * @param itemIndex 某项的index
     */
    public static void showCartNum(int cartNum, Context context, int itemIndex) {
        // Draws a count badge on item itemIndex of the bar saved by refreshNavigationBar. It first
        // removes the old extra children, then sizes a new TextView by the count and places it
        // over the item's icon.
        if(null == navView){
            LogMaker.getInstance().logDebug(TAG, "BottomBar = null");
            return;
        }
        int childCount = navView.getChildCount();
        // Children past the first three of each item are removed before drawing; with a count of 0
        // or less no new badge is added, so the call only strips those children.
        for (int i = 0; i < childCount; i++) {
            ViewGroup parent = (ViewGroup)(navView.getChildAt(i));
            if (parent != null) {
                int childs = parent.getChildCount();
                if (childs > 3) {
                    for (int m = 3; m < parent.getChildCount(); m++) {
                        parent.removeViewAt(m);
                    }
                }
            }
        }
        TextView cartNumText = new TextView(context);
        if (cartNum > 0) {
            cartNumText.setVisibility(View.VISIBLE);
            // Counts above 9 get a pill background that is font15 high. Above 99 it uses the
            // font26 width and a fixed string resource, otherwise font20 and the digits. For
            // example, 150 gives the font26 width with the search_bar_99 text, and 42 gives the
            // font20 width with "42".
            if (cartNum > 9) {
                cartNumText.setBackgroundResource(com.android.hw.vmalldata.R.drawable.shopcart_num_99_bg_purple_blue);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = (int) (context.getResources()
                        .getDimension(com.android.hw.vmalldata.R.dimen.font15));
                if (cartNum > 99) {
                    layoutParams.width = (int) (context.getResources()
                            .getDimension(com.android.hw.vmalldata.R.dimen.font26));
                    cartNumText.setText(context.getResources().getString(com.android.hw.vmalldata.R.string.search_bar_99));
                } else {
                    layoutParams.width = (int) (context.getResources()
                            .getDimension(com.android.hw.vmalldata.R.dimen.font20));
                    cartNumText.setText(String.valueOf(cartNum));
                }
                cartNumText.setLayoutParams(layoutParams);
                cartNumText.setIncludeFontPadding(false);
                cartNumText.setTextSize(10f);
                cartNumText.setTextColor(context.getResources().getColor(R.color.white));
                cartNumText.setGravity(Gravity.CENTER);
            } else {
                // Counts 1 to 9 get a round background of 15 dp by 15 dp.
                cartNumText.setBackgroundResource(com.android.hw.vmalldata.R.drawable.round_blue);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = DensityUtil.dip2px(15);
                layoutParams.height = DensityUtil.dip2px(15);
                cartNumText.setLayoutParams(layoutParams);
                cartNumText.setText(String.valueOf(cartNum));
                cartNumText.setIncludeFontPadding(false);
                cartNumText.setTextSize(10f);
                cartNumText.setTextColor(context.getResources().getColor(R.color.white));
                cartNumText.setGravity(Gravity.CENTER);
            }
            ViewGroup parent = (ViewGroup)(navView.getChildAt(itemIndex));
            if (parent != null) {
                try {
                    // The item's icon is reached through the private mTopImage field and given 2
                    // px of top padding; a failure here is only logged, and the badge is still
                    // drawn.
                    Field viewField = parent.getClass().getDeclaredField("mTopImage");
                    if (viewField != null) {
                        viewField.setAccessible(true);
                        Object imageView = viewField.get(parent);
                        if (imageView instanceof ImageView) {
                            ((ImageView)imageView).setPadding(0, 2, 0, 0);
                        }
                    }
                } catch (Exception e) {
                    LogMaker.getInstance().logDebug(TAG, "changeImage_exp=" + e.getMessage());
                }
            }
            if (parent == null) {
                return;
            }
            // Sums the heights of the item's children plus 2 dp; this total becomes the negative
            // top margin that lifts the badge over the icon.
            int parentHeight = 0;
            for (int i = 0; i < parent.getChildCount(); i++)
                parentHeight += parent.getChildAt(i).getHeight();

            int imgDrawable = DensityUtil.dip2px(2F);
            parentHeight += DensityUtil.dip2px(2F);

            // 子项尚未完成布局，累计两次后重新请求购物车数量
            if (parentHeight == imgDrawable) {
                mSum++;
                if(mSum == 2){
                    CartNumberManager.resetCartNumber();
                    CartNumberManager.requestShopCartNumber(context);
                    mSum = 0;
                }
                return;
            }
            // The badge is added before its margins are set, because adding converts its params to
            // the parent's type; the cast below relies on the item being a LinearLayout.
            parent.addView(cartNumText);

            int centerX = parent.getWidth() / 2;
            // An item with zero width keeps the badge at its default position, since the method
            // returns before setting margins.
            if(centerX == 0){
                return;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)cartNumText.getLayoutParams();
            layoutParams.setMarginStart(centerX);
            layoutParams.setMarginEnd(0);
            // For example, children of 30 px and 14 px, with 2 dp equal to 6 px, give 50, so the
            // badge is raised 50 px and starts at the item's horizontal centre.
            layoutParams.topMargin = -parentHeight;
            layoutParams.bottomMargin = 0;
            cartNumText.setLayoutParams(layoutParams);

        }
    }
}
