/*
 * Adapts a list of PlaceVO search results for a list view, showing each place's formatted address
 * in one row layout. getView reuses rows through an AddressViewHolder stored as the view tag,
 * shows blank spacer views only on the first and last rows, and tags each row with its place id. A
 * null list is shown as empty.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.hw.address.R;
import com.ixlavik.framework.entities.PlaceVO;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

public final class SearchAddressAdapter extends BaseAdapter {
    List<PlaceVO> places;
    LayoutInflater inflater;

    /**
     * Caches a row's child views so that reused rows skip the findViewById lookups.
     */
    public static final class AddressViewHolder {
        TextView addressText;
        View headBlankView;
        View footBlankView;
    }

    public SearchAddressAdapter(Context context, List<PlaceVO> places) {
        this.places = places;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        if (this.places == null) {
            return 0;
        }
        return this.places.size();
    }

    @Override
    public final Object getItem(int position) {
        if (BaseUtils.checkListPositionExistence(this.places, position)) {
            return this.places.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the item layout's root layout attributes
            // are not resolved against the list.
            convertView = this.inflater.inflate(R.layout.item_search_address, null);
            holder = new AddressViewHolder();
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.headBlankView = convertView.findViewById(R.id.head_blank_view);
            holder.footBlankView = convertView.findViewById(R.id.foot_blank_view);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.headBlankView.setVisibility(View.VISIBLE);
        } else {
            holder.headBlankView.setVisibility(View.GONE);
        }
        // In a one-item list, position 0 is both first and last, so both spacers show.
        if (position == this.places.size() - 1) {
            holder.footBlankView.setVisibility(View.VISIBLE);
        } else {
            holder.footBlankView.setVisibility(View.GONE);
        }
        holder.addressText.setText(this.places.get(position).getFormattedAddress());
        // The place id goes in the keyed tag slot so it does not overwrite the holder stored in
        // the plain tag.
        convertView.setTag(R.id.address_id, this.places.get(position).getId());
        return convertView;
    }
}
