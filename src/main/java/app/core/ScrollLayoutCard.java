/*
 * Collapses all cells parsed for a card into one horizontally scrolling cell, so the layout only
 * ever sees zero or one item. parseWith stores the helper and the length of "items", lets the
 * superclass parse, then builds the scroll cell and moves the parsed cells into it. Header and
 * footer are attached to the scroll cell instead of the card. parseStyle uses the stored helper
 * and item count to work out page width, margins and gaps, writes them back into the style and
 * copies the result onto the scroll cell.
 */
package app.core;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.cell.LinearScrollCell;
import com.jallevio.uikit.utils.LayoutUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card that wraps all of its cells into a single horizontally scrolling cell.
 */
public class ScrollLayoutCard extends Card {

    /**
     * The one cell that holds every child cell plus header and footer; it is created once in the
     * constructor and reused by each parse.
     */
    private LinearScrollCell scrollCell;

    /**
     * Set by parseWith and used by parseStyle to reach a Context for the screen width, so
     * parseStyle depends on parseWith having stored it first.
     */
    private MVHelper vafHelper;

    /**
     * Length of the "items" array. It keeps its previous value, 0 at first, when the array is
     * missing. It decides whether room is left for a peek at the next item and whether hGap is
     * forced to 0.
     */
    private int itemCount;

    /**
     * Read from baseNumPerScreen and clamped to at least 1, so the page width divisions never
     * divide by zero.
     */
    private int itemsPerScreen;

    public ScrollLayoutCard() {
        scrollCell = new WrapContentScrollCell();
    }

    @Override
    public void parseWith(JSONObject data,MVHelper helper) {
        vafHelper = helper;
        if (data != null) {
            try {
                // Stored before super.parseWith, so itemCount is already set if that call reaches
                // parseStyle. A missing or non-array "items" only logs an error.
                itemCount = data.getJSONArray("items").length();
            } catch (JSONException ignored) {
                String message = "parseWith JSONException";
                String tag = "ScrollLayout";
                LogMaker.getInstance().logError(tag,message);
            }
        }
        super.parseWith(data,helper);
        JSONObject cellData = new JSONObject();
        try {
            // The wrapper cell is parsed with type -3 and carries the card id as its bizId.
            cellData.put("type",-3);
            cellData.put("bizId",id);
            helper.parseCell(scrollCell,cellData);
            // Cells are moved only when some were parsed. The card's list then becomes a
            // single-element list holding the scroll cell.
            if (!super.getCells().isEmpty()) {
                scrollCell.cells.addAll(super.getCells());
                super.setCells(Collections.singletonList(scrollCell));
            }
        } catch (Exception e) {
            String tag = "ScrollLayout";
            StringBuilder builder = new StringBuilder().append("parseWith error = ");
            String text = builder.append(e.getMessage()).toString();
            String message = text == null ? "" : text;
            LogMaker.getInstance().logError(tag,message);
            // Any failure clears the card through the override below, which also sends a data
            // change notification.
            setCells(null);
        }
    }

    @Override
    public void parseHeaderCell(MVHelper helper,JSONObject headerData) {
        // The header goes onto the scroll cell at position 0. An invalid header gets no parent, id
        // or extras.
        scrollCell.mHeader = createCell(this,helper,headerData,serviceManager,false);
        if (scrollCell.mHeader.isValid()) {
            scrollCell.mHeader.parent = this;
            scrollCell.mHeader.parentId = id;
            scrollCell.mHeader.pos = 0;
            try {
                scrollCell.mHeader.extras.put("index",scrollCell.mHeader.pos);
                scrollCell.mHeader.extras.putOpt("isScrollView",true);
            } catch (JSONException e) {
                String tag = "ScrollLayout";
                StringBuilder builder = new StringBuilder().append("parseHeaderCell error = ");
                String text = builder.append(e.getMessage()).toString();
                String message = text == null ? "" : text;
                LogMaker.getInstance().logError(tag,message);
            }
        }

    }

