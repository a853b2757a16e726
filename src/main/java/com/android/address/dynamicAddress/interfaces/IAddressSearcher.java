/*
 * Offers three address lookups (keyword search, detail by place id, child regions by parent id),
 * each returning void. Each lookup has an add/remove pair for a Callback typed to its response, so
 * results are delivered to registered callbacks rather than returned from the call.
 */
package com.android.address.dynamicAddress.interfaces;

import com.ixlavik.framework.entities.AddressSearchResp;
import com.ixlavik.framework.entities.PlaceDetailRespone;
import com.ixlavik.framework.entities.RegionListEntity;

import o.Callback;

public interface IAddressSearcher {
    void searchByKeyWord(String keyword);

    void addSearchByKeyWordCallback(Callback<AddressSearchResp> callback);
    void removeSearchByKeyWordCallback(Callback<AddressSearchResp> callback);

    void queryDetailById(String placeId);
    void addQueryDetailByIdCallback(Callback<PlaceDetailRespone> callback);
    void removeQueryDetailByIdCallback(Callback<PlaceDetailRespone> callback);

    void getChildAddress(String parentId, int itemId);
    void addGetChildAddressCallback(Callback<RegionListEntity> callback);
    void removeGetChildAddressCallback(Callback<RegionListEntity> callback);
}
