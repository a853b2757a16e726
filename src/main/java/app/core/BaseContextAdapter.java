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

    /**
     * Returns the boxed position, not backing data.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * A null or empty list counts as zero; e.g. sizes 3 and null give 3.
     */
    protected static int countItems(List list1, List list2) {
        int size = 0;
        if (!BaseUtils.isListEmpty(list1)) {
            size = list1.size();
        }
        if (!BaseUtils.isListEmpty(list2)) {
            size += list2.size();
        }
        return size;
    }

    /**
     * Null prices count as 0. The second price is struck through, and hidden when it equals the
     * first or is 0.
     */
    public static void bindPriceViews(TextView textView1, TextView textView2, BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        double d1 = bigDecimal1 != null ? bigDecimal1.doubleValue() : 0.0D;
        double d2 = bigDecimal2 != null ? bigDecimal2.doubleValue() : 0.0D;
        UIUtils.setContentAndVisibility(textView1, CoinUtils.getCoin(d1, "#######.##"));
        if ((d2 == d1) || (d2 == 0.0D)) {
            textView2.setVisibility(View.GONE);
            return;
        }
        UIUtils.setContentAndVisibility(textView2, CoinUtils.getCoin(d2, "#######.##"));
        textView2.getPaint().setFlags(textView2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
