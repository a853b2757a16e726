/*
 * Undoes the dimming applied by PaymentSummaryView.showTaxPopup, setting the activity's background
 * alpha back to 1 whenever the tax popup closes; the summary's context must be an Activity.
 */
package app.core;

import android.app.Activity;
import android.widget.PopupWindow;

import com.android.vmalldata.utils.UIUtils;

/**
 * 税费说明弹窗关闭监听：恢复背景透明度
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final PaymentSummaryView paymentSummaryView;

    /**
     * 税费说明弹窗关闭监听
     *
     * @param paymentSummaryView - 支付摘要视图
     */
    public PopupDismissListener(PaymentSummaryView paymentSummaryView) {
        this.paymentSummaryView = paymentSummaryView;
    }

    @Override
    public void onDismiss() {
        UIUtils.setBackgroundAlpha((Activity) paymentSummaryView.context, 1f);
    }
}
