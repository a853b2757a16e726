/*
 * Fills a single-line label layout with one styled tag per coupon from a coupon query response,
 * then announces the result as a RefreshCouponListEvent on the EventBus. showCoupons posts that
 * event on every path, tagged with the activity's hash code, and attaches the coupon list only
 * when it has at least one coupon. On failure or an empty list it hides the container. container
 * and labelLayout are package fields set from outside, and labelLayout must be set before a
 * non-empty list arrives. PopupClickListener posts a ShowCouponPopupWindowEvent for the clicked
 * view's context, and release drops the listener and empties the layout.
 */
package app.core;

import android.widget.TextView;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.android.vmalldata.bean.CouponCodeData;
import com.android.vmalldata.view.CustomFontTextView;
import com.jallevio.product.R;
import com.jallevio.product.entities.QueryCouponBySbomResp;
import com.jallevio.product.entities.RefreshCouponListEvent;
import com.jallevio.product.entities.ShowCouponPopupWindowEvent;
import com.jallevio.product.view.ProductDetailActivity;
import com.jallevio.product.view.SingleLineLabelLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class CouponTagView implements Releasable {
   ViewGroup container;
   SingleLineLabelLayout labelLayout;
   ProductDetailActivity activity;
   CouponTagView.PopupClickListener clickListener = new CouponTagView.PopupClickListener();

   CouponTagView(Context context) {
      // The context is cast, so it must be a ProductDetailActivity or construction throws
      // ClassCastException.
      this.activity = (ProductDetailActivity)context;
   }

   @Override
   public final void release() {
      // Empties the layout with removeAllViewsInLayout, which does not request a new layout pass,
      // then drops both references.
      clickListener = null;
      if (labelLayout != null) {
         labelLayout.removeAllViewsInLayout();
         labelLayout = null;
      }
   }

   public final void showCoupons(QueryCouponBySbomResp couponResp) {

      // Besides removing the children, this resets the layout's count, its cached lists and its
      // foot index, so nothing measured for the previous coupon list carries over.
      if (labelLayout != null) {
         labelLayout.removeAllViews();
         labelLayout.totalNum = 0;
         labelLayout.childViews.clear();
         labelLayout.itemRights.clear();
         labelLayout.itemRects.clear();
         labelLayout.footIndex = 0;
      }
      // Stays 0 when there is no activity, and the same value tags whichever event is posted
      // below.
      int activityHashCode = 0;
      if (activity != null) {
         activityHashCode = activity.hashCode();
      }
      int num;
      RefreshCouponListEvent data;
      if (couponResp.isSuccess()) {
         List couponListBeans = couponResp.getCouponCodeData();
         if (couponListBeans != null && couponListBeans.size() > 0) {
            container.setVisibility(View.VISIBLE);
            // One wrap-content params object is shared by every tag.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The total is set before any child is added; for example, 3 coupons give 3.
            labelLayout.setTotalNum(couponListBeans.size());
            for (num = 0; num < couponListBeans.size(); ++num) {
               // Each tag is a single 12 dip medium-font line, cut with an ellipsis at the end and
               // vertically centred on the coupon_tag_bg background.
               CustomFontTextView textView = new CustomFontTextView(activity);
               textView.setTypeface(activity,"fonts/Font_Medium.ttf");
               textView.setText(((CouponCodeData) couponListBeans.get(num)).getCouponTag());
               textView.setSingleLine();
               textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
               textView.setTextColor(activity.getResources().getColor(R.color.prd_basic_coupon_content_color));
               textView.setEllipsize(TextUtils.TruncateAt.END);
               textView.setBackgroundResource(R.drawable.coupon_tag_bg);
               textView.setGravity(Gravity.CENTER_VERTICAL);

               labelLayout.addView(textView, lp);
            }

            // When there are coupons, the event carries the same list that was rendered.
            data = new RefreshCouponListEvent();
            data.setActivityHashcode(activityHashCode);
            data.setList(couponListBeans);
            EventBus.getDefault().post(data);
         } else {
            // An empty list and a failed response are handled the same way: the event goes out
            // without a list and the container is hidden.
            data = new RefreshCouponListEvent();
            data.setActivityHashcode(activityHashCode);
            EventBus.getDefault().post(data);
            if (container != null) {
               container.setVisibility(View.GONE);
            }
         }
      } else {
         data = new RefreshCouponListEvent();
         data.setActivityHashcode(activityHashCode);
         EventBus.getDefault().post(data);
         if (container != null) {
            container.setVisibility(View.GONE);
         }
      }

   }

   static final class PopupClickListener implements View.OnClickListener {
      private PopupClickListener() {
      }

      @Override
      public final void onClick(View view) {
         ShowCouponPopupWindowEvent event = new ShowCouponPopupWindowEvent();
         // With no context, the event is posted without a hash code set.
         if (view.getContext() != null) {
            event.setActivityHashcode(view.getContext().hashCode());
         }

         EventBus.getDefault().post(event);
      }
   }

   /**
    * Shows how many coupons did not fit on the line ("+2") beside the coupons word; nothing when
    * all fit.
    */
   static final class ShowNumListener implements SingleLineLabelLayout.ShowNumListener {
      final CouponTagView holder;
      final TextView numText;
      final TextView couponsText;

      ShowNumListener(CouponTagView holder, TextView numText, TextView couponsText) {
         this.holder = holder;
         this.numText = numText;
         this.couponsText = couponsText;
      }

      @Override
      public final void onShowNum(int num) {
         // A count of zero or less hides the badge.
         if (num > 0) {
            numText.setText("+" + num);
            numText.setVisibility(View.VISIBLE);
         } else {
            numText.setVisibility(View.GONE);
         }
      }
   }
}
