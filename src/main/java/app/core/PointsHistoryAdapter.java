/*
 * Fills an AdapterView with points-history entries from the public details list, one row per
 * entry. getView inflates item_points_detail only when no recycled view is supplied. It caches the
 * row's four TextViews in a ViewHolder stored as the view's tag. It then fills in the description,
 * time, optional order id and signed point amount from the PointHisDetail at that position.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.points.entities.PointHisDetail;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PointsHistoryAdapter extends BaseAdapter {
    /**
     * Must stay non-null, because getCount calls size() on it directly.
     */
    public List<PointHisDetail> details = new ArrayList<>();
    private Context context;

    public PointsHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return details.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for every position; getView reads row data straight from details instead.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View itemView;
        PointHisDetail pointHisDetail;
        // A recycled view already carries its ViewHolder as its tag, so inflation and the
        // findViewById lookups happen only for new rows.
        if (convertView == null) {
            itemView = View.inflate(context, R.layout.item_points_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.useDetailText = (TextView) itemView.findViewById(R.id.use_detail_tv);
            viewHolder.pointsUsedText = (TextView) itemView.findViewById(R.id.points_used_tv);
            viewHolder.usedTimeText = (TextView) itemView.findViewById(R.id.used_time_tv);
            viewHolder.orderIdText = (TextView) itemView.findViewById(R.id.order_id_tv);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // If the list is empty, the position is out of range or the entry is null, the view is
        // returned unchanged and keeps whatever text it last showed.
        if (!BaseUtils.isListEmpty(details) && position < details.size() && (pointHisDetail = details.get(position)) != null) {
            viewHolder.useDetailText.setText(pointHisDetail.getActionDesc());
            viewHolder.usedTimeText.setText(pointHisDetail.getCreateTime());
            // The order id is set to GONE when there is no order code, so a recycled row never
            // shows an earlier entry's order id.
            if (!TextUtils.isEmpty(pointHisDetail.getOrderCode())) {
                viewHolder.orderIdText.setVisibility(View.VISIBLE);
                viewHolder.orderIdText.setText(context.getResources().getString(com.jallevio.login.R.string.personal_center_points_detail_order_id, pointHisDetail.getOrderCode()));
            } else {
                viewHolder.orderIdText.setVisibility(View.GONE);
            }
            String sign = pointHisDetail.getSign();
            // The amount is hidden when sign is empty or getPointValue() is 0. For example, sign
            // "+" with value 20 uses the plus string and the font_color_4E73FF color, while any
            // other non-empty sign uses the minus string. The displayed text always comes from
            // getPointValueStr().
            if (!TextUtils.isEmpty(sign) && pointHisDetail.getPointValue() != 0) {
                viewHolder.pointsUsedText.setVisibility(View.VISIBLE);
                if (TextUtils.equals(sign, "+")) {
                    viewHolder.pointsUsedText.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.font_color_4E73FF));
                    viewHolder.pointsUsedText.setText(String.format(Locale.getDefault(), context.getResources().getString(com.jallevio.login.R.string.personal_center_reward_points_plus), pointHisDetail.getPointValueStr()));
                } else {
                    viewHolder.pointsUsedText.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.font_color_1D));
                    viewHolder.pointsUsedText.setText(String.format(Locale.getDefault(), context.getResources().getString(com.jallevio.login.R.string.personal_center_reward_points_minus), pointHisDetail.getPointValueStr()));
                }
            } else {
                viewHolder.pointsUsedText.setVisibility(View.GONE);
            }
        }
        return itemView;
    }

    /**
     * Holds the four TextViews so a row pays for findViewById only once, at inflation.
     */
    static final class ViewHolder {
        TextView orderIdText;
        TextView pointsUsedText;
        TextView usedTimeText;
        TextView useDetailText;
    }
}
