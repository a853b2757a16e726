/*
 * Callback fired when the user taps the invoice type chooser.
 */
package app.core;

public interface InvoiceTypeListener {
    void onChooseInvoiceType();
}
