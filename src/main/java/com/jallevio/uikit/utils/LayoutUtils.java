/*
 * Computes default margins, gaps, paddings and column weights for page layouts and writes them
 * into style data: org.json objects for card JSON, or Gson JsonObject styles on LayoutInfo.
 * Default margins are added only where no margin exists, while vGap, typeGridImg and cornerRadius
 * values are overwritten. The margin helpers fill caller-supplied int[4] arrays that are then
 * copied into a "margin" array. Slots 1 and 3 carry the side margins held in static fields, which
 * stay 0 until initHwResource has read them from resources. The FloorInfo helpers reshape floors:
 * header and footer beans become single-column top and bottom child floors, and a OnePlusN floor
 * in four or fewer columns is split into a three-item floor plus a two-column bottom child. All
 * state is static and shared process-wide.
 */
package com.jallevio.uikit.utils;

import android.content.Context;

import com.android.vmalldata.bean.uikit.BaseUIData;
import com.android.vmalldata.bean.uikit.CardAttr;
import com.android.vmalldata.bean.uikit.CardInfo;
import com.android.vmalldata.bean.uikit.CategoryFooterData;
import com.android.vmalldata.bean.uikit.CategoryHeaderData;
import com.android.vmalldata.bean.uikit.FloorFooter;
import com.android.vmalldata.bean.uikit.FloorHeader;
import com.android.vmalldata.bean.uikit.FloorInfo;
import com.android.vmalldata.bean.uikit.LayoutInfo;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.utils.UIUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.uikit.R;

import java.util.ArrayList;
import java.util.List;

import app.core.LogMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * layout utils
 */
public class LayoutUtils {

    /**
     * 默认根布局外边距左侧
     */
    private static int marginStart = 0;

    /**
     * 默认根布局外边距右侧
     */
    private static int marginEnd = 0;
    /**
     * Large and medium corner radii in dp, converted from pixel dimensions by initHwResource; both
     * hold 0 until that method runs.
     */
    protected static int mediumsCorner = 0;
    protected static int largeCorner = 0;

    /**
     * Exclusive upper index for the plus-N part of a split OnePlusN floor: with the first three
     * items kept on the floor, at most indices 3 to 6 (four items) move to the bottom child.
     */
    public static final int MAX_ONE_PLUS_CHILDREN_NUM = 7;

    private static final String TAG = "LayoutUtils";

    /**
     * 获取边距
     *
     * @param margins margins
     */
    public static void getCommonMargin(int[] margins) {
        // Index 0 is the top and index 2 the bottom, as getLastLayoutMargin's notes show, while 1
        // and 3 take the end and start margins, which are 0 unless initHwResource has already run.
        // The array needs at least four elements.
        margins[0] = 8;
        margins[1] = marginEnd;
        margins[2] = 8;
        margins[3] = marginStart;
    }

    /**
     * 获取顶部悬浮区域边距
     *
     * @param margins margins
     */
    public static void getCommonHeaderMargin(int[] margins, boolean always) {
        // Header strips get no top margin and 8 at the bottom, with side margins only when always
        // is true, so always=false gives [0, 0, 8, 0].
        margins[0] = 0;
        margins[1] = always ? marginEnd : 0;
        margins[2] = 8;
        margins[3] = always ? marginStart : 0;
    }

    /**
     * 获取底部悬浮区域边距
     *
     * @param margins margins
     */
    public static void getCommonFooterMargin(int[] margins, boolean always) {
        // Mirror of the header case with 8 on top and none at the bottom, e.g. always=false gives
        // [8, 0, 0, 0].
        margins[0] = 8;
        margins[1] = always ? marginEnd : 0;
        margins[2] = 0;
        margins[3] = always ? marginStart : 0;
    }

    public static void getCommonPadding(int[] padding, boolean always) {
        // All four sides are reset to 0 first, so the result is [0, 0, 0, 0] or, with always, [8,
        // 8, 8, 8], whatever the array held before.
        padding[0] = 0;
        padding[1] = 0;
        padding[2] = 0;
        padding[3] = 0;
        if (always) {
            padding[0] += 8;
            padding[1] += 8;
            padding[2] += 8;
            padding[3] += 8;
        }
    }

