/*
 * Contract for the address list view. It inherits listUpdate to receive data, sets itself up from
 * its origin, shows a cart count or an error layout, and reports the selected address.
 */
package com.android.address.deliveryAddress.interfaces;

import com.android.vmalldata.base.mvpbase.IView;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;

public interface IAddressListView extends IView<IAddressListPresenter>, IAddressListUpdateListener{
    
    public void initView(AddressConstants.FROM from);

    public void showCartNum(int count);

    public void showErrorLayout(int errorType);
    
    public OrderAddressInfo getSelectItem();
    
}
