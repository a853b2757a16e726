/*
 * Retry click handler for the review list's error area. With a connection it requests the
 * fragment's current page number again. Otherwise it shows a network error toast and leaves the
 * paging state unchanged.
 */
package app.core;

import android.view.View;

import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.personalcenter.R;

final class WriteReviewRetryClickListener implements View.OnClickListener {
    final WriteReviewListFragment fragment;

    WriteReviewRetryClickListener(WriteReviewListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (BaseUtils.isConnectionAvailable(this.fragment.getActivity())) {
            this.fragment.loadReviews(this.fragment.pageNum);
            return;
        }
        ToastUtils.getInstance().showImageToast(this.fragment.getActivity(), this.fragment.getString(R.string.net_error_toast), null, 0);
    }
}
