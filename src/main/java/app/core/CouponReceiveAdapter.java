/*
 * Keeps its own copy of the coupon list, so changes to the caller's list show only after
 * setCoupons is called again. Each bound row shows the batch name and the begin and end dates, and
 * its button posts an AddCouponEvent on the default EventBus. The adapter receives nothing itself;
 * it only announces the request.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vmalldata.bean.CouponCodeData;
import com.jallevio.product.R;
import com.jallevio.product.entities.AddCouponEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of the product page's coupon popup: name, validity and a button that asks the page
 * (by its hash code) to receive the coupon.
 */
public final class CouponReceiveAdapter extends RecyclerView.Adapter<CouponReceiveAdapter.CouponHolder> {
    private final Context context;

    private final List<CouponCodeData> coupons = new ArrayList<>();

    public CouponReceiveAdapter(Context context, List<CouponCodeData> coupons) {
        this.context = context;
        setCoupons(coupons);
    }

    public void setCoupons(List<CouponCodeData> list) {
        // A null list leaves the adapter empty rather than failing, and the full refresh redraws
        // every row.
        coupons.clear();
        if (list != null) {
            coupons.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        final CouponCodeData coupon = coupons.get(position);
        holder.nameText.setText(coupon.getBatchName());
        // The dates are printed as given, joined by " - ". A missing date shows as the text null.
        holder.dateText.setText(coupon.getBeginDate() + " - " + coupon.getEndDate());
        // The listener is replaced on every bind, so a recycled row acts for the coupon it
        // currently shows.
        holder.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCouponEvent event = new AddCouponEvent();
                // Tags the event with the hash code of the adapter's context, letting a receiver
                // tell which page asked.
                event.setActivityHashcode(context.hashCode());
                event.setActivityCode(coupon.getActivityCode());
                event.setBatchCode(coupon.getBatchCode());
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    static final class CouponHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView dateText;
        final Button receiveButton;

        CouponHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.coupon_name);
            dateText = itemView.findViewById(R.id.coupon_date);
            receiveButton = itemView.findViewById(R.id.coupon_receive_btn);
        }
    }
}
