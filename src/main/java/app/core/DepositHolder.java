/*
 * bind shows a fixed pay title and a message picked from the activity's state, and always hides
 * the second title and message. The public view fields must be set before bind, because bind does
 * nothing while rootLayout is null. After release, every bind hides the section, since the
 * fragment check fails.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.kit.common.entities.DepositActivityInfo;
import com.jallevio.product.R;

/**
 * The deposit section of the product page: shown only for a SKU sold with a deposit, with the
 * state of its deposit activity.
 */
public final class DepositHolder implements Releasable {
    private BasicEvalFragment fragment;
    public LinearLayout rootLayout;
    public TextView titleText;
    public TextView msgText;
    public TextView secondTitleText;
    public TextView secondMsgText;

    public DepositHolder(BasicEvalFragment fragment) {
        this.fragment = fragment;
    }

    public void bind(DepositActivityInfo info) {
        if (rootLayout == null) {
            return;
        }
        if (info == null || fragment == null || fragment.getActivity() == null) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        titleText.setText(R.string.deposit_prd_detail_button_pay);
        // Coming is checked before end, so an info reporting both shows the coming text.
        if (info.isComing()) {
            msgText.setText(R.string.deposit_prd_detail_button_coming);
        } else if (info.isEnd()) {
            msgText.setText(R.string.deposit_prd_detail_button_end);
        } else {
            msgText.setText("");
        }
        secondTitleText.setVisibility(View.GONE);
        secondMsgText.setVisibility(View.GONE);
    }

    @Override
    public void release() {
        fragment = null;
    }
}
