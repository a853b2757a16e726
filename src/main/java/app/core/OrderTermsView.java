/*
 * Sets up a terms checkbox and a terms text inside a given root view. The checkbox layout is
 * inflated from a ViewStub, and each tap on its row flips the public agreed flag. The terms are
 * rendered from an HTML string resource, and every link in them is replaced by a TermsLinkSpan.
 * All setup runs in the constructor, so the root view must already contain the stub or the
 * inflated checkbox views. Each span stores the dialog it builds in this object's dialog field,
 * which DismissClickListener later reads to close it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.order.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * terms view
 */
public final class OrderTermsView {
    private Context context;

    // dialog
    Dialog dialog;

    // whether the care plan terms are shown instead of the order terms
    private boolean careTerms = false;

    /**
     * checkBox
     */
    CheckBox termsCheckBox;

    private RelativeLayout termsLayout;


    /**
     * terms text
     */
    private TextView termsView;


    /**
     * is agreed term
     */
    public boolean agreed = false;


    public OrderTermsView(Context context, View view) {
        this.context = context;
        init(view);
    }

    /**
     * init
     *
     * @param view root view
     */
    private void init(View view) {
        // show check terms state
        ViewStub termsCheckBoxVS = view.findViewById(careTerms?R.id.order_honor_care_terms_checkbox_view_stub:R.id.order_terms_checkbox_view_stub);
        // The stub is missing if it is absent or was already inflated. In that case this step is
        // skipped, and the lookups below rely on the checkbox views already being in the tree.
        if (termsCheckBoxVS != null) {
            termsCheckBoxVS.setLayoutResource(R.layout.layout_order_check_terms);
            termsCheckBoxVS.inflate();
        }
        termsView = view.findViewById(R.id.terms_tv);
        termsCheckBox = view.findViewById(R.id.terms_checkbox);
        // The checkbox itself ignores touches, so the row listener is the only thing that changes
        // its state. Otherwise a direct tap could check the box without updating agreed.
        termsCheckBox.setClickable(false);
        termsCheckBox.setFocusable(false);
        termsLayout = view.findViewById(R.id.terms_checkbox_layout);
        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agreed is the source of truth, and the checkbox only mirrors it.
                agreed = !agreed;
                termsCheckBox.setChecked(agreed);
            }
        });


        // show terms
        String text = context.getString(careTerms ? R.string.honor_care_agreement_term : R.string.order_confirm_agreement_checkbox_tip_new);

        // The resource text is URL-decoded as UTF-8 before HTML parsing. If decoding throws the
        // caught exception, the undecoded string is used as is.
        try {
            text = URLDecoder.decode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogMaker.getInstance().logError("OrderCheckTermsEvent", "UnsupportedEncodingException");
        }


        termsView.setText(Html.fromHtml(text));
        // A link movement method is needed for taps to reach the clickable spans set below.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());

        // The text is read back as the TextView stores it. The span rewrite only happens when that
        // stored text is Spannable.
        CharSequence charSequence = termsView.getText();
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable spannableStr = (Spannable) charSequence;
            URLSpan[] urlSpans = spannableStr.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
            // Every span is dropped from the copy, including the HTML-generated URLSpans and
            // styling. Only the replacement link spans remain, so a tap cannot also trigger the
            // plain URL behaviour. Offsets are still read from spannableStr, whose text is
            // identical.
            ssb.clearSpans();

            // replace each link with a span that opens the matching template in a dialog
            for (URLSpan urlSpan : urlSpans) {
                URLSpan span = ((URLSpan) urlSpan);
                TermsLinkSpan linkSpan = new TermsLinkSpan(this, context, span);
                // With exclusive-inclusive flags, text inserted right after a link would extend
                // the link span.
                ssb.setSpan(linkSpan, spannableStr.getSpanStart(urlSpan), spannableStr.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            termsView.setText(ssb);
        }
    }
}
