/*
 * Opens the first non-empty link the clicked cell carries, trying its link parameters in a fixed
 * order; a cell with none of them does nothing.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

/**
 * Click support for cells whose view hands the click to the cell: opens the cell's link.
 */
public class TangramClickSupport extends SimpleClickSupport {
    /**
     * Tried in this order: a cell with both actionUrl and actonUrl opens actionUrl, and actonUrl
     * is used only when the two keys before it are empty.
     */
    private static final String[] LINK_KEYS = {"actionLinks", "actionUrl", "actonUrl"};

    public TangramClickSupport() {
        setOptimizedMode(true);
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        for (String key : LINK_KEYS) {
            String url = cell.optStringParam(key);
            if (!TextUtils.isEmpty(url)) {
                JumpActivityUtils.startActivityByUrl(targetView.getContext(), url);
                return;
            }
        }
    }
}
