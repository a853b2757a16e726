package app.core;

import android.content.Context;

import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.entities.PlaceDetailRequest;
import com.ixlavik.framework.entities.PlaceSearchRequest;

import java.util.Map;

/**
 * Runs the address book's requests on the task pool: the list, delete and default changes of the
 * list screen and the form's save, place and region look-ups. Each answer is posted on the
 * EventBus, tagged with the page that asked.
 */
public final class AddressRepository implements PlaceNavigator {

    /** Loads the address list (/mcp/address/getAddressList). */
    @Override
    public void openHome(Context context) {
        BaseHttpClient.runTask(new AddressListTask(context, "address_list"));
    }

    /** Deletes one address (/mcp/address/deleteAddress). */
    @Override
    public void openPage(Context context, String addressId) {
        BaseHttpClient.runTask(new DeleteAddressRequest(context, addressId, "address_delete"));
    }

    /**
     * Sets the default flags (addressId, defaultFlag, defaultBilling) of one address
     * (/mcp/address/updateAddress with those fields).
     */
    @Override
    public void openPlaceWithParams(Context context, Map<String, String> params) {
        OrderAddressInfo address = new OrderAddressInfo();
        address.setId(params.get("addressId"));
        address.setDefaultFlag(params.get("defaultFlag"));
        address.setDefaultBilling(params.get("defaultBilling"));
        BaseHttpClient.runTask(new UpdateAddressRequest(context, address, "address_set_default"));
    }

    /** Saves the changes to an existing address (the form's edit mode). */
    @Override
    public void selectAddress(Context context, OrderAddressInfo address) {
        BaseHttpClient.runTask(new UpdateAddressRequest(context, address, "address_modify"));
    }

    /** Adds a new address (the form's add mode). */
    @Override
    public void editAddress(Context context, OrderAddressInfo address) {
        BaseHttpClient.runTask(new CreateAddressTask(context, address, "address_add"));
    }

    @Override
    public void searchPlaces(Context context, PlaceSearchRequest request) {
        BaseHttpClient.runTask(new SearchAddressTask(context, request));
    }

    /** Fetches one place's detail (/data/place/detail.json). */
    @Override
    public void openPlaceWithParams(Context context, PlaceDetailRequest request) {
        BaseHttpClient.runTask(new GetPlaceDetailRequest(context, request));
    }

    /** Fetches the child regions of params' regionId; level tags the answer (/mcp/address/getAddressChildren). */
    @Override
    public void openForResult(Context context, int level, Map<String, String> params) {
        BaseHttpClient.runTask(new ChildRegionRequest(context, level, params));
    }

    /** Looks up the regions of a zip code (/mcp/address/getRegionRelInfoByZipCode). */
    @Override
    public void openUrl(Context context, String zipCode, boolean immediate) {
        BaseHttpClient.runTask(new SearchByZipcodeRequest(context, zipCode, immediate));
    }
}
