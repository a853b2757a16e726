package app.core;

import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.List;

/**
 * Receives the addresses of the address book as they are loaded.
 */
public interface AddressListCallback {
    void showAddresses(List<OrderAddressInfo> addresses);
}
