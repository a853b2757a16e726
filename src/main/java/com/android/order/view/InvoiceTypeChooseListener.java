/*
 * Opens InvoiceSelectActivity from checkout and passes the activity's VAT invoice, the invoice
 * view's current type and the isTcs flag. Request code 5 routes the answer back to the activity's
 * result handler.
 */
package com.android.order.view;

import android.content.Intent;

import app.core.InvoiceTypeListener;

final class InvoiceTypeChooseListener implements app.core.InvoiceTypeListener {
    final OrderCheckOutActivity activity;

    InvoiceTypeChooseListener(OrderCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override // app.core.InvoiceTypeListener
    public final void onChooseInvoiceType() {
        Intent intent = new Intent(this.activity, InvoiceSelectActivity.class);
        intent.putExtra("vat_invoice", this.activity.vatInvoice);
        intent.putExtra("invoice_type", this.activity.invoiceView.invoiceType);
        intent.putExtra("isTcs", this.activity.isTcs);
        this.activity.startActivityForResult(intent, 5);
    }
}
