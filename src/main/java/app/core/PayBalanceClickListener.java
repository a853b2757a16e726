/*
 * On a tap, formats the deposit SKU's balance start and end times with CommonUtils into the
 * pay-time-limit string. It passes that string to the adapter's item-action listener, with the
 * holder's question-mark layout as the anchor view. All four inputs are fixed at construction.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.android.order.R;
import com.android.vmalldata.bean.order.PromoDepositSku;
import com.android.vmalldata.utils.CommonUtils;

/**
 * The question mark beside an order row's balance: shows, through the list's action listener, the
 * time window in which the balance can be paid.
 */
public final class PayBalanceClickListener implements View.OnClickListener {
    private final Context context;
    private final PromoDepositSku depositSku;
    private final OrderItemAdapter.OnItemActionListener listener;
    private final OrderItemAdapter.ViewHolder holder;

    PayBalanceClickListener(Context context, PromoDepositSku depositSku, OrderItemAdapter.OnItemActionListener listener,
            OrderItemAdapter.ViewHolder holder) {
        this.context = context;
        this.depositSku = depositSku;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The times are read at click time, with the start filling the string's first placeholder
        // and the end its second.
        String tip = context.getString(R.string.order_detail_pay_time_limit,
                CommonUtils.getCustomizedTimeText(context, depositSku.getBalanceStartTime()),
                CommonUtils.getCustomizedTimeText(context, depositSku.getBalanceEndTime()));
        listener.onItemAction(holder.questionMarkLayout, tip);
    }
}
