/*
 * Handles share clicks. At click time it reads the binder's activity, shareTitle and skuCode and
 * hands them to RawShareUtils.rawShare, logging any exception instead of letting it propagate.
 */
package app.core;

import android.view.View;

import com.android.kit.common.utils.RawShareUtils;

final class ShareClickListener implements View.OnClickListener {
    
    final PromoPriceBinder binder;
    
    ShareClickListener(PromoPriceBinder binder) {
        this.binder = binder;
    }
    
    @Override public final void onClick(View v) {
        try {
            RawShareUtils.rawShare(binder.fragment.getActivity(), binder.shareTitle, binder.skuCode);
        } catch (Exception e) {
            LogMaker.getInstance().logError("BasicAndEvalCouponEvent", "rawShare exception");
        }
    }
}
