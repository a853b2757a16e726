/*
 * Supplies one row per region on the item_search_address layout. Each row shows the region's name,
 * with that layout's head and foot blank views hidden, and a null list counts as empty.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.hw.address.R;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.entities.RegionEntity;

import java.util.List;

/**
 * List adapter of the address form's region choices: one row with the name of each.
 */
public final class RegionAdapter extends BaseAdapter {
    private final List<RegionEntity> regions;
    private final LayoutInflater inflater;

    public RegionAdapter(Context context, List<RegionEntity> regions) {
        this.regions = regions;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.regions == null ? 0 : this.regions.size();
    }

    @Override
    public final Object getItem(int position) {
        // An out-of-range position makes getItem return null instead of throwing, while getView
        // indexes the list directly and relies on being asked only for positions below getCount.
        if (BaseUtils.checkListPositionExistence(this.regions, position)) {
            return this.regions.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_search_address, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_address);
        nameText.setText(this.regions.get(position).getName());
        // Both spacer views are set GONE on every bind, whether the row was just inflated or
        // reused.
        convertView.findViewById(R.id.head_blank_view).setVisibility(View.GONE);
        convertView.findViewById(R.id.foot_blank_view).setVisibility(View.GONE);
        return convertView;
    }
}
