/*
 * A clickable span for one link in the terms text. When tapped, it looks up stored template
 * content by the link's URL label and shows it in a dialog. The dialog is stored on the owning
 * OrderTermsView so that the DismissClickListener passed as the dialog's listener can close it.
 */
package app.core;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.android.order.R;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.utils.UIUtils;

final class TermsLinkSpan extends ClickableSpan {
    final Context context;
    final URLSpan urlSpan;
    final OrderTermsView orderTermsView;

    TermsLinkSpan(OrderTermsView orderTermsView, Context context, URLSpan urlSpan) {
        this.orderTermsView = orderTermsView;
        this.context = context;
        this.urlSpan = urlSpan;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Links are drawn in the resource colour without an underline.
        ds.setUnderlineText(false);
        ds.setColor(context.getResources().getColor(R.color.prd_tab_selected));
    }

    @Override
    public final void onClick(View widget) {
        // Rapid repeat taps, as judged by UIUtils.isFastClick with an 800 ms argument, are ignored
        // so that dialogs do not stack.
        if (UIUtils.isFastClick(800L)) {
            return;
        }
        if (context == null) {
            return;
        }
        String tag = urlSpan.getURL();
        String temp = "";
        // The link's href is used as a label, not as an address. An unmatched label leaves temp
        // empty, so the dialog opens with empty content.
        switch (tag) {
            case "Terms of Sale":
                temp = TemplateShared.newInstance(context).getTemplateContent("seller_description", "");
                break;
            case "Terms of Use":
                temp = TemplateShared.newInstance(context).getTemplateContent("tac_content", "");
                break;
            case "Privacy Policy":
                temp = TemplateShared.newInstance(context).getTemplateContent("pp_content", "");
                break;
            case "purchase agreement":
                temp = TemplateShared.newInstance(context).getTemplateContent("purchase_agreement", "");
                break;
            case "use agreement":
                temp = TemplateShared.newInstance(context).getTemplateContent("use_agreement", "");
                break;
            default:
                break;
        }

        // Each tap replaces the stored dialog reference with the newly built dialog.
        orderTermsView.dialog = AlertDialogUtils.buildDialog(context, "", temp, new DismissClickListener(this));
        if (orderTermsView.dialog != null) {
            orderTermsView.dialog.show();
        }
    }
}