    /**
     * 获取gap
     *
     * @param gaps gaps
     */
    public static void getCommonGap(int[] gaps) {
        gaps[0] = 8;
        gaps[1] = 8;
    }

    public static void getBannerGap(int[] gaps) {
        // Banner gaps differ from the common 8/8: 24 in slot 0 and nothing in slot 1.
        gaps[0] = 24;
        gaps[1] = 0;
    }

    /**
     * 获取最后一层布局的margin
     *
     * @param margins    margins
     * @param needMargin 为true时左右边距为0
     */
    public static void getLastLayoutMargin(int[] margins, boolean needMargin) {
        // A true needMargin zeroes the sides. updateLastLayoutMargin passes true for scroll and
        // banner layouts, giving [8, 0, 16, 0].
        margins[0] = 8;//默认上侧8dp
        margins[1] = needMargin ? 0 : marginEnd;
        margins[2] = 16;//默认下侧16dp
        margins[3] = needMargin ? 0 : marginStart;
    }

    /**
     * 计算每块卡片的宽
     *
     * @param column column
     * @param whicts whicts
     */
    public static void getCommonColumnWidthWeight(int column, float[] whicts) {
        // Each column gets 100/column percent and the last takes whatever is left, so the weights
        // add to 100: column 3 gives 33.333, 33.333 and 100 - 66.666 = 33.334. The array must hold
        // at least column entries, and column must be positive.
        float oneWeight = 100.0f / column;
        for (int i = 0; i < column - 1; i++) {
            whicts[i] = oneWeight;
        }
        whicts[column - 1] = 100.0f - oneWeight * (column - 1);
    }

    /**
     * 获取屏幕宽度（dp）
     */
    public static int getScreenWith(Context context) {
        return UIUtils.screenWidthDp(context);
    }

    /**
     * 获取图标的宽高占比
     *
     * @param context context
     * @return int
     */
    public static int getShowViewMultiple(Context context) {
        // Without a context the multiple defaults to 1.
        if (context == null) {
            return 1;
        }
        // The grid type is divided by 4 with integer division and floored at 1: 8 gives 2, 12
        // gives 3, and anything below 4 gives 1.
        int showViewMultiple = UIUtils.gridType(context) / 4;
        if (showViewMultiple <= 0) {
            showViewMultiple = 1;
        }
        return showViewMultiple;
    }

    /**
     * 向每个卡片的header、footer添加默认边距
     *
     * @param cardObj   cardObj
     * @param isAlwaysM isAlwaysM
     */
    public static void addHeaderOrFooterMargin(JSONObject cardObj, boolean isAlwaysM) {
        // Header and footer are handled independently, so a card with only one of them gets just
        // that margin.
        addDefaultHeaderMargin(cardObj, isAlwaysM);
        addDefaultFooterMargin(cardObj, isAlwaysM);
    }

    /**
     * 向每个卡片的header添加默认margin
     *
     * @param cardObj   cardObj
     * @param isAlwaysM isAlwaysM
     */
    public static void addDefaultHeaderMargin(JSONObject cardObj, boolean isAlwaysM) {
        // Cards without a header object are left untouched.
        JSONObject header = cardObj.optJSONObject("header");
        if (header != null) {
            int[] margins = new int[4];
            getCommonHeaderMargin(margins, isAlwaysM);
            addDefaultMargin(header, margins);
        }
    }

    /**
     * 向每个卡片的footer添加默认margin
     *
     * @param cardObj   cardObj
     * @param isAlwaysM isAlwaysM
     */
    public static void addDefaultFooterMargin(JSONObject cardObj, boolean isAlwaysM) {
        // The footer is looked up through the constant, while the header uses a literal key.
        JSONObject footer = cardObj.optJSONObject(UIKitConstant.footer);
        if (footer != null) {
            int[] margins = new int[4];
            getCommonFooterMargin(margins, isAlwaysM);
            addDefaultMargin(footer, margins);
        }
    }

