/*
 * Flattens a logistics log and an operation log into one list of three-string rows that a
 * RecyclerView binds. Logistics entries come first, then operation entries, each in list order.
 * The rows are built only by rebuildItems, which the constructor calls once. If operateLogs or
 * logisticsLogs is changed without calling rebuildItems, getItemCount and binding still use the
 * old rows, and the adapter calls no notify method itself.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.order.R;
import com.android.vmalldata.bean.order.OrderLogisticsLog;
import com.android.vmalldata.bean.order.OrderOperateLog;
import com.android.vmalldata.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the order tracking screen: the logistics log (carrier and tracking number with each
 * entry), then the order's operation log. rebuildItems must run after either list is replaced.
 */
public final class OrderLogAdapter extends RecyclerView.Adapter<OrderLogAdapter.Holder> {
    private final Context context;
    public List<OrderOperateLog> operateLogs;
    public List<OrderLogisticsLog> logisticsLogs;
    /**
     * Each row is {title, detail, time}. Operation entries always have "" as the detail, which
     * onBindViewHolder uses to hide the detail view.
     */
    private final List<String[]> rows = new ArrayList<>();

    public OrderLogAdapter(Context context, List<OrderOperateLog> operateLogs, List<OrderLogisticsLog> logisticsLogs) {
        this.context = context;
        this.operateLogs = operateLogs;
        this.logisticsLogs = logisticsLogs;
        rebuildItems();
    }

    /** Rebuilds the rows (title, detail, time) from the two lists. */
    public void rebuildItems() {
        rows.clear();
        if (logisticsLogs != null) {
            for (OrderLogisticsLog log : logisticsLogs) {
                String carrier = log.getLogisticsName() == null ? "" : log.getLogisticsName();
                String number = log.getLogisticsNumbers() == null ? "" : log.getLogisticsNumbers();
                // trim drops the joining space when the carrier or number is missing: carrier
                // "Express" with a null number gives "Express", and both missing gives "", which
                // hides the detail.
                rows.add(new String[] {log.getLogDescription(), (carrier + " " + number).trim(),
                        CommonUtils.getCustomizedTimeText(context, log.getLogTime())});
            }
        }
        if (operateLogs != null) {
            for (OrderOperateLog log : operateLogs) {
                rows.add(new String[] {log.getDisposeInfo(), "",
                        CommonUtils.getCustomizedTimeText(context, log.getDisposeTime())});
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.order_log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String[] row = rows.get(position);
        holder.title.setText(row[0]);
        holder.detail.setText(row[1]);
        // GONE rather than INVISIBLE, so an empty detail takes no room in the row.
        holder.detail.setVisibility(row[1].isEmpty() ? View.GONE : View.VISIBLE);
        holder.time.setText(row[2]);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;
        final TextView time;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.order_log_title);
            detail = view.findViewById(R.id.order_log_detail);
            time = view.findViewById(R.id.order_log_time);
        }
    }
}
