/*
 * Adapts a list of RegionRelVO cities to the same item_search_address row, showing each city's
 * name. Besides the text, each row view carries the city id and name and its province id and name
 * as keyed view tags. A null list counts as empty, and getItem returns null for a position out of
 * range.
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
import com.android.vmalldata.bean.RegionRelVO;

import java.util.List;

/**
 * List adapter of the address form's city choices: one row with the name of each.
 */
public final class RegionRelAdapter extends BaseAdapter {
    private final List<RegionRelVO> cities;
    private final LayoutInflater inflater;

    public RegionRelAdapter(Context context, List<RegionRelVO> cities) {
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.cities == null ? 0 : this.cities.size();
    }

    @Override
    public final Object getItem(int position) {
        if (BaseUtils.checkListPositionExistence(this.cities, position)) {
            return this.cities.get(position);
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
        // Unlike getItem, this indexes the list without a range check, so it relies on the list
        // view only asking for positions below getCount.
        RegionRelVO city = this.cities.get(position);
        nameText.setText(city.getCityName());
        // CityItemClickListener reads the picked city and its state from these tags.
        convertView.setTag(R.id.address_region_city_id, city.getCityId());
        convertView.setTag(R.id.address_region_city_name, city.getCityName());
        convertView.setTag(R.id.address_region_state_id, city.getProvinceId());
        convertView.setTag(R.id.address_region_state_name, city.getProvinceName());
        // All four tags are rewritten on each bind, so a reused row never keeps the previous
        // city's ids. Both spacer views are hidden on every bind as well.
        convertView.findViewById(R.id.head_blank_view).setVisibility(View.GONE);
        convertView.findViewById(R.id.foot_blank_view).setVisibility(View.GONE);
        return convertView;
    }
}
