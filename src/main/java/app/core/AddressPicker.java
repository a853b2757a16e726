/*
 * Contract for a picker that is given an address type and can be reset or refreshed.
 */
package app.core;

import com.ixlavik.framework.constants.AddressConstants;

public interface AddressPicker {


    public  void setAddressType(AddressConstants.ADDRESS_TYPE type);

     public void reset ();


    void refresh ();

}
