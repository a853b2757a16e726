/*
 * Retries the reviews load when tapped by calling the fragment's onInitListeners, or shows a short
 * network-error toast instead when no connection is available.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;

final class RetryClickListener implements View.OnClickListener {
  final EvaluationCustomerFragment fragment;
  
  RetryClickListener(EvaluationCustomerFragment paramEvaluationCustomerFragment) {
    this.fragment = paramEvaluationCustomerFragment;
  }
  
  @Override
  public final void onClick(View paramView) {
    if (!BaseUtils.isConnectionAvailable(this.fragment.getContext())) {
      ToastUtils.getInstance().showImageToast(this.fragment.getContext(), this.fragment.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
      return;
    } 
    this.fragment.onInitListeners();
  }
}
