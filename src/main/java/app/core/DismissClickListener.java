/*
 * Closes the terms dialog held by the owning span's OrderTermsView when the dialog's button is
 * clicked, and does nothing if no dialog was built.
 */
package app.core;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final TermsLinkSpan termsLinkSpan;

    DismissClickListener(TermsLinkSpan termsLinkSpan) {
        this.termsLinkSpan = termsLinkSpan;
    }

    @Override
    public final void onClick(View v) {
        if (termsLinkSpan.orderTermsView.dialog != null) {
            termsLinkSpan.orderTermsView.dialog.dismiss();
        }
    }
}
