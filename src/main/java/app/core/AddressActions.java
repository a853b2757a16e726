package app.core;

import com.android.vmalldata.bean.SearchByZipcodeResp;
import com.ixlavik.framework.entities.AddressSearchResp;
import com.ixlavik.framework.entities.PlaceDetailRespone;
import com.ixlavik.framework.entities.RegionListEntity;

/**
 * What the address form asks of its presenter: start, save, stop, and the region, place and zip
 * code look-ups whose answers reach the registered callbacks.
 */
public interface AddressActions extends AddressPresenter<AddressAddView, PlaceNavigator> {
    void saveAddress();

    void release();

    void fetchPlaceDetail(String placeId);

    void searchPlaces(String address);

    void fetchRegions(String code, int level);

    void fetchZipcodes(String code, boolean isPlaceCode);

    void addPlaceDetailListener(ResponseCallback<PlaceDetailRespone> callback);

    void removePlaceDetailListener(ResponseCallback<PlaceDetailRespone> callback);

    void addZipcodeListener(ResponseCallback<SearchByZipcodeResp> callback);

    void removeZipcodeListener(ResponseCallback<SearchByZipcodeResp> callback);

    void addAddressSearchListener(ResponseCallback<AddressSearchResp> callback);

    void removeAddressSearchListener(ResponseCallback<AddressSearchResp> callback);

    void addRegionListener(ResponseCallback<RegionListEntity> callback);

    void removeRegionListener(ResponseCallback<RegionListEntity> callback);
}
