/*
 * Combines a presenter over AddressListView and PlaceNavigator with the adapter's address
 * listener, and adds address-type and origin getters plus close, refresh and destroy calls.
 */
package app.core;

import com.android.address.deliveryAddress.view.AddressAdapter;
import com.ixlavik.framework.constants.AddressConstants;

public interface AddressSelectView extends AddressPresenter<AddressListView, PlaceNavigator>, AddressAdapter.AddressListener {

    AddressConstants.ADDRESS_TYPE getAddressType();

    AddressConstants.FROM getFrom();

    void closeView();

    void refreshView();

    void onDestroy();
}
