/*
 * Binds a list of coupons to list rows for a coupon picker. getView inflates or recycles a row
 * through a ViewHolder. It then fills in the name, code and expiry day, plus a discount label
 * whose text and size depend on the coupon's delivery and rule fields. The first applicableCount
 * positions get a visible apply button and the rest get a not-applicable label. Both carry the row
 * position as their tag and share one click listener, so the listener reads the tag to know which
 * coupon was tapped. Only the last row shows the trailing blank view.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.order.R;
import com.android.vmalldata.bean.order.CouponInfo;
import com.android.vmalldata.utils.CoinUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.StringSplitUtils;

import java.util.List;

public final class DiscountCouponAdapter extends BaseAdapter {
    private final Context context;
    private final List<CouponInfo> coupons;
    private View.OnClickListener clickListener;
    /**
     * Number pattern handed to CoinUtils.getCoin when the coupon amount is formatted.
     */
    private String amountFormat = "###";
    /**
     * Count of leading positions that are treated as usable; positions at or beyond it show the
     * not-applicable label.
     */
    private final int applicableCount;
    private LayoutInflater inflater;

    public DiscountCouponAdapter(Context context, List<CouponInfo> coupons, View.OnClickListener clickListener, int applicableCount ){
        this.clickListener = clickListener;
        this.context = context;
        this.coupons = coupons;
        this.applicableCount =applicableCount;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null or empty list yields 0 rows.
        return (coupons != null && coupons.size() > 0) ? coupons.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position as a boxed Integer, not the CouponInfo.
        return position;
    }
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // New rows look up their views once and store them in the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.discount_coupon_list_item,parent, false);
            holder.blankView=view.findViewById(R.id.blank_view);
            holder.offText = view.findViewById(R.id.discount_coupon_list_item_off_tv);
            holder.nameText = view.findViewById(R.id.discount_coupon_list_name);
            holder.codeText = view.findViewById(R.id.discount_coupon_list_code);
            holder.timeText = view.findViewById(R.id.discount_coupon_list_time);
            holder.notApplicableText = view.findViewById(R.id.discount_coupon_list_no_applicable);
            holder.applyButton = view.findViewById(R.id.discount_coupon_list_apply_btn);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // For an out-of-range or null entry, the row is returned as inflated or recycled, with
        // nothing bound to it.
        if (BaseUtils.isListEmpty(coupons) || (position >= coupons.size()) || (coupons.get(position) == null)) {
            return view;
        }
        holder.nameText.setText((coupons.get(position)).getCouponName());
        holder.codeText.setText((coupons.get(position)).getCouponCode());
        // Only the text before the first space of the end date is shown.
        String[] time = (coupons.get(position)).getEndDate().split(" ");
        holder.timeText.setText(StringSplitUtils.safeSplit(time, 0));
       String offText;
        CouponInfo couponInfo = coupons.get(position);
        // Free-delivery coupons show the fixed string at 22dip, before any rule-type or amount
        // check.
        if (TextUtils.equals(couponInfo.getDeliveryFree(), "1")){
            offText = context.getResources().getString(R.string.order_confirm_coupon_free_delivery);
            holder.offText.setText(offText);
            holder.offText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

        }else {

            if ("2".equals(couponInfo.getRuleType())){
                // A recycled row drops the off text and size of the coupon it showed before.
                holder.offText.setText(null);
                holder.offText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            }else {
                String temp = couponInfo.getAmount();
                offText = null;
                try {
                    // A null amount shows "0%". An unparsable amount is logged and leaves offText
                    // null, so the label below ends up cleared.
                    offText = (temp == null) ? "0%" : CoinUtils.getCoin(Double.parseDouble(temp), amountFormat);
                } catch (NumberFormatException e) {
                    LogMaker.getInstance().logError("CoouPonAdapter", "NumberFormatException error:");
                }
                // Labels longer than six characters drop to 26dip to fit; for example, a
                // seven-character result gets 26 and a three-character one gets 30.
                if (offText != null && offText.length() > 6) {
                    holder.offText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                } else {
                    holder.offText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                }
                holder.offText.setText(offText);
            }

        }

        if (position < applicableCount) {
            holder.applyButton.setVisibility(View.VISIBLE);
            holder.notApplicableText.setVisibility(View.GONE);
            // The tag carries the position so the shared listener can find the coupon.
            holder.applyButton.setTag(position);
            holder.applyButton.setOnClickListener(clickListener);
        } else {
            holder.applyButton.setVisibility(View.GONE);
            holder.notApplicableText.setVisibility(View.VISIBLE);
            holder.notApplicableText.setTag(position);
            holder.notApplicableText.setOnClickListener(clickListener);
        }
        // Visibility is set in both branches so a recycled row does not keep the blank view of the
        // item it showed before.
        if (position==coupons.size()-1){
            holder.blankView.setVisibility(View.VISIBLE);
        } else {
            holder.blankView.setVisibility(View.GONE);
        }

        return view;
    }

    static final class ViewHolder {
        TextView codeText;
        TextView nameText;
        TextView offText;
        TextView timeText;
        TextView notApplicableText;
        Button applyButton;
        View blankView;
    }
}
