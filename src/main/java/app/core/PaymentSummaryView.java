/*
 * Controls the price summary on the payment page. The caller assigns the public view fields;
 * onClick then toggles the discount details open and closed and opens the tax explanation popup.
 * discountExpanded holds the toggle state. popupWasShowing is shared with PopupTouchListener so
 * that a touch which began while the popup was open does not reopen it on release.
 * PopupDismissListener restores the background dimmed when the popup opens.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.UIUtils;
import com.android.vmallpay.R;

/**
 * 支付摘要视图控制类
 */
public final class PaymentSummaryView implements View.OnClickListener {

    /**
     * 优惠详情是否展开（默认收起）
     */
    private boolean discountExpanded = false;

    /**
     * 按下时弹窗是否正在展示，用于避免抬起时再次弹出弹窗
     */
    boolean popupWasShowing = false;

    /**
     * 上下文
     */
    public Context context;


    public ViewGroup root;

    /**
     * 优惠详情展开/收起的图标
     */
    public ImageView expandIcon;

    /**
     * 优惠详情的容器
     */
    public LinearLayout discountContent;

    public ImageView taxIcon;

    public TextView subtotalText;

    public TextView couponText;

    public TextView giftText;

    public TextView installmentText;

    public TextView freightText;

    public TextView vatText;

    public TextView handlingText;

    public TextView insuranceText;

    public TextView serviceText;

    public TextView shippingText;

    public TextView priceText;

    public TextView totalText;

    public TextView taxTipText;

    public TextView discountText;

    public RelativeLayout couponRow;

    public LinearLayout taxDetailLayout;

    /**
     * 点击 tax_question_mark_iv 时弹出的弹窗
     */
    public PopupWindow taxPopup;

    public TextView couponTitle;

    public TextView saveText;

    public RelativeLayout taxRow;

    public RelativeLayout discountRow;

    public LinearLayout discountDetailLayout;

    // The payment result page's price rows (layout_order_price_calculation).
    public TextView totalDiscountText, codPriceText, pointPayText, balanceText, depositText, balanceTimeLimitText,
            cartDiscountText, depositDiscountText;
    public View discountIconLayout, codTotalLayout, pointPayLayout, depositDiscountLayout, depositLayout, orderTotalLayout;

    /**
     * 视图模式
     */
    public int mode = -1;

    /**
     * 弹窗的锚点
     */
    public TextView taxAnchor;

    /**
     * 一个支付信息控制器
     *
     * @param context - 上下文
     */
    public PaymentSummaryView(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        // Swaps the icon and visibility from the current state, then flips discountExpanded. The
        // first click shows the minus icon and the details; a second click restores the plus icon
        // and hides them.
        if (i == R.id.order_total_discount_icon_layout) {
            if (discountExpanded) {
                expandIcon.setImageResource(R.drawable.payment_summry_plus_icon);
                discountContent.setVisibility(View.GONE);
            } else {

                expandIcon.setImageResource(R.drawable.payment_summry_minus_icon);
                discountContent.setVisibility(View.VISIBLE);
            }

            discountExpanded = !discountExpanded;
        } else if (i == R.id.tax_question_mark_iv) {
            showTaxPopup();
        }
    }

    /**
     * 展示税费说明的弹窗
     */
    void showTaxPopup() {
        // Does nothing when no popup is assigned or it is already open. Dims the activity to alpha
        // 0.9, so context must be an Activity; PopupDismissListener sets the alpha back to 1.
        if (null != taxPopup && !taxPopup.isShowing()) {
            UIUtils.setBackgroundAlpha((Activity) context, 0.9f);
            // Shifts the popup horizontally by the anchor's own x position within its parent.
            taxPopup.showAsDropDown(taxAnchor, (int) taxAnchor.getX(), 0);

        }
    }
}
