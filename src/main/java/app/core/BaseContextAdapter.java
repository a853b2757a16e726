/*
 * Base for list adapters that keep a Context and report each position as both item and id. Two
 * static helpers serve subclasses: one counts items across two lists, the other binds a price and
 * an optional struck-through original price.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.List;

public abstract class BaseContextAdapter extends BaseAdapter {
    public Context context;

    public BaseContextAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Null or empty lists count as zero, e.g. sizes 3 and null give 3.
     */
    protected static int countItems(List first, List second) {
        int size = 0;
        if (!BaseUtils.isListEmpty(first)) {
            size = first.size();
        }
        if (!BaseUtils.isListEmpty(second)) {
            size += second.size();
        }
        return size;
    }

    public static void bindPriceViews(TextView priceView, TextView originalPriceView, BigDecimal price, BigDecimal originalPrice) {
        double priceValue = price != null ? price.doubleValue() : 0.0D;
        double originalPriceValue = originalPrice != null ? originalPrice.doubleValue() : 0.0D;
        UIUtils.setContentAndVisibility(priceView, CoinUtils.getCoin(priceValue, "#######.##"));
        // Null prices become zero first; the original price is hidden when it equals the price or
        // is zero, e.g. 99 and 99 hides it, while 79 with 99 shows 99 struck through.
        if ((originalPriceValue == priceValue) || (originalPriceValue == 0.0D)) {
            originalPriceView.setVisibility(View.GONE);
            return;
        }
        UIUtils.setContentAndVisibility(originalPriceView, CoinUtils.getCoin(originalPriceValue, "#######.##"));
        // ORs in the strike-through flag so the paint's other flags are kept.
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