    @Override
    public void parseFooterCell(MVHelper helper,JSONObject footerData) {
        scrollCell.mFooter = createCell(this,helper,footerData,serviceManager,false);
        if (scrollCell.mFooter.isValid()) {
            scrollCell.mFooter.parent = this;
            scrollCell.mFooter.parentId = id;
            // The footer follows the cells and moves up one when a valid header takes position 0.
            // For example, a valid header and a getCells() size of 3 give pos 4.
            scrollCell.mFooter.pos = scrollCell.mHeader.isValid() ? this.getCells().size() + 1 : this.getCells().size();
            try {
                scrollCell.mFooter.extras.put("index",scrollCell.mFooter.pos);
                scrollCell.mFooter.extras.putOpt("isScrollView",true);
            } catch (JSONException ignored) {
                String message = "parseFooterCell JSONException";
                String tag = "ScrollLayout";
                LogMaker.getInstance().logInfo(tag,message);
            }
        }

    }

    @Override
    public void setCells(List<BaseCell> cells) {
        // A non-empty list is wrapped into the scroll cell. A null or empty list clears the card.
        // Both paths notify a data change.
        if (cells != null && !cells.isEmpty()) {
            scrollCell.setCells(cells);
            super.setCells(Collections.singletonList(scrollCell));
        } else {
            super.setCells(null);
        }

        this.notifyDataChange();
    }

