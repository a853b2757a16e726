/*
 * Drives the coupon-code section of the checkout page. refreshCoupon uses the confirm data to show
 * or hide the section and to choose between the applied-code row and the input row. onClick
 * handles removing an applied code and applying a typed one. Both paths report the resulting code
 * through CouponListener, so listener and the public view fields must be assigned before either
 * runs. usedCoupon is shared state: refreshCoupon sets it and marks it filled back, removal clears
 * that mark, and apply reads its kind and mark to decide whether to warn instead of applying.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.order.R;
import com.android.order.event.NeedBuildOrderEvent;
import com.android.order.view.OrderCheckOutActivity;
import com.android.vmalldata.bean.order.ConfirmVO;
import com.android.vmalldata.bean.order.CouponInfo;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.view.CustomFontTextView;

/**
 * 优惠券输入框控制器
 */
public final class CouponCodeController implements View.OnClickListener {

    /**
     * 优惠券信息：用来获取优惠券的相关信息，以及用来标记优惠券码是否回填。
     */
    private CouponInfo usedCoupon;

    /**
     * 保存手动输入的优惠券码：输入不为空时保存，并作为回调参数返回
     */
    private String couponCode;

    /**
     * Order type given by the caller; 4 is the only value refreshCoupon tests, taking the
     * deposit-payment branch. It stays -1 until the constructor assigns it.
     */
    private int orderType = -1;

    private OrderApi priceHelper;

    /**
     * 优惠券码输入框的容器
     */
    public LinearLayout couponLayout;

    /**
     * 已使用优惠券的显示布局：显示优惠券码及其描述
     */
    public RelativeLayout appliedCouponLayout;

    /**
     * 优惠券码输入框：用于输入优惠券码
     */
    public EditText couponInput;

    /**
     * 输入优惠券码错误后的显示：当输入的优惠券码错误时，提示用户
     */
    public CustomFontTextView errorText;

    /**
     * 优惠券码输入框的分割线：颜色值随着输入框内容是否有误而变化
     */
    public View divider;

    /**
     * 优惠券码一开始的显示：当没有自带优惠券码的时候显示
     */
    public RelativeLayout couponAppliedLayout;

    public TextView couponTitle;

    /**
     * Shows the applied code that refreshCoupon copies from usedCoupon.
     */
    public TextView appliedCodeText;

    /**
     * Shows the applied coupon's description from usedCoupon.
     */
    public TextView appliedDesText;

    /**
     * 优惠券控制器
     * @param activity - 订单展示页
     */
    public CouponCodeController(OrderCheckOutActivity activity, int orderType) {
        this.activity = activity;
        this.orderType = orderType;
        priceHelper = new OrderApi(activity);
    }

    public OrderCheckOutActivity activity;

    /**
     * 刷新优惠券输入框
     * @param confirmVO 确单数据
     */
    public void refreshCoupon(ConfirmVO confirmVO) {
        // Only order type 4 can hide the whole section; every other type shows it and goes
        // straight on to the used-coupon handling.
        boolean hasDepositPayment = orderType == 4;
        if (hasDepositPayment) {
            // 判断第一个商品是否为定价商品
            boolean isDefinite = OrderApi.getFirstProduct(confirmVO).isPriceDefinite();
            // 不是定价商品就不显示优惠券
            if (!isDefinite) {
                // Returning early leaves usedCoupon and appliedCode as an earlier refresh left
                // them.
                couponLayout.setVisibility(View.GONE);
                return;
            }
            // 不可使用优惠券时隐藏
            if (confirmVO.isCouponDisable()) {
                couponLayout.setVisibility(View.GONE);
                return;
            }
            couponLayout.setVisibility(View.VISIBLE);

        } else {
            couponLayout.setVisibility(View.VISIBLE);
        }
        // 获取已使用的优惠券信息
        usedCoupon = confirmVO.getUsedCouponInfo();
        // With no used coupon the input area is shown again, and usedCoupon stays null,
        // which onClick treats as "apply directly".
        if (null != usedCoupon) {
            // Kind "0" shows the applied code and its description
            // and marks the code as filled back; any other kind shows the input area instead.
            if ("0".equals(usedCoupon.getKind())) {
                couponAppliedLayout.setVisibility(View.GONE);
                appliedCouponLayout.setVisibility(View.VISIBLE);
                // appliedCode keeps the code so the row can display it and removal can reset it.
                appliedCode = usedCoupon.getCouponCode();
                appliedCodeText.setText(appliedCode);
                appliedDesText.setText(usedCoupon.getCouponDes());
                // Marks the coupon as filled back; onClick's apply check reads this mark through
                // isCouponCode.
                usedCoupon.setCouponCode(true);
            } else {
                couponAppliedLayout.setVisibility(View.VISIBLE);
                appliedCouponLayout.setVisibility(View.GONE);
                // The input shows a prompt hint, and the debug log records a kind other than "0"
                // as an empty coupon result.
                couponInput.setHint(R.string.coupon_error05);
                LogMaker.getInstance().logDebug("CouponCodeEvent", "优惠券返回为空: ");
            }
        } else {
            couponAppliedLayout.setVisibility(View.VISIBLE);
            appliedCouponLayout.setVisibility(View.GONE);
            // Clearing appliedCode keeps it in step with the hidden applied row.
            appliedCode = "";
        }
    }

