/*
 * Contract for the address list presenter. It exposes the list's address type and where the screen
 * was opened from, and handles adding an address and refreshing. As an
 * AddressAdapter.ConfirmListener, it also receives onConfirm from the adapter.
 */
package com.android.address.deliveryAddress.interfaces;

import com.android.address.deliveryAddress.view.AddressAdapter;
import com.android.vmalldata.base.mvpbase.IPresenter;
import com.ixlavik.framework.constants.AddressConstants;

public interface IAddressListPresenter extends IPresenter<IAddressListView, IDeliveryAddressManager>, AddressAdapter.ConfirmListener{
    
    public AddressConstants.ADDRESS_TYPE getAddressType();
    public AddressConstants.FROM getFrom();
    public void onAddNewAddress();
    public void refreshData();
    /*
     * 选择完地址后的订单确认
     */
    @Override
    public void onConfirm();
    
}
