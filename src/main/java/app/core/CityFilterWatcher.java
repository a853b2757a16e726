/*
 * Filters the owning city view's list as the user types and switches between the list and the "no
 * result" view. It reads and writes the owner's package-visible lists, adapter and views directly
 * rather than holding its own copy. A city matches when its name, with accents removed and
 * lower-cased, starts with the input treated the same way. Any text change also clears the
 * configured state field when state names are filled.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.vmalldata.bean.RegionRelVO;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class CityFilterWatcher implements TextWatcher {

    private final CityRegionView owner;

    /*package*/ CityFilterWatcher(CityRegionView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 显示列表，进行筛选
        if (!BaseUtils.isListEmpty(owner.allCities)) {
            String input = s.toString();
            input = BaseUtils.removeDiacriticalMarks(input);
            List<RegionRelVO> temp = new ArrayList<RegionRelVO>();

            // Empty input puts every city back in the list instead of matching against an empty
            // prefix.
            if (input.length() > 0) {
                for (RegionRelVO city : owner.allCities) {
                    String cityName = city.getCityName();
                    cityName = BaseUtils.removeDiacriticalMarks(cityName);
                    // Example: input "sao" matches "São Paulo", because both sides lose their
                    // accents and are lower-cased with the default locale.
                    if (cityName.toLowerCase(Locale.getDefault()).startsWith(input.toLowerCase(Locale.getDefault()))) {
                        temp.add(city);
                    }
                }
            } else {
                temp.addAll(owner.allCities);
            }
            // The filtered list is refilled in place because the adapter was built around this
            // same list instance, so replacing the list would leave the adapter showing stale
            // rows.
            owner.filteredCities.clear();
            owner.filteredCities.addAll(temp);
            if (owner.cityAdapter != null) {
                owner.cityAdapter.notifyDataSetChanged();
            }
            if(!BaseUtils.isListEmpty(owner.filteredCities)) {
                owner.listContainer.setVisibility(View.VISIBLE);
                owner.cityList.setVisibility(View.VISIBLE);
                owner.noResultView.setVisibility(View.GONE);
            } else {
                // The container stays visible even with no matches so that the "no result" message
                // can be seen.
                owner.listContainer.setVisibility(View.VISIBLE);
                owner.cityList.setVisibility(View.GONE);
                owner.noResultView.setVisibility(View.VISIBLE);
            }
        }
        // This runs even when no cities are loaded, so any edit to the city text discards a state
        // name filled by an earlier pick.
        if(owner.config.fillStateName) {
            int fieldId = owner.config.stateId;
            BaseAddressItemView item = owner.itemManager.getItemById(fieldId);
            if (item != null) {
                item.setAddressIdContent("");
                item.setStrContent("");
            }
        }

    }
}