    @Override
    public void parseStyle(JSONObject stylesObject) {
        JSONObject style;
        if (stylesObject == null) {
            style = new JSONObject();
        } else {
            style = stylesObject;
        }
        itemsPerScreen = style.optInt("baseNumPerScreen");
        if (itemsPerScreen <= 0) {
            itemsPerScreen = 1;
        }
        int typeGridImg = style.optInt("typeGridImg");
        int width = LayoutUtils.getScreenWith(vafHelper.getVafContext().getContext());
        int[] margin = new int[4];
        int[] gap = new int[2];
        // A positive typeGridImg selects grid-image margins and gaps, which depend on the type,
        // the per-screen count and the screen width. Otherwise common values are used. margin is
        // read as index 3 for left and index 1 for right.
        if (typeGridImg > 0) {
            LayoutUtils.getCommonGridImgMargin(margin,typeGridImg,itemsPerScreen,true,width);
            LayoutUtils.getCommonGridImgGap(gap,typeGridImg,itemsPerScreen,true);
        } else {
            LayoutUtils.getCommonMargin(margin);
            LayoutUtils.getCommonGap(gap);
        }

        int marginLeft = margin[3];
        int marginRight = margin[1];
        int horizontalGap = gap[0];
        int perScreen = itemsPerScreen;
        int sc = LayoutUtils.getNextViewShowWidth();
        int pageWidth;
        int fewerItems;
        // when there are more items than fit on one screen, leave room for a peek at the next item
        fewerItems = itemCount <= perScreen ? 1 : 0;
        // Type 1 splits the full width. Type 2 subtracts the left margin, the right margin only
        // when all items fit, and the gaps between items. Other types subtract the peek width sc
        // and perScreen gaps when items overflow. Example: width 1080, marginLeft 30, sc 60, gap
        // 20, perScreen 3 and itemCount 5 give (1080-30-60-60)/3 = 310.
        if (typeGridImg == 1) {
            pageWidth = width / perScreen;
        } else if (typeGridImg == 2) {
            pageWidth = (width - marginLeft - (fewerItems == 0 ? 0 : marginRight) - horizontalGap * (perScreen - 1)) / perScreen;
        } else {
            pageWidth = (width - marginLeft - (fewerItems == 0 ? sc : marginRight) - horizontalGap * (fewerItems != 0 ? perScreen - 1 : perScreen)) / perScreen;
        }


        try {
            if (!style.has("hGap")) {
                style.putOpt("hGap",gap[0]);
            }

            // A single item gets no gap, even when the style set hGap.
            if (itemCount == 1) {
                style.putOpt("hGap",0);
            }

            // Top and bottom margins stay on the card. Left and right are zeroed there and moved
            // to scrollMarginLeft and scrollMarginRight, so the horizontal inset applies inside
            // the scroll cell.
            if (!style.has("margin")) {
                JSONArray margins = new JSONArray();
                margins.put(margin[0]);
                margins.put(0);
                margins.put(margin[2]);
                margins.put(0);
                style.putOpt("margin",margins);
                style.putOpt("scrollMarginLeft",margin[3]);
                style.putOpt("scrollMarginRight",margin[1]);
            } else {
                JSONArray margins = style.getJSONArray("margin");
                JSONArray ma = new JSONArray();
                ma.put(margins.get(0));
                ma.put(0);
                ma.put(margins.get(2));
                ma.put(0);
                style.putOpt("margin",ma);
                // A side given as 0 falls back to the computed margin. A margin array shorter than
                // four entries throws JSONException, which is caught below.
                int left = margins.getInt(3);
                int right = margins.getInt(1);
                if (left == 0) {
                    left = margin[3];
                }

                if (right == 0) {
                    right = margin[1];
                }

                style.putOpt("scrollMarginLeft",left);
                style.putOpt("scrollMarginRight",right);
            }

            // These three keys are always written, replacing any values the style supplied.
            style.putOpt("pageHeight",-2).putOpt("pageWidth",pageWidth).putOpt("hasIndicator",false);
        } catch (JSONException e) {
            String message = "addScrollStyle error";
            String tag = "ScrollLayout";
            LogMaker.getInstance().logError(tag,message);
        }

        // The superclass parses the amended style first. Values read through optStringParam come
        // from that parse, while the rest are read straight from the style object.
        super.parseStyle(style);
        scrollCell.pageWidth = Style.parseSize(this.optStringParam("pageWidth"),0);
        scrollCell.pageHeight = Style.parseSize(this.optStringParam("pageHeight"),0);
        scrollCell.defaultIndicatorColor = parseColorOrDefault(this.optStringParam("defaultIndicatorColor"),LinearScrollCell.DEFAULT_DEFAULT_INDICATOR_COLOR);
        scrollCell.indicatorColor = parseColorOrDefault(this.optStringParam("indicatorColor"),LinearScrollCell.DEFAULT_INDICATOR_COLOR);
        if (style.has("hasIndicator")) {
            scrollCell.hasIndicator = style.optBoolean("hasIndicator");
        }

        scrollCell.indicatorHeight = Style.parseSize(this.optStringParam("indicatorHeight"),LinearScrollCell.DEFAULT_INDICATOR_HEIGHT);
        scrollCell.indicatorWidth = Style.parseSize(this.optStringParam("indicatorWidth"),LinearScrollCell.DEFAULT_INDICATOR_WIDTH);
        scrollCell.defaultIndicatorWidth = Style.parseSize(this.optStringParam("defaultIndicatorWidth"),LinearScrollCell.DEFAULT_DEFAULT_INDICATOR_WIDTH);
        scrollCell.indicatorMargin = Style.parseSize(this.optStringParam("indicatorMargin"),LinearScrollCell.DEFAULT_INDICATOR_MARGIN);
        if (style.has("footerType")) {
            scrollCell.footerType = style.optString("footerType");
        }

        // An empty or unparseable bgColor gives 0.
        scrollCell.bgColor = parseColorOrDefault(style.optString("bgColor"),0);
        scrollCell.retainScrollState = style.optBoolean("retainScrollState",true);
        scrollCell.scrollMarginLeft = Style.parseSize(style.optString("scrollMarginLeft"),0);
        scrollCell.scrollMarginRight = Style.parseSize(style.optString("scrollMarginRight"),0);
        scrollCell.hGap = Style.parseSize(this.optStringParam("hGap"),0);
        scrollCell.vGap = Style.parseSize(this.optStringParam("vGap"),0);
        scrollCell.maxRows = style.optInt("maxRows",1);
        scrollCell.maxCols = style.optInt("maxCols",0);
    }

    // parses a color string, falling back to the default when it is empty or invalid
    private static int parseColorOrDefault(final String color,int defaultValue) {
        // An empty string returns the default without parsing. Color.parseColor throws on unknown
        // formats, and that is caught to return the default as well.
        int ret = defaultValue;
        if (TextUtils.isEmpty(color)) {
            return defaultValue;
        } else {
            try {
                ret = Color.parseColor(color);
            } catch (Exception e) {
                ret = defaultValue;
            }

            return ret;
        }
    }

    @Override
    public LayoutHelper convertLayoutHelper(LayoutHelper helper) {
        // The incoming helper is ignored. The item count is the card's cell count, which setCells
        // keeps at 0 or 1. The aspect ratio is applied only when a style exists and its ratio is
        // not NaN.
        SingleLayoutHelper scrollLayout = new SingleLayoutHelper();
        scrollLayout.setItemCount(getCells().size());
        if (style != null && !Float.isNaN(style.aspectRatio)) {
            scrollLayout.setAspectRatio(style.aspectRatio);
        }
        return scrollLayout;
    }

}
