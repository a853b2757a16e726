/*
 * Adapts a Tangram one-plus-N card to app-wide spacing and a custom row layout. While parsing, the
 * item list is capped at seven entries. The first item's ratios are zeroed, and every item gets a
 * margin built from half the common gap. The style parse fills in a default card margin when the
 * data has none. convertLayoutHelper then turns the parsed cells and ColumnStyle into a
 * RatioRowLayoutHelper.
 */
package app.core;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.card.OnePlusNCard;
import com.tmall.wireless.tangram.structure.style.ColumnStyle;
import com.jallevio.uikit.utils.LayoutUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnePlusNLayoutCard
    extends OnePlusNCard
{
    private static final float[] EMPTY_COLS = new float[0];
    /**
     * Screen-width multiple from LayoutUtils, set on each parseWith; 1 selects the single-column
     * margin pattern and anything above 1 the two-column one.
     */
    private int columns;

    /**
     * Chooses between two bottom-margin rules for the first item and the single-column items in
     * parseWith.
     */
    private boolean alignLeading = true;

    /**
     * A null object is replaced by a new one so a margin can still be added. An existing "margin"
     * key is kept as is; otherwise the four values LayoutUtils.getCommonMargin writes into the
     * array become a JSON array.
     */
    private static JSONObject addDefaultMargin(JSONObject data) {
        if (data == null) {
            data = new JSONObject();
        }
        try {
            if (!data.has("margin")) {
                int[] array = new int[4];
                LayoutUtils.getCommonMargin(array);
                JSONArray margins = new JSONArray();
                for (int i = 0; i < 4; i++) {
                    margins.put(array[i]);
                }
                data.putOpt("margin", margins);
            }
        } catch (RuntimeException runtimeException) {
            LogMaker.getInstance().logError("OnePlusNLayout", "addCustomStyle RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError("OnePlusNLayout", "addCustomStyle error");
        }
        return data;
    }

    /**
     * Left empty so no separate header cell is parsed from the card data; header and footer come
     * from the cells' display values in convertLayoutHelper instead.
     */
    @Override
    public void parseHeaderCell(MVHelper mvHelper, JSONObject data) {
    }

    @Override
    public void parseFooterCell(MVHelper mvHelper, JSONObject data) {
    }

    @Override
    public void parseStyle(JSONObject data) {
        super.parseStyle(addDefaultMargin(data));
    }

    @Override
    public LayoutHelper convertLayoutHelper(LayoutHelper reuse) {
        // A reused helper of the same type is updated in place; any other helper is replaced by a
        // new one.
        RatioRowLayoutHelper urlLog;
        if (reuse instanceof RatioRowLayoutHelper) {
            urlLog = (RatioRowLayoutHelper) reuse;
        } else {
            urlLog = new RatioRowLayoutHelper();
        }
        urlLog.setItemCount(this.mCells.size());
        // With one cell only the header flag can be set; with two or more the first and last cells
        // decide header and footer, each only when their display param is "block". With no cells
        // both flags keep their previous values.
        if (this.mCells.size() == 1) {
            urlLog.setHasHeader("block".equalsIgnoreCase(this.mCells.get(0).optStringParam("display")));
            urlLog.setHasFooter(false);
        } else if (this.mCells.size() >= 2) {
            urlLog.setHasHeader("block".equalsIgnoreCase(this.mCells.get(0).optStringParam("display")));
            urlLog.setHasFooter("block".equalsIgnoreCase(this.mCells.get(this.mCells.size() - 1)
                    .optStringParam("display")));
        }
        if (this.style instanceof ColumnStyle) {
            ColumnStyle columnStyle = (ColumnStyle) this.style;
            // The column ratios are copied so the helper does not share the style's array; missing
            // or empty cols give an empty array.
            if (!(columnStyle.cols == null || columnStyle.cols.length <= 0)) {
                urlLog.columnRatios = Arrays.copyOf(columnStyle.cols, columnStyle.cols.length);
            } else {
                urlLog.columnRatios = Arrays.copyOf(EMPTY_COLS, EMPTY_COLS.length);
            }
            if (!Float.isNaN(this.style.aspectRatio)) {
                urlLog.setAspectRatio(this.style.aspectRatio);
            }
            float[] rows;
            // When row ratios exist, the first row's ratio is written straight to aspectRatio,
            // replacing any value set just above.
            if (!(columnStyle.rows == null || columnStyle.rows.length <= 0)) {
                rows = columnStyle.rows;
                urlLog.aspectRatio = rows[0];
            }

            urlLog.setBgColor(columnStyle.bgColor);
            // Tangram keeps margins and padding as top, right, bottom, left, while vlayout's
            // setters take left, top, right, bottom, hence this index order.
            urlLog.setMargin(this.style.margin[3], this.style.margin[0],
                    this.style.margin[1], this.style.margin[2]);
            urlLog.setPadding(this.style.padding[3], this.style.padding[0],
                    this.style.padding[1], this.style.padding[2]);

        }
        return urlLog;
    }


    /**
     * Caps the items at seven, clears the first item's ratios and gives each item
     * a margin built from the common gap before the default parsing runs.
     */
    @Override
    public void parseWith(JSONObject data, MVHelper service) {
        // Read before the margin loop, which branches on it.
        this.columns = LayoutUtils.getShowViewMultiple(service.getVafContext().getContext());
        if (data != null) {
            try {
                JSONArray children = data.getJSONArray("items");
                // Trailing entries are dropped until seven remain, so a ten-item list keeps items
                // 0 to 6.
                while (children.length() > 7) {
                    children.remove(children.length() - 1);
                }
            } catch (JSONException e) {
                LogMaker.getInstance().logDebug("OnePlusNLayout", "removeMoreChildren error");
            }
        }
        if (data != null) {
            try {
                // A missing or non-array "items" throws JSONException, which only logs and leaves
                // the data as it was.
                JSONArray children = data.getJSONArray("items");
                if (children.length() > 0) {
                    JSONObject first = (JSONObject) children.get(0);
                    first.putOpt("xRatio", 0);
                    first.putOpt("yRatio", 0);
                }
            } catch (JSONException e) {
                LogMaker.getInstance().logDebug("OnePlusNLayout", "removeMoreChildren error");
            }
        }
        if (data != null) {
            try {
                JSONArray items = data.getJSONArray("items");
                if (items != null) {
                    int item = items.length();
                    // Margins are only written when there are at least two items; each item's
                    // existing "style" object is replaced by one holding just the margin.
                    if (item > 1) {
                        int[] gap = new int[2];
                        LayoutUtils.getCommonGap(gap);
                        // Halving the gap lets the margins of two neighbouring items add up to the
                        // full gap, for example a gap of 20 by 16 gives xGap 10 and yGap 8.
                        int xGap = gap[0] / 2;
                        int yGap = gap[1] / 2;
                        for (int idx = 0; idx < item; idx++) {
                            JSONObject style = (JSONObject) items.get(idx);
                            JSONObject styleJO = new JSONObject();
                            JSONArray jsonarray = new JSONArray();
                            // Margin arrays are top, right, bottom, left; the first item gets only
                            // a right margin of xGap, plus a bottom yGap when alignLeading is
                            // false, columns is 1 and there are more than three items.
                            if (idx == 0) {
                                jsonarray.put(0);
                                jsonarray.put(xGap);
                                if (this.alignLeading) {
                                    jsonarray.put(0);
                                } else if (this.columns == 1 && item > 3) {
                                    jsonarray.put(yGap);
                                } else {
                                    jsonarray.put(0);
                                }
                                jsonarray.put(0);
                            } else if (this.columns > 1) {
                                jsonarray.put(idx % 2 == 0 ? yGap : 0);
                                jsonarray.put(item - 1 - idx - idx % 2 > 0 ? xGap : 0);
                                jsonarray.put(idx % 2 == 0 ? 0 : yGap);
                                jsonarray.put(xGap);
                            } else {
                                // Single-column pattern, traced with four items and gaps 10 and 8
                                // with alignLeading set: item 1 gets [0, 0, 8, 10], item 2 [8, 0,
                                // 0, 10] and item 3 [8, 10, 8, 0].
                                jsonarray.put(idx == 1 ? 0 : yGap);
                                jsonarray.put(idx % 2 != 0 && idx > 2 ? xGap : 0);
                                if (this.alignLeading) {
                                    jsonarray.put(idx % 2 != 0 ? yGap : 0);
                                } else {
                                    jsonarray.put(item - 1 - idx >= 2 ? yGap : 0);
                                }
                                jsonarray.put(idx % 2 != 0 && idx > 2 ? 0 : xGap);
                            }
                            try {
                                styleJO.putOpt("margin", jsonarray);
                                style.putOpt("style", styleJO);
                            } catch (JSONException e) {
                                LogMaker.getInstance()
                                        .logDebug("OnePlusNLayout", "addFirstChildMargin ERROR");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                LogMaker.getInstance().logDebug("OnePlusNLayout", "addChildrenMargin ERROR");
            }
        }
        // Runs after all three edits, so the default parsing sees the trimmed items, zeroed ratios
        // and new margins; null data is passed on unchanged.
        super.parseWith(data, service);
    }
}