    public static void addDefaultMargin(JSONObject cardObj, int[] margin) {
        if (cardObj == null) {
            return;
        }
        // A missing style object is created here but attached to the card only when a margin is
        // actually written.
        JSONObject style = cardObj.optJSONObject("style");
        if (style == null) {
            style = new JSONObject();
        }
        // An existing margin value wins over the default whatever its type, so a second call adds
        // nothing.
        Object margins = style.opt("margin");
        if (margins == null) {
            JSONArray margins1 = new JSONArray();
            margins1.put(margin[0]);
            margins1.put(margin[1]);
            margins1.put(margin[2]);
            margins1.put(margin[3]);
            // On JSONException the error is only logged and nothing is rethrown.
            try {
                style.putOpt("margin", margins1);
                cardObj.putOpt("style", style);
            } catch (JSONException e) {
                LogMaker.getInstance().logError(TAG, "addDefaultMargin JSONException");
            }
        }
    }

    public static void parsePicCorner(int size, JSONArray items, int cornerValue) throws JSONException {
        // size is used as the item count. getJSONObject throws JSONException for an index past the
        // end or a non-object entry, and that exception reaches the caller. Only picView items get
        // cornerRadius, overwriting any value already there.
        for (int i = 0; i < size; i++) {
            JSONObject item = items.getJSONObject(i);
            String type = item.optString(UIKitConstant.TYPE);
            if (!UIKitConstant.picView.equals(type)) {
                continue;
            }
            item.putOpt("cornerRadius", cornerValue);
        }
    }

    /**
     * initHwResource
     *
     * @param context context
     */
    public static void initHwResource(Context context) {
        // Resource dimensions come back in pixels, are truncated to int, then converted to dp.
        // This must run before the margin getters, otherwise marginStart and marginEnd stay 0.
        marginStart = UIUtils.pxToDp(context, (int) context.getResources().getDimension(R.dimen.emui_dimens_max_start));
        marginEnd = UIUtils.pxToDp(context, (int) context.getResources().getDimension(R.dimen.emui_dimens_max_end));
        largeCorner = UIUtils.pxToDp(context, (int) context.getResources().getDimension(R.dimen.emui_corner_radius_large));
        mediumsCorner = UIUtils.pxToDp(context, (int) context.getResources().getDimension(R.dimen.emui_corner_radius_mediums));
    }

    /**
     * 未设置margin时添加默认外边距
     *
     * @param layoutInfo layoutInfo
     */
    public static void updateLastLayoutMargin(LayoutInfo layoutInfo) {
        if (layoutInfo == null) {
            return;
        }
        JsonObject style = layoutInfo.getStyle();
        if (style == null) {
            style = new JsonObject();
        }
        // An existing margin of any shape is left as is, and the method returns before setStyle. A
        // style created above is therefore attached only when the margin is added.
        if (style.has("margin")) {
            return;
        }
        int[] margins = new int[4];
        // Scroll and banner layouts, matched case-insensitively, get zero side margins ([8, 0, 16,
        // 0]). Every other type gets [8, end, 16, start].
        boolean isAlettM = UIKitConstant.ScrollLayout.equalsIgnoreCase(layoutInfo.getLayoutType()) || UIKitConstant.BannerLayout.equalsIgnoreCase(layoutInfo.getLayoutType());
        getLastLayoutMargin(margins, isAlettM);
        JsonArray margins1 = new JsonArray();
        for (int margin : margins) {
            margins1.add(margin);
        }
        style.add("margin", margins1);
        layoutInfo.setStyle(style);
    }

    /**
     * 扩大间距
     *
     * @param layoutInfo layoutInfo
     * @param layoutType layoutType
     */
    public static void updateContentViewGap(LayoutInfo layoutInfo, String layoutType) {
        if (layoutInfo == null || layoutType == null) {
            return;
        }
        // Only contentView layouts, matched case-insensitively, get a vGap of 16, replacing any
        // vGap already there. Other types keep their style unchanged.
        if (UIKitConstant.contentView.equalsIgnoreCase(layoutType)) {
            JsonObject style = layoutInfo.getStyle();
            if (style == null) {
                style = new JsonObject();
            }
            //紧凑样式16dp
            style.addProperty("vGap", 16);
            layoutInfo.setStyle(style);
        }
    }

