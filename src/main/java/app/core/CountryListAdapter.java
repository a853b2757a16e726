package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.ixlavik.framework.entities.CountryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the country list: one country name each.
 */
public final class CountryListAdapter extends BaseAdapter {
    private final Context context;
    public List<CountryInfo> countryList = new ArrayList<>();

    public CountryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return countryList == null ? 0 : countryList.size();
    }

    @Override
    public CountryInfo getItem(int position) {
        return countryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_country_list, parent, false);
        }
        TextView nameText = view.findViewById(R.id.country_item_name);
        nameText.setText(getItem(position).getCountry_name());
        return view;
    }
}
