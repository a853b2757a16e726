/*
 * Reacts to label-count updates by clearing clearView and putting underlined text into linkView.
 * The text is the coupon string when the count is 0, and the personal_center_coupons_upper string
 * otherwise. The strings are read through the CouponTagView's activity, which must therefore be
 * set.
 */
package app.core;

import android.widget.TextView;

import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.view.SingleLineLabelLayout;

final class LabelSelectionCallback implements SingleLineLabelLayout.ShowNumListener {
   final TextView clearView;
   final TextView linkView;
   final CouponTagView couponTagView;

   LabelSelectionCallback(CouponTagView couponTagView, TextView clearView, TextView linkView) {
      this.couponTagView = couponTagView;
      this.clearView = clearView;
      this.linkView = linkView;
   }

   @Override
   public final void onShowNum(int num) {
      String text;
      // Only zero selects the singular string; any other count, even a negative one, takes the
      // else branch.
      if (num == 0) {
         this.clearView.setText("");
         text = this.couponTagView.activity.getResources().getString(R.string.coupon);
      } else {
         this.clearView.setText("");
         text = this.couponTagView.activity.getResources().getString(R.string.personal_center_coupons_upper);
      }

      this.linkView.setText(BaseUtils.setTextUnderLine(text));
   }
}
