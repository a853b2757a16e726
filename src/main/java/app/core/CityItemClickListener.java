/*
 * Handles a tap on a city row: it copies the row's city into the owning field and its state into
 * the configured state field, then closes the dropdown.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.android.hw.address.R;

/*package*/ final class CityItemClickListener implements AdapterView.OnItemClickListener {

    private final CityRegionView owner;

    /*package*/ CityItemClickListener(CityRegionView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are acted on only when the configured list visibility is GONE; otherwise they are
        // ignored.
        if (owner.config.listVisibility == View.GONE) {
            // The ids and names are read from tags on the tapped row view, not from the list data.
            String cityId = (String) view.getTag(R.id.address_region_city_id);
            String cityName = (String) view.getTag(R.id.address_region_city_name);
            owner.setStrContent(cityName);
            owner.setAddressIdContent(cityId);
            if (owner.itemManager.selectionListener != null) {
                owner.itemManager.selectionListener.onFormDismissed();
            }
            int fieldId = owner.config.stateId;
            String stateId = (String) view.getTag(R.id.address_region_state_id);
            String regionName =  (String) view.getTag(R.id.address_region_state_name);
            // The state field is looked up by the configured id. Its id is always set, but its
            // name is set only when fillStateName is on.
            BaseAddressItemView item = owner.itemManager.getItemById(fieldId);
            if (item != null) {
                item.setAddressIdContent(stateId);
                if (owner.config.fillStateName) {
                    item.setStrContent(regionName);
                }
            }
            owner.listContainer.setVisibility(View.GONE);
        }
    }
}