    /**
     * 修改卡片间距
     *
     * @param layoutInfo layoutInfo
     * @param vGap       间距大小
     */
    public static void updateCardGap(LayoutInfo layoutInfo, int vGap) {
        // Unlike updateContentViewGap, this applies to any layout type and always overwrites vGap.
        if (layoutInfo != null) {
            JsonObject style = layoutInfo.getStyle();
            if (style == null) {
                style = new JsonObject();
            }
            style.addProperty("vGap", vGap);
            layoutInfo.setStyle(style);
        }
    }

    /**
     * 单双图标样式添加类型
     *
     * @param layoutInfo layoutInfo
     * @param layoutType layoutType
     * @param cardInfo   cardInfo
     */

    public static void updateGridTypeLayoutInfo(LayoutInfo layoutInfo, String layoutType, CardInfo cardInfo) {
        if (layoutInfo == null || layoutType == null || cardInfo == null) {
            return;
        }
        CardAttr cardAttr = cardInfo.getAttribute();
        if (cardAttr == null) {
            return;
        }
        // The card's icon size is remapped into typeGridImg, the value compared by
        // getCommonGridImgMargin and getCommonGridImgGap: iconSize 1 becomes 2, 0 becomes 1, and
        // any other value becomes 0.
        int typeGridImg = cardAttr.getIconSize();

        // gridIconView is matched case-sensitively here, unlike in
        // updateSpecialLayoutHeaderOrFooter.
        if (UIKitConstant.gridIconView.equals(layoutType)) {
            JsonObject style = layoutInfo.getStyle();
            if (style == null) {
                style = new JsonObject();
            }
            if (typeGridImg == 1) {
                style.addProperty("typeGridImg", 2);
            } else if (typeGridImg == 0) {
                style.addProperty("typeGridImg", 1);
            } else {
                style.addProperty("typeGridImg", 0);
            }
            layoutInfo.setStyle(style);
        }
    }

    /**
     * 给特殊布局插入header和footer，并删除之前的header和footer（瀑布流，onePlusN , iconGrid）
     *
     * @param floorInfo floorInfo
     * @param pageInfo  pageInfo
     * @param layoutType layoutType
     */
    public static void updateSpecialLayoutHeaderOrFooter(FloorInfo floorInfo, PageInfo pageInfo, String layoutType) {
        if (floorInfo == null || pageInfo == null || layoutType == null) {
            return;
        }
        //StaggeredLayout需要
        boolean isConvert = UIKitConstant.StaggeredLayout.equalsIgnoreCase(floorInfo.getType())
                || UIKitConstant.OnePlusNLayout.equalsIgnoreCase(floorInfo.getType())
                || UIKitConstant.gridIconView.equalsIgnoreCase(layoutType);
        // Staggered and OnePlusN floors are converted by floor type, and icon grids by the passed
        // layout type. All other floors keep their header and footer beans.
        if (!isConvert) {
            return;
        }
        convertHeaderOrFooterToFloorInfo(floorInfo, pageInfo);
    }

