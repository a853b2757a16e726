/*
 * Fills text views for tax lines and product status. showTaxes shows copy and eco tax lines from a
 * tax list, and showStatus maps a status code to a message or hides the view.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.order.R;
import com.android.vmalldata.bean.CopyTax;
import com.android.vmalldata.utils.CoinUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.Iterator;
import java.util.List;

public final class TaxViewUtils {
    public static void showTaxes(List<CopyTax> taxes, TextView copyTaxView, TextView ecoTaxView) {
        // Both views are hidden first, so each stays hidden unless a matching tax entry is found.
        // A DISPLAY_MISC_TAX setting of "0" keeps both hidden, while the empty default lets them
        // show.
        copyTaxView.setVisibility(View.GONE);
        ecoTaxView.setVisibility(View.GONE);
        String displayMiscTax = SharedPerformanceManager.newInstance().getString("DISPLAY_MISC_TAX", "");
        if(!TextUtils.equals(displayMiscTax, "0")) {
            if(!BaseUtils.isListEmpty(taxes)) {
                Iterator iterator = taxes.iterator();

                while(iterator.hasNext()) {
                    CopyTax tax = (CopyTax)iterator.next();
                    StringBuilder builder;
                    // Each line is the tax type name, a space, and the total amount formatted by
                    // CoinUtils.getCoin with pattern "######.##". When two entries share a type,
                    // the later one's text wins, and types other than copy_tax and eco_tax are
                    // ignored.
                    if(TextUtils.equals(tax.getTaxType(), "copy_tax")) {
                        builder = new StringBuilder();
                        copyTaxView.setText(builder.append(tax.getTaxTypeName()).append(" ").append(CoinUtils.getCoin(tax.getTotalTaxAmount(), "######.##")).toString());
                        copyTaxView.setVisibility(View.VISIBLE);
                    }

                    if(TextUtils.equals(tax.getTaxType(), "eco_tax")) {
                        builder = new StringBuilder();
                        ecoTaxView.setText(builder.append(tax.getTaxTypeName()).append(" ").append(CoinUtils.getCoin(tax.getTotalTaxAmount(), "######.##")).toString());
                        ecoTaxView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    public static void showStatus(Context context, TextView view, int status) {
        // Codes 1, 9 and 10 share the not-in-sale message, 2 gives the invalid-gift message, 6
        // gives out of stock, and 0 hides the view. Codes 3, 4, 5, 7 and 8, and any other value,
        // leave the view's text and visibility as they were.
        switch(status) {
            default:
                break;
            case 0:
                view.setVisibility(View.GONE);
                break;
            case 1:
            case 9:
            case 10:
                view.setText(context.getResources().getString(R.string.order_confirm_prd_disable_not_in_sale));
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setText(context.getResources().getString(R.string.order_confirm_prd_disable_invalid_gift));
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                break;
            case 6:
                view.setText(context.getResources().getString(R.string.out_of_stock));
                view.setVisibility(View.VISIBLE);
        }

    }
}
