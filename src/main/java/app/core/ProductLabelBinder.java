/*
 * Fills product labels on order views. updateTaxViews first hides both tax labels, then, unless
 * the stored DISPLAY_MISC_TAX setting is "0", shows one label per matching tax type with its name
 * and formatted total. setStockStatusText maps a numeric stock status to a message string or hides
 * the view.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.vmalldata.bean.CopyTax;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmallpay.R;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.List;

public final class ProductLabelBinder {

    public static void updateTaxViews(List<CopyTax> data, TextView taxCopy, TextView taxEco) {
        taxCopy.setVisibility(View.GONE);
        taxEco.setVisibility(View.GONE);
        // A missing setting reads as the empty string, which is not "0", so labels are shown by
        // default.
        if (!TextUtils.equals(SharedPerformanceManager.newInstance().getString("DISPLAY_MISC_TAX", ""), "0")) {
            bindTaxLabels(data, taxCopy, taxEco);
        }
    }

    private static void bindTaxLabels(List<CopyTax> data, TextView copyTaxView, TextView ecoTaxView) {
        // A null or empty list leaves both views hidden, as updateTaxViews set them.
        if (!BaseUtils.isListEmpty(data)) {
            for (CopyTax item : data) {
                // When several items share a tax type, the last one's text wins, since each match
                // overwrites the view.
                if(TextUtils.equals(item.getTaxType(), "copy_tax")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(item.getTaxTypeName());
                    sb.append(" ");
                    // The pattern prints at most two decimal places and drops trailing zeros, so
                    // 3.50 becomes 3.5.
                    sb.append(CoinUtils.getCoin(item.getTotalTaxAmount(), "######.##"));
                    copyTaxView.setText(sb.toString());
                    copyTaxView.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(item.getTaxType(), "eco_tax")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(item.getTaxTypeName());
                    sb.append(" ");
                    sb.append(CoinUtils.getCoin(item.getTotalTaxAmount(), "######.##"));
                    ecoTaxView.setText(sb.toString());
                    ecoTaxView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static void setStockStatusText(Context context, TextView stockView, int stockStatus) {
        // Status 0 hides the view; 1, 9 and 10 share the not-in-sale text; 2 and 6 have their own
        // texts. Any other value returns early and leaves the view's text and visibility as they
        // were.
        if (stockStatus != 0) {
            if (stockStatus != 1) {
                if (stockStatus == 2) {
                    stockView.setText(context.getResources().getString(R.string.order_confirm_prd_disable_invalid_gift));
                    stockView.setVisibility(View.VISIBLE);
                    return;
                }
                if (stockStatus == 6) {
                    stockView.setText(context.getResources().getString(R.string.out_of_stock));
                    stockView.setVisibility(View.VISIBLE);
                    return;
                }
                if (!(stockStatus == 9 || stockStatus == 10)) {
                    return;
                }
            }
            stockView.setText(context.getResources().getString(R.string.order_confirm_prd_disable_not_in_sale));
            stockView.setVisibility(View.VISIBLE);
            return;
        }
        stockView.setVisibility(View.GONE);
    }
}
