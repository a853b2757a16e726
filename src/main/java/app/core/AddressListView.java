package app.core;

import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;

/**
 * The address list screen: 0 shows the list, 1 and 2 hide it (offline, error), 3 shows the empty
 * state.
 */
public interface AddressListView extends AddressView<AddressSelectView>, AddressListCallback {
    void showState(int state);

    void showCartNumber(int count);

    void setFrom(AddressConstants.FROM from);

    OrderAddressInfo getSelectedAddress();
}
