/*
 * Supplies RowAdapter with the public countryList as its rows and fills each inflated
 * item_country_list view with the country's name.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.ixlavik.framework.entities.CountryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the country list: one country name each.
 */
public final class CountryListAdapter extends RowAdapter<CountryInfo> {
    /**
     * Callers replace or fill this list directly; the adapter reads it through rows() and keeps no
     * copy.
     */
    public List<CountryInfo> countryList = new ArrayList<>();

    public CountryListAdapter(Context context) {
        super(context, R.layout.item_country_list);
    }

    @Override
    protected List<CountryInfo> rows() {
        return countryList;
    }

    @Override
    protected void bindRow(View view, CountryInfo country, int position) {
        TextView nameText = view.findViewById(R.id.country_item_name);
        nameText.setText(country.getCountry_name());
    }
}