    /**
     * 已使用的优惠券码
     */
    public String appliedCode = "";



    /**
     * Implemented by the owner of this controller; it receives the typed code on apply and an
     * empty string on removal.
     */
    public interface CouponListener {

        /**
         * 优惠券码变化回调
         * @param couponCode
         */
        void onCouponCodeChanged(String couponCode);
    }


    /** 需要重新凑单 */
    private void notifyBuildOrder() {
        // Fills an event with the typed code and a fixed build-order marker, then hands couponCode
        // to listener, which must be non-null at this point.
        NeedBuildOrderEvent needBuildOrderEvent = new NeedBuildOrderEvent();
        needBuildOrderEvent.orderId = couponCode;
        needBuildOrderEvent.orderNo = "COUPON_PAGE_NEED_BUILD_ORDER";
        listener.onCouponCodeChanged(couponCode);
    }

    /**
     * 优惠券相关回调：当优惠券码变化的时候
     */
    public CouponListener listener;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Removal passes "" to the listener to mean no coupon; listener must be set by then.
        if (id == R.id.coupon_code_remove_tv) {
            couponAppliedLayout.setVisibility(View.VISIBLE);
            appliedCouponLayout.setVisibility(View.GONE);
            appliedCode = "";
            couponInput.setText("");
            couponInput.setHint(R.string.coupon_error05);
            // usedCoupon is null when no coupon came back. Otherwise clearing its mark lets a
            // later apply go through, even for a kind other than "0".
            if (null != usedCoupon) {
                usedCoupon.setCouponCode(false);
            }
            listener.onCouponCodeChanged(appliedCode);
        }else if (id == R.id.coupon_code_apply_layout){
            // Shows the warning instead of applying only when a coupon of a kind other than "0" is
            // still marked as filled back. A null coupon or null kind applies directly. Example:
            // kind "1" with the mark set shows the toast, while kind "0" with the mark set
            // applies.
            if (null != usedCoupon && null != usedCoupon.getKind()){
                if (!usedCoupon.getKind().equals("0") && usedCoupon.isCouponCode()){
                    ToastUtils.getInstance().showImageToastSingle(activity, activity.getResources().getString(R.string.coupon_apply05),
                            null, 0);
                }else{
                    applyCoupon();
                }
            }else{
                applyCoupon();
            }
        }
    }


    /**
     * 申请优惠券
     */
    private void applyCoupon(){
        // Resets the error text and divider colour before checking, so a valid retry clears the
        // earlier red state.
        errorText.setVisibility(View.GONE);
        divider.setBackgroundColor(activity.getResources().getColor(R.color.line_color));

        // 判断当前优惠券码输入框是否有值（不为空也不全为空格）
        if (null == couponInput.getText() || null == couponInput.getText()
                || TextUtils.isEmpty(couponInput.getText().toString())
                || TextUtils.isEmpty(couponInput.getText().toString().trim()) ) {
            LogMaker.getInstance().logDebug("CouponCodeEvent", "输入的优惠券code为空");
            errorText.setText((activity.getResources().getString(R.string.coupon_code_enter)));
            // 显示错误提示
            errorText.setVisibility(View.VISIBLE);
            // 分割线显示错误颜色
            divider.setBackgroundColor(activity.getResources().getColor(R.color.fail_text_color));
        } else { // 优惠券输入框不为空
            // 获取优惠券框内的值
            couponCode = couponInput.getText().toString();
            // couponCode holds the text untrimmed: a blank-only entry is rejected above, but "
            // AB12 " reaches the listener with its spaces.
            notifyBuildOrder();
        }
    }
}
