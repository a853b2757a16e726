/*
 * Configures a Tangram banner card from JSON by rewriting its style before the base card parses
 * it. parseWith stores the helper and the item count first, because parseStyle reads both.
 * parseStyle then moves vertical spacing into padding, fills in defaults for the gap and the
 * number of items per screen, and derives the page ratio and scroll margins from the screen width.
 * It also sets infinite looping and auto-scroll. The auto-scroll flag computed in parseStyle is
 * copied into the first cell's extras once the base parse has finished.
 */
package app.core;

import android.content.res.Resources;

import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.card.BannerCard;
import com.jallevio.uikit.utils.LayoutUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerLayout extends BannerCard {
    /**
     * Set in parseWith; parseStyle reads it to get the VAF context, so parseWith must run first.
     */
    private MVHelper helper;
    /**
     * Number of banner items, never below 1 after parseWith; it caps numPerScreen and decides
     * autoScroll.
     */
    private int itemCount = 1;
    private boolean autoScroll;

    @Override
    public void parseStyle(JSONObject style) {
        // A null style is swapped for an empty object, so all of the default branches below apply.
        if (style == null) {
            style = new JSONObject();
        }
        try {
            boolean container = style.has("margin");
            boolean content = style.has("padding");
            // The casts below need every padding and margin entry to be stored as an Integer.
            JSONArray stylePadding = content ? style.getJSONArray("padding") : new JSONArray(new int[]{0, 0, 0, 0});
            JSONArray styleMargin = null;
            // With no margin given, the margin is all zeros and the common margin's top and bottom
            // are added to the padding. Its left and right are zeroed first, so the sides get
            // nothing.
            if (!container) {
                int[] margins = new int[]{0, 0, 0, 0};
                styleMargin = new JSONArray();
                int[] commonMargin = new int[4];
                LayoutUtils.getCommonMargin(commonMargin);
                // 左边距 右边距
                commonMargin[1] = 0;
                commonMargin[3] = 0;
                for (int i = 0; i < 4; i++) {
                    styleMargin.put(margins[i]);
                    stylePadding.put(i, ((Integer) stylePadding.get(i)).intValue() + commonMargin[i]);
                }
            } else {
                // With a margin given, the margin's top and bottom (indices 0 and 2) are added to
                // the padding and then zeroed, so vertical spacing lives only in the padding.
                styleMargin = style.getJSONArray("margin");
                stylePadding.put(0, ((Integer) styleMargin.get(0)).intValue() + ((Integer) stylePadding.get(0)).intValue());
                stylePadding.put(2, ((Integer) styleMargin.get(2)).intValue() + ((Integer) stylePadding.get(2)).intValue());
                styleMargin.put(0, 0);
                styleMargin.put(2, 0);
            }
            style.putOpt("padding", stylePadding);
            style.putOpt("margin", styleMargin);

            // 解析可视item的数量和间距
            int[] bannerGap = new int[2];
            LayoutUtils.getBannerGap(bannerGap);
            int hGap = bannerGap[0];
            // The common banner gap is used unless the style sets hGap; either way hGap holds the
            // value used for the width maths.
            if (!style.has("hGap")) {
                //如果没有在vlayout中配置就使用通用的
                style.putOpt("hGap", bannerGap[0]);
            } else {
                hGap = style.optInt("hGap");
            }

            int numPerScreen = 1;
            // Without a VAF context and without a numPerScreen in the style, the count stays at 1.
            if (!style.has("numPerScreen")) {
                if (helper.getVafContext() != null) {
                    numPerScreen = LayoutUtils.getShowViewMultiple(helper.getVafContext().getContext());
                }

            } else {
                numPerScreen = style.optInt("numPerScreen");
            }

            // Auto-scroll only makes sense with more than one item.
            autoScroll = itemCount > 1;

            // 计算cell的宽度
            int screenWidth = helper.getVafContext() != null
                    ? LayoutUtils.getScreenWith(helper.getVafContext().getContext())
                    : Resources.getSystem().getConfiguration().screenWidthDp;
            // Clamped so that, for example, two items with numPerScreen 3 show two per screen.
            numPerScreen = numPerScreen > itemCount ? itemCount : numPerScreen;
            // Example: width 1080, hGap 24, two per screen gives (2+1)/2=1, so 1080 minus 48,
            // divided by 2, is 516. The page ratio is then 516/1080, about 0.478.
            int totalW = (screenWidth - ((numPerScreen + 1) / 2) * 2 * hGap) / numPerScreen;
            float pageRatio = ((float) totalW) / screenWidth;
            style.putOpt("pageRatio", pageRatio);

            int halfW = totalW / 2;

            // 每屏个数为偶数时，额外偏移半个cell宽度
            int offset = (numPerScreen + 1) % 2 != 0 ? halfW : 0;
            int marginLeft = hGap + offset;
            style.putOpt("scrollMarginLeft", marginLeft);
            style.putOpt("scrollMarginRight", -marginLeft);

            int delay = 5000;
            // Infinite looping is always on, and autoScroll is given the delay value rather than a
            // boolean.
            style.putOpt("infinite", true).putOpt("autoScroll", delay);
        } catch (JSONException e) {
            // On a JSON error the style is still passed to the base class, possibly only partly
            // rewritten.
            LogMaker.getInstance().logError("BannerLayout", "parseStyle JSONException");
        }
        super.parseStyle(style);
    }

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        this.helper = helper;
        if (data != null) {
            try {
                // If items is missing, the exception is logged and itemCount keeps its previous
                // value.
                itemCount = data.getJSONArray("items").length();
            } catch (JSONException e) {
                LogMaker.getInstance().logError("BannerLayout", "parseWith JSONException");
            }
        }
        // An empty items array becomes 1, so the clamp and division in parseStyle never see zero
        // items.
        if (itemCount <= 0) {
            itemCount = 1;
        }
        super.parseWith(data, helper);
        try {
            // After parsing, the card's only cell is the banner cell.
            if (!getCells().isEmpty()) {
                // autoScroll was set by parseStyle during the base parse; this copies it into the
                // cell so the view can read it.
                getCells().get(0).extras.put("setAutoScroll", autoScroll);
            }
        } catch (JSONException e) {
            LogMaker.getInstance().logError("BannerLayout", "parseWith JSONException");
        }
    }

    @Override
    public void parseHeaderCell(MVHelper resolver, JSONObject data) {
        // There may be no header; the footer is handled the same way. The flag is put into the
        // data that becomes the header cell's extras.
        if (data != null) {
            try {
                // The header data is marked as a scroll view before the base class builds the
                // header cell.
                data.putOpt("isScrollView", true);
            } catch (JSONException e) {
                LogMaker.getInstance().logError("BannerLayout", "parseHeaderCell ERROR");
            }
        }
        super.parseHeaderCell(resolver, data);
    }

    @Override
    public void parseFooterCell(MVHelper resolver, JSONObject data) {
        if (data != null) {
            try {
                // Same marking as the header; a null footer is passed through unchanged.
                data.putOpt("isScrollView", true);
            } catch (JSONException e) {
                LogMaker.getInstance().logError("BannerLayout", "parseHeaderCell ERROR");
            }
        }
        super.parseFooterCell(resolver, data);
    }
}
