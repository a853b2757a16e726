/*
 * Renders each string in a single-text-view row and reuses rows through a holder stored in the
 * row's tag.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.order.R;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

public final class InvoicePurposeAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public InvoicePurposeAdapter(Context context,List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return BaseUtils.isListEmpty(items)?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so callers must index their
        // own list by position, as the invoice field does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. Its holder goes into the tag
        // so a reused row skips the view lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.invoice_use_field_list_item, null);
            viewHolder.useFieldText = (CustomFontTextView)convertView.findViewById(R.id.use_field);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.useFieldText.setText(items.get(position));
        return convertView;
    }

    static final class ViewHolder {
        CustomFontTextView useFieldText;
    }
}
