/*
 * Click handler for the review list's error layout. With a connection it re-requests the
 * fragment's current pageNum; otherwise it shows a network-error toast and does nothing else.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.personalcenter.R;

final class ReviewManageRetryClickListener implements View.OnClickListener {
    final ReviewManageFragment fragment;

    ReviewManageRetryClickListener(ReviewManageFragment reviewManageFragment) {
        this.fragment = reviewManageFragment;
    }

    @Override
    public final void onClick(View view) {
        if (BaseUtils.isConnectionAvailable(this.fragment.getActivity())) {
            ReviewManageFragment reviewManageFragment = this.fragment;
            // After a first-load failure pageNum is still 1, so this repeats the initial request.
            reviewManageFragment.loadPage(reviewManageFragment.pageNum);
            return;
        }
        ToastUtils.getInstance().showImageToast(this.fragment.getActivity(), this.fragment.getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
    }
}