    /**
     * 将header和footer拆为FloorInfo
     *
     * @param floorInfo floorInfo
     * @param pageInfo  pageInfo
     */
    private static void convertHeaderOrFooterToFloorInfo(FloorInfo floorInfo, PageInfo pageInfo) {
        if (floorInfo == null || pageInfo == null) {
            return;
        }
        FloorHeader header = floorInfo.getHeader();
        FloorFooter footer = floorInfo.getFooter();
        //没有header和footer，或卡片已处理
        if (header == null && footer == null) {
            return;
        }

        // Both generated rows share these side margins. The header row replaces the bottom value
        // with 0 and the footer row the top value, e.g. before initHwResource [8, 0, 0, 0] and [0,
        // 0, 8, 0].
        int[] margins = new int[4];
        getCommonMargin(margins);

        if (header != null) {
            FloorInfo topChild = new FloorInfo();
            CategoryHeaderData categoryHeaderData = new CategoryHeaderData();
            categoryHeaderData.setType(UIKitConstant.CategoryHeaderView);
            categoryHeaderData.setTitle(header.getTitle());
            categoryHeaderData.setLoadMoreRoute(header.getLoadMoreRoute());
            categoryHeaderData.setCardId(header.getCardId());
            categoryHeaderData.setCardType(header.getCardType());
            // Page ids come from pageInfo, not from the header bean.
            categoryHeaderData.setRelatedPageType(pageInfo.getRelatedPageType());
            categoryHeaderData.setRelatedPageId(pageInfo.getPageId());

            categoryHeaderData.setCardLocation(header.getCardLocation());
            categoryHeaderData.setLayoutType(header.getLayoutType());

            ArrayList<BaseUIData> items = new ArrayList<>();
            items.add(categoryHeaderData);
            topChild.setItems(items);
            topChild.setType(UIKitConstant.OneColumnLayout);

            JsonObject style = new JsonObject();
            JsonArray marginArray = new JsonArray();
            marginArray.add(margins[0]);
            marginArray.add(margins[1]);
            marginArray.add(0);
            marginArray.add(margins[3]);
            style.add("margin", marginArray);
            topChild.setStyle(style);

            // Any existing top child is replaced.
            floorInfo.setTopChild(topChild);
        }

        if (footer != null) {
            FloorInfo bottomChild = new FloorInfo();
            CategoryFooterData categoryFooterData = new CategoryFooterData();
            categoryFooterData.setType(UIKitConstant.CategoryFooterView);
            categoryFooterData.setLoadMoreMethodFlag(footer.getLoadMoreMethodFlag());
            categoryFooterData.setLoadMorePageNo(footer.getLoadMorePageNo());
            categoryFooterData.setLoadMoreRoute(footer.getLoadMoreRoute());
            categoryFooterData.setCardId(footer.getCardId());
            categoryFooterData.setCardType(footer.getCardType());
            categoryFooterData.setRelatedPageType(pageInfo.getRelatedPageType());
            categoryFooterData.setRelatedPageId(pageInfo.getPageId());
            categoryFooterData.setLayoutType(footer.getLayoutType());
            categoryFooterData.setCardLocation(footer.getCardLocation());
            ArrayList<BaseUIData> items = new ArrayList<>();
            items.add(categoryFooterData);
            bottomChild.setItems(items);
            bottomChild.setType(UIKitConstant.OneColumnLayout);

            JsonObject style = new JsonObject();
            JsonArray marginArray = new JsonArray();
            marginArray.add(0);
            marginArray.add(margins[1]);
            marginArray.add(margins[2]);
            marginArray.add(margins[3]);
            style.add("margin", marginArray);
            bottomChild.setStyle(style);

            // Any existing bottom child is replaced. spitOnePlusLayoutFloorInfo also writes
            // bottomChild, so for OnePlusN floors whichever call runs last decides what remains.
            floorInfo.setBottomChild(bottomChild);
        }

        // Clearing both beans makes a repeat call return early at the null check instead of
        // rebuilding the rows.
        floorInfo.setHeader(null);
        floorInfo.setFooter(null);
    }

    /**
     * 单双图标margin样式
     *
     * @param margins    margins
     * @param typeGridImg 单双图样式
     * @param column     列数
     * @param pad        是否是pad
     */

    public static void getCommonGridImgMargin(int[] margins, int typeGridImg, int column, boolean pad, int screenWidth) {
        // On pads only single-image grids (typeGridImg 1) get a computed margin, and only on the
        // start side: half a column width, e.g. 720 / 8 / 2 = 45 with integer division. The top
        // and bottom stay 8 and the end margin becomes 0.
        if (pad) {
            if (typeGridImg == 1) {
                margins[0] = 8;
                margins[1] = 0;
                margins[2] = 8;
                margins[3] = screenWidth / column / 2;
            } else {
                getCommonMargin(margins);
            }
            return;
        }

        // On phones the half-column inset goes on both sides, and only with more than four
        // columns, e.g. screenWidth 360 and 6 columns gives 360 / 6 / 2 = 30 on each side. Every
        // other case falls back to getCommonMargin.
        if (column > 4 && typeGridImg == 1) {
            margins[0] = 8;
            margins[1] = screenWidth / column / 2;
            margins[2] = 8;
            margins[3] = screenWidth / column / 2;
        } else {
            getCommonMargin(margins);
        }

    }

