/*
 * A LinearLayout row that inflates a title and content layout into itself. It fills the title from
 * InvoiceUtils.getFieldLabel, keyed by the invoice's title field, or by "invoicePurpose" when
 * there is no invoice. Callers then supply the body text through setContentText.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.order.R;
import com.android.vmalldata.view.CustomFontTextView;

public final class InvoiceShowView extends LinearLayout {
    private CustomFontTextView titleText;

    private CustomFontTextView contentText;

    private Context context;

    public InvoiceShowView(Context context) {
        super(context);
        this.context = context;
        // attachToRoot true adds the inflated children to this view, so the findViewById calls in
        // initViews can find them.
        LayoutInflater.from(this.context).inflate(R.layout.order_invoice_show_view, this, true);

        initViews();
    }

    public InvoiceShowView(Context context, NoticeInfo invoice) {
        super(context);
        this.context = context;
        // invoice must be assigned before initViews runs, because initViews reads it to choose the
        // label key.
        this.invoice = invoice;
        LayoutInflater.from(this.context).inflate(R.layout.order_invoice_show_view, this, true);

        initViews();
    }

    /**
     * Stays null when the one-argument constructor is used, which selects the "invoicePurpose"
     * label.
     */
    NoticeInfo invoice;

    private void initViews() {
        titleText = findViewById(R.id.invoice_item_title);
        contentText = findViewById(R.id.invoice_item_content);
        if (null != invoice) {
            String label = InvoiceUtils.getFieldLabel(invoice.title);
            titleText.setText(label);
        } else {
            String label = InvoiceUtils.getFieldLabel("invoicePurpose");
            titleText.setText(label);
        }
    }

    /**
     * 设置发票内容
     *
     * @param msg 发票内容
     */
    public void setContentText(String msg) {
        // contentText is looked up in initViews, which both constructors call, so this works once
        // construction has finished.
        contentText.setText(msg);
    }
}
