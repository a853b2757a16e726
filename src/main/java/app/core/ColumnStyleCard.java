/*
 * Configures an equal-width Tangram column card, filling layout defaults into its style JSON and
 * padding its item list to whole rows. parseWith stores the MVHelper it receives and appends
 * placeholder items before passing on to ColumnCard. parseStyle uses that helper to read the
 * screen width, computes margins, paddings, gaps and column weights through LayoutUtils, and gives
 * the completed style to the parent. Screen width stays 0 unless parseWith has stored a helper
 * before parseStyle runs.
 */
package app.core;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.card.ColumnCard;
import com.jallevio.uikit.utils.LayoutUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等分 <p>
 */
public class ColumnStyleCard extends ColumnCard {
    /**
     * Fixed at construction; sizes the column weight array and sets the row length used for
     * placeholder padding.
     */
    private final int columnCount;

    private MVHelper mvHelper;

    public ColumnStyleCard(int columnCount) {
        super(columnCount);
        this.columnCount = columnCount;
    }

    @Override
    public void parseStyle(JSONObject style) {
        // A null style becomes an empty object, so the computed defaults are still filled in.
        JSONObject jsonStyle = style == null ? new JSONObject() : style;

        try {
            // 是否支持默认背景
            boolean isSupportDefaultBg = jsonStyle.optBoolean("isSupportDefaultBg");
            // 内容区域图片展示类型
            int gridImgShowType = jsonStyle.optInt("typeGridImg");
            // 屏幕宽度
            int screenWidth = 0;
            // A failure reading the screen width is logged and leaves it at 0 instead of aborting
            // style parsing.
            try {
                if(mvHelper != null){
                    screenWidth = LayoutUtils.getScreenWith(mvHelper.getVafContext().getContext());
                }
            }catch (Exception e){
                LogMaker.getInstance().logDebug("BaseColumnLayout", "Exception");
            }
            int[] margins = new int[4];
            // A positive typeGridImg selects image-grid margins based on column count and screen
            // width; 0 or an absent key uses the common margins.
            if (gridImgShowType > 0) { // 图片组件margin
                LayoutUtils.getCommonGridImgMargin(margins, gridImgShowType, columnCount, false, screenWidth);
            } else {
                LayoutUtils.getCommonMargin(margins);
            }
            JSONArray marginArray = new JSONArray();
            for (int i = 0; i < 4; i++) {
                marginArray.put(margins[i]);
            }

            // 默认内边距
            int[] paddings = new int[4];
            LayoutUtils.getCommonPadding(paddings, isSupportDefaultBg);
            JSONArray paddingArray = new JSONArray();
            for (int i = 0; i < 4; i++) {
                paddingArray.put(paddings[i]);
            }

            // 设置宽度均分
            float[] widthWeights = new float[columnCount];
            JSONArray colArray = new JSONArray();
            LayoutUtils.getCommonColumnWidthWeight(columnCount, widthWeights);
            for (int i = 0; i < columnCount; i++) {
                colArray.put(widthWeights[i]);
            }

            // 默认水平、垂直间隔
            int[] gaps = new int[2];
            if (gridImgShowType > 0) { // 图片类组件gap
                LayoutUtils.getCommonGridImgGap(gaps, gridImgShowType, columnCount, false);
            } else {
                LayoutUtils.getCommonGap(gaps);
            }
            // Gaps, margin and padding from the incoming style win; computed values fill only keys
            // that are missing.
            boolean hasHGap = jsonStyle.has("hGap");
            boolean hasVGap = jsonStyle.has("vGap");
            if (!hasHGap) {
                jsonStyle.putOpt("hGap", gaps[0]);
            }
            if (!hasVGap) {
                jsonStyle.putOpt("vGap", gaps[1]);
            }

            if (!jsonStyle.has("margin")) {
                jsonStyle.putOpt("margin", marginArray);
            }
            if (!jsonStyle.has("padding")) {
                jsonStyle.putOpt("padding", paddingArray);
            }
            // cols is always replaced by the computed weights, so incoming column widths are
            // discarded.
            jsonStyle.putOpt("aspectRatio", null).putOpt("bgImgUrl", null).putOpt("bgColor", null).putOpt("cols", colArray);
            if (isSupportDefaultBg) { // 支持默认背景
                jsonStyle.putOpt("bgImgUrl", "1");
            }
        } catch (JSONException e) {
            // The error is logged and the partly filled style is still passed to the parent.
            LogMaker.getInstance().logError("BaseColumnLayout", "parseStyle JSONException");
        }
        super.parseStyle(jsonStyle);
    }

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        mvHelper = resolver;
        if (data != null) {
            JSONArray items = data.optJSONArray("items");
            if (items != null) {
                int realCount = items.length();
                // Placeholders are added only when items exist and the last row is partial; the
                // columnCount check also prevents division by zero. Example: 7 items in 3 columns
                // give (7/3+1)*3-7 = 2 EmptyView entries, 9 in total.
                if (realCount > 0 && columnCount > 0 && realCount % columnCount != 0) {
                    int emptyViewCount = (realCount / columnCount + 1) * columnCount - realCount;
                    for (int i = 0; i < emptyViewCount; i++) {
                        JSONObject emptyViewInfo = new JSONObject();
                        try {
                            emptyViewInfo.put("type", "EmptyView");
                            // Entries go into the array inside data, so the caller's JSON changes
                            // and the parent parses the padded list.
                            items.put(emptyViewInfo);
                        } catch (JSONException e) {
                            LogMaker.getInstance().logError("BaseColumnLayout", "addEmptyView JSONException");
                        }
                    }
                }

            }
        }
        super.parseWith(data, resolver);
    }
}
