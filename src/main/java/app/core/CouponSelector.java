/*
 * Drives a coupon section from ConfirmVO data. The owner assigns the public layout and text
 * fields, then calls updateCoupons with each new ConfirmVO. That call decides whether the section
 * shows, replaces the effective and invalid coupon lists, and switches between a coupon picker
 * layout and a used-coupon row based on the used coupon's kind. Clicking the coupon layout returns
 * to the picker, and ApplyClickListener either posts a CouponEvent on the default EventBus or
 * shows a toast. animatePopup is a standalone static helper that plays show or dismiss animations
 * on any view.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.order.R;
import com.android.vmalldata.bean.order.ConfirmVO;
import com.android.vmalldata.bean.order.CouponInfo;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public final class CouponSelector implements View.OnClickListener {

    /**
     * Only the value 4 is tested, and it makes updateCoupons check the price and coupon-disable
     * flags before showing the section.
     */
    private int pageType;
    public ViewMarker couponCallback;
    public LinearLayout couponContainer;
    public RelativeLayout couponSelectLayout;
    Context context;
    /**
     * Set to the used coupon's code when its kind is "1", and reset to "" when the coupon layout
     * is clicked.
     */
    public String selectedCouponCode;
    private List<CouponInfo> effectiveCoupons;
    private List<CouponInfo> invalidCoupons;
    public ApplyClickListener applyClickListener;
    private OrderApi priceHelper;
    public RelativeLayout usedCouponLayout;
    /**
     * Taken from the latest ConfirmVO that passed the visibility checks, and read by
     * ApplyClickListener when deciding whether to post.
     */
    public CouponInfo usedCoupon;
    public TextView usedCouponText;

    public CouponSelector(final Context mContext, final int pageType, final List<CouponInfo> list) {
        this.pageType = -1;
        this.selectedCouponCode = "";
        this.effectiveCoupons = new ArrayList<CouponInfo>();
        this.invalidCoupons = new ArrayList<CouponInfo>();
        this.applyClickListener = new ApplyClickListener();
        this.context = mContext;
        this.pageType = pageType;
        // This keeps the caller's list itself; updateCoupons swaps in new lists and does not
        // empty it.
        this.effectiveCoupons = list;
        this.priceHelper = new OrderApi(this.context);
    }

    /**
     * couponContainer, couponSelectLayout, usedCouponLayout and usedCouponText must be assigned
     * first, and confirmVO must be non-null; all of them are dereferenced without checks.
     */
    public final void updateCoupons(final ConfirmVO confirmVO) {
        boolean needsPriceCheck = this.pageType == 4;
        // For page type 4, an indefinite price or disabled coupons hide the section and return
        // early. The coupon lists and usedCoupon then keep their values from the previous call.
        if (needsPriceCheck) {
            if (!OrderApi.calculatePrice(confirmVO).isPriceDefinite()) {
                this.couponContainer.setVisibility(View.GONE);
                return;
            }
            if (confirmVO.isCouponDisable()) {
                this.couponContainer.setVisibility(View.GONE);
                return;
            }
            this.couponContainer.setVisibility(View.VISIBLE);
        }
        else {
            this.couponContainer.setVisibility(View.VISIBLE);
        }
        // The lists are cleared and replaced only by non-empty new ones. Clearing swaps in a fresh
        // list and leaves untouched the list passed in or the
        // list taken from the previous ConfirmVO.
        if (!BaseUtils.isListEmpty(this.effectiveCoupons)) {
            this.effectiveCoupons = new ArrayList<CouponInfo>();
        }
        if (!BaseUtils.isListEmpty(this.invalidCoupons)) {
            this.invalidCoupons = new ArrayList<CouponInfo>();
        }
        // For example, an old list of three coupons and a ConfirmVO with no effective coupons end
        // with an empty list, not the old one.
        if (!BaseUtils.isListEmpty(confirmVO.getEffectiveCoupons())) {
            this.effectiveCoupons = confirmVO.getEffectiveCoupons();
        }
        if (!BaseUtils.isListEmpty(confirmVO.getInvalidCoupons())) {
            this.invalidCoupons = confirmVO.getInvalidCoupons();
        }
        // This may be null; the final else branch then shows the picker and hides the used-coupon
        // row.
        this.usedCoupon = confirmVO.getUsedCouponInfo();
        if (this.usedCoupon != null && this.usedCoupon.getKind() != null) {
            // Kind "1" hides the picker, shows the coupon's description in the used-coupon row,
            // records its code as selectedCouponCode and calls setCouponCode(true). Any other
            // non-null kind shows the picker, calls setCouponCode(false) and leaves
            // selectedCouponCode unchanged.
            if (confirmVO.getUsedCouponInfo().getKind().equals("1")) {
                this.couponSelectLayout.setVisibility(View.GONE);
                this.selectedCouponCode = this.usedCoupon.getCouponCode();
                this.usedCouponText.setText(this.usedCoupon.getCouponDes());
                this.usedCouponLayout.setVisibility(View.VISIBLE);
                this.usedCoupon.setCouponCode(true);
            }
            else {
                this.couponSelectLayout.setVisibility(View.VISIBLE);
                this.usedCouponLayout.setVisibility(View.GONE);
                this.usedCoupon.setCouponCode(false);
            }
        }
        else {
            this.couponSelectLayout.setVisibility(View.VISIBLE);
            this.usedCouponLayout.setVisibility(View.GONE);
            LogMaker.getInstance().logDebug("OrderCouponSelectEvent", "\u4f18\u60e0\u5238\u8fd4\u56de\u4e3a\u7a7a: ");
        }
    }

    @Override
    public final void onClick(final View view) {
        // Clicks are ignored until couponCallback is assigned; the callback itself is not invoked
        // here.
        if (this.couponCallback == null) {
            return;
        }
        // Returns to the picker state and clears selectedCouponCode, but usedCoupon is left
        // unchanged.
        if (view.getId() == R.id.coupon_layout) {
            this.couponSelectLayout.setVisibility(View.VISIBLE);
            this.usedCouponLayout.setVisibility(View.GONE);
            this.selectedCouponCode = "";
        }
    }

    /**
     * n == 0 makes the view visible and plays the show animation. Any other n plays the dismiss
     * animation and sets GONE only in onAnimationEnd, so the view stays visible while it animates
     * out. The application context is used to load the animation resources.
     */
    public static void animatePopup(final int n, final View view, final Context context) {
        if (n == 0) {
            view.setVisibility(View.VISIBLE);
            final Animation loadAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.prd_show_pop);
            view.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(final Animation animation) {
                    view.clearAnimation();
                }

                @Override
                public final void onAnimationRepeat(final Animation animation) {
                }

                @Override
                public final void onAnimationStart(final Animation animation) {
                }
            });
        }
        else {
            final Animation loadAnimation2 = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.prd_dismiss_pop);
            view.startAnimation(loadAnimation2);
            loadAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(final Animation animation) {
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }

                @Override
                public final void onAnimationRepeat(final Animation animation) {
                }

                @Override
                public final void onAnimationStart(final Animation animation) {
                }
            });
        }
    }

    /**
     * Hides the soft keyboard first. With no used coupon, or one without a kind, it always posts a
     * CouponEvent. The event carries the hash code of the clicked view's context, and that field
     * is left at its default when the view has no context.
     */
    public final class ApplyClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            CommonUtils.hiddenSoft(CouponSelector.this.context);
            if (CouponSelector.this.usedCoupon != null && CouponSelector.this.usedCoupon.getKind() != null) {
                // With a kind set, it posts when the kind is "1" or isCouponCode() is false; for
                // example, kind "2" with isCouponCode() true shows the coupon_apply05 toast
                // instead of posting.
                if (CouponSelector.this.usedCoupon.getKind().equals("1") || !CouponSelector.this.usedCoupon.isCouponCode()) {
                    final CouponEvent couponEvent = new CouponEvent();
                    if (view.getContext() != null) {
                        couponEvent.contextHash = view.getContext().hashCode();
                    }
                    EventBus.getDefault().post(couponEvent);
                }
                else {
                    ToastUtils.getInstance().showImageToastSingle(CouponSelector.this.context, CouponSelector.this.context.getResources().getString(R.string.coupon_apply05), null, 0);
                }
            }
            else {
                final CouponEvent couponEvent2 = new CouponEvent();
                if (view.getContext() != null) {
                    couponEvent2.contextHash = view.getContext().hashCode();
                }
                EventBus.getDefault().post(couponEvent2);
            }
        }
    }
}