    /**
     * 单双图标添加gap
     *
     * @param gaps       gaps
     * @param typeGridImg 单双图样式
     * @param column     列数
     * @param pad        是否是pad
     */
    public static void getCommonGridImgGap(int[] gaps, int typeGridImg, int column, boolean pad) {
        // Double-image grids (typeGridImg 2) get 24 in slot 0 with five or more columns or on a
        // pad, and every other case gets 0. Slot 1 is 8 in both branches.
        if (typeGridImg == 2 && (column >= 5 || pad)) {
            gaps[0] = 24;
            gaps[1] = 8;
        } else {
            gaps[0] = 0;
            gaps[1] = 8;
        }
    }

    /**
     * 周边边距
     * @return int
     */
    public static int getNextViewShowWidth() {
        return 16;
    }

    /**
     * 布局信息为空、layoutType为空或为正整数时返回true
     *
     * @param layoutInfo
     * @return boolean
     */
    public static boolean isNeedFilter(LayoutInfo layoutInfo) {
        if (layoutInfo == null) {
            return true;
        }
        String layoutType = layoutInfo.getLayoutType();
        if (BaseUtils.isEmpty(layoutType)) {
            return true;
        }
        // A layoutType that is not an integer leaves w at 0 and returns false. Only a positive
        // integer string such as "3" returns true, while "0" or "-2" also return false.
        int w = 0;
        try {

            w = Integer.parseInt(layoutType);
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logDebug(TAG, "isNeedFilter Exception");
        }

        return w > 0;
    }

    /**
     * onePlusN布局列数不大于4时，拆分成一个一plus3和一个N
     *
     * @param column    列数
     * @param pageInfo  pageInfo
     * @param floorInfo floorInfo
     */
    public static void spitOnePlusLayoutFloorInfo(int column, PageInfo pageInfo, FloorInfo floorInfo) {
        if (floorInfo == null || pageInfo == null) {
            return;
        }

        //不是OnePlusN不需要处理
        if (!UIKitConstant.OnePlusNLayout.equalsIgnoreCase(floorInfo.getType())) {
            return;
        }

        //展示列数大于4不需要处理
        if (column > 4) {
            return;
        }

        List<BaseUIData> items = floorInfo.getItems();

        // With three or fewer items there is nothing for the plus-N part, so the floor stays as it
        // is.
        if (items == null || items.size() <= 3) {
            return;
        }

        int start = 3;
        // With 10 items end is 7, so items 3 to 6 move to the bottom child and items 7 to 9 end up
        // in neither list. With 5 items, items 3 and 4 move.
        int end = (items.size() <= MAX_ONE_PLUS_CHILDREN_NUM ? items.size() : MAX_ONE_PLUS_CHILDREN_NUM);
        // subList returns a view backed by items, so both resulting lists share the original
        // list's storage.
        List<BaseUIData> plusNChildrenList = items.subList(start, end);

        FloorInfo plusNFloorInfo = new FloorInfo();
        plusNFloorInfo.setHeader(null);
        plusNFloorInfo.setFooter(null);
        plusNFloorInfo.setPageInfo(pageInfo);
        plusNFloorInfo.setType(UIKitConstant.TwoColumnLayout);
        plusNFloorInfo.setDataId(floorInfo.getDataId());
        plusNFloorInfo.setItems(plusNChildrenList);
        plusNFloorInfo.setBottomChild(null);
        plusNFloorInfo.setTopChild(null);
        plusNFloorInfo.setGroupId(floorInfo.getGroupId());

        int[] margins = new int[4];
        // The bottom floor takes the common side and bottom margins with its top margin zeroed.
        getCommonMargin(margins);

        JsonObject style = new JsonObject();
        JsonArray marginArray = new JsonArray();
        marginArray.add(0);
        marginArray.add(margins[1]);
        marginArray.add(margins[2]);
        marginArray.add(margins[3]);
        style.add("margin", marginArray);
        plusNFloorInfo.setStyle(style);

        // Replaces any bottom child, including a footer row made by
        // convertHeaderOrFooterToFloorInfo.
        floorInfo.setBottomChild(plusNFloorInfo);

        // The original floor keeps only its first three items.
        List<BaseUIData> oneChildrenList = items.subList(0, 3);
        floorInfo.setItems(oneChildrenList);
    }
}
