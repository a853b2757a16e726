/*
 * Callback contract for an address selection screen: region list, place detail, address search and
 * zipcode search each get a request and a handle method that take the same ResponseCallback type.
 * Alongside them are methods that report a selected place and show a region item or a message.
 */
package app.core;

import com.android.vmalldata.bean.SearchByZipcodeResp;
import com.ixlavik.framework.entities.AddressSearchResp;
import com.ixlavik.framework.entities.PlaceDetailRespone;
import com.ixlavik.framework.entities.RegionListEntity;

public interface AddressSelectView2 {
	
	void requestRegionList(ResponseCallback<RegionListEntity> responseCallback);

	void handleRegionList(ResponseCallback<RegionListEntity> responseCallback);

	void requestPlaceDetail(ResponseCallback<PlaceDetailRespone> responseCallback);

	void handlePlaceDetail(ResponseCallback<PlaceDetailRespone> responseCallback);

	void requestAddressSearch(ResponseCallback<AddressSearchResp> responseCallback);

	void handleAddressSearch(ResponseCallback<AddressSearchResp> responseCallback);

	void requestZipcodeSearch(ResponseCallback<SearchByZipcodeResp> responseCallback);

	void handleZipcodeSearch(ResponseCallback<SearchByZipcodeResp> responseCallback);

	void setPlaceSelected(String placeName, boolean isPlace);

	void onPlaceIdSelected(String placeName);
	
	void showRegionItem(String regionName, int resource);

	void showMessage(String message);

}
