/*
 * Binds the shipping and billing address blocks of an order confirmation screen from a shipping
 * address, a billing address and the user's saved addresses, and routes taps on them to an
 * AddressPicker. bindAddresses finds its views inside the inflated address layout, so
 * inflateAddressStub, or an earlier inflation, must come before it. The views it stores are the
 * ones onClick later checks. Single mode changes how "same address" is decided and always hides
 * the add-new row.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.order.R;
import com.android.order.view.OrderAddressLayout;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

public final class OrderAddressController implements View.OnClickListener {
    private ImageView addressLine;
    public OrderAddressLayout shippingLayout;
    private OrderAddressLayout billingLayout;
    private LinearLayout addNewLayout;
    private ImageView lineView;
    private Context context;
    private boolean singleMode = false;
    public boolean hasAddress = false;
    /**
     * When this is null, every tap is ignored.
     */
    public AddressPicker addressTypeListener;
    public OrderAddressController(Context context, boolean singleMode){
        this.context = context;
        this.singleMode = singleMode;
    }

    /**
     * 填充地址布局并更新显示
     */
    public void inflateAddressStub(View successLayout, OrderAddressInfo orderAddressInfo, OrderAddressInfo addressInfo, List<OrderAddressInfo> addressInfos) {
        ViewStub stub = (ViewStub) successLayout.findViewById(R.id.order_confirm_address_view_stub);
        // After inflation the stub is replaced in the hierarchy and no longer found, so later
        // calls skip straight to rebinding.
        if (stub != null) {
            stub.setLayoutResource(R.layout.layout_order_address);
            stub.inflate();
        }
        bindAddresses(successLayout, orderAddressInfo,addressInfo,addressInfos);
    }
    public void bindAddresses(View successLayout, OrderAddressInfo orderAddressInfo, OrderAddressInfo addressInfo, List<OrderAddressInfo> addressInfos) {
        // 地址布局
        addressLine = (ImageView) successLayout.findViewById(R.id.address_line);
        shippingLayout = (OrderAddressLayout) successLayout.findViewById(R.id.order_confirm_shipping_address_layout);
        billingLayout = (OrderAddressLayout) successLayout.findViewById(R.id.order_confirm_billing_address_layout);
        addNewLayout = (LinearLayout) successLayout.findViewById(R.id.add_new_address_layout);
        lineView = (ImageView) successLayout.findViewById(R.id.line_iv);
        shippingLayout.setOnClickListener(this);
        billingLayout.setOnClickListener(this);
        addNewLayout.setOnClickListener(this);
        billingLayout.addAddressLayout.setVisibility(View.GONE);
        // With neither address, the shipping block shows an add prompt, both arrows are hidden,
        // and billing shows the "same address" text.
        if (orderAddressInfo == null && addressInfo == null) {
            hasAddress = false;
            shippingLayout.setAddressTypeText(context.getResources().getString(R.string.shipping_address));
            shippingLayout.addressArrowIcon.setVisibility(View.GONE);
            billingLayout.addressArrowIcon.setVisibility(View.GONE);
            shippingLayout.showAddressLayout.setVisibility(View.GONE);
            shippingLayout.addAddressLayout.setVisibility(View.VISIBLE);
            shippingLayout.addAddressLayout.setOnClickListener(this);
            billingLayout.showAddressLayout.setVisibility(View.GONE);
            billingLayout.sameAddressTv.setVisibility(View.VISIBLE);
            addNewLayout.setVisibility(View.GONE);
            addressLine.setVisibility(View.GONE);
            // The prompt says "choose" when saved addresses exist and "add new" otherwise. onClick
            // later compares this exact text to decide what a tap does.
            if (!BaseUtils.isListEmpty(addressInfos) && addressInfos.size() > 0) {
                shippingLayout.setAddressChooseTypeText(context.getResources().getString(R.string.choose_shippinggaddress));
                shippingLayout.addressChooseIcon.setImageResource(R.drawable.order_check_choose_address);
            } else {
                shippingLayout.setAddressChooseTypeText(context.getResources().getString(R.string.order_add_new_address));
                shippingLayout.addressChooseIcon.setImageResource(R.drawable.order_check_add_pulsh);
            }
        } else {
            // At least one address exists here, though the shipping one may still be missing.
            hasAddress = true;
            addNewLayout.setVisibility(View.VISIBLE);
            shippingLayout.showAddressLayout.setVisibility(View.VISIBLE);
            shippingLayout.addAddressLayout.setVisibility(View.GONE);
            shippingLayout.addressArrowIcon.setVisibility(View.VISIBLE);
            billingLayout.addressArrowIcon.setVisibility(View.VISIBLE);
            addressLine.setVisibility(View.VISIBLE);
            if (orderAddressInfo != null) {
                shippingLayout.setDataAndShow(orderAddressInfo, "ORDER_CONFIRM_SHIPPING_ADDRESS", singleMode);
            }else {
                // 没有收件地址
                shippingLayout.setAddressTypeText(context.getResources().getString(R.string.shipping_address));
                shippingLayout.addressArrowIcon.setVisibility(View.GONE);
                shippingLayout.showAddressLayout.setVisibility(View.GONE);
                shippingLayout.addAddressLayout.setVisibility(View.VISIBLE);
                shippingLayout.addAddressLayout.setOnClickListener(this);
                addNewLayout.setVisibility(View.GONE);
                addressLine.setVisibility(View.GONE);
                shippingLayout.setAddressChooseTypeText(context.getResources().getString(R.string.choose_shippinggaddress));
                shippingLayout.addressChooseIcon.setImageResource(R.drawable.order_check_choose_address);
            }

            // In single mode the comparison is delegated to AddressUtils. Otherwise: if both are
            // present, the ids are compared as strings, and a null id on either side counts as
            // different. Billing alone counts as different. Shipping alone stays the same.
            boolean isSame = true;
            if(singleMode){
                isSame = AddressUtils.isSameAddress(orderAddressInfo, addressInfo);
            }else{
                if(orderAddressInfo != null && addressInfo != null) {
                    isSame = orderAddressInfo.getId() == null || addressInfo.getId() == null ? false
                            : TextUtils.equals(orderAddressInfo.getId(), addressInfo.getId().toString());
                }else if(addressInfo != null && orderAddressInfo == null){
                    isSame = false;
                }
            }
            // A matching billing address hides its details and shows the "same address" text
            // instead.
            billingLayout.showAddressLayout.setVisibility(isSame ? View.GONE : View.VISIBLE);
            billingLayout.sameAddressTv.setVisibility(isSame ? View.VISIBLE : View.GONE);
            if (!isSame) {
                billingLayout.setDataAndShow(addressInfo, "ORDER_CONFIRM_BILLING_ADDRESS", singleMode);
            }

        }
        billingLayout.setAddressTypeText(context.getResources().getString(R.string.billing_address));
        // Single mode hides add-new after both branches have run, overriding whatever they set.
        if(singleMode){
            //不论是否选择了地址，此处都不需要再使用add地址功能
            addNewLayout.setVisibility(View.GONE);
            shippingLayout.setEditAddressIcon();
            billingLayout.setEditAddressIcon();
        }
    }

    @Override
    public void onClick(View v) {
        if(addressTypeListener == null){return;}
        if (v.getId() == R.id.order_confirm_shipping_address_layout && shippingLayout != null) {
            // Arrow visibility acts as the gate: arrows are hidden when no address is shown, so
            // taps on an empty block do nothing.
            if (shippingLayout.addressArrowIcon.getVisibility() == View.VISIBLE ) {
                addressTypeListener.setAddressType(AddressConstants.ADDRESS_TYPE.SHIPPING);
            }
        } else if (v.getId() == R.id.order_confirm_billing_address_layout && billingLayout != null) {
            if (billingLayout.addressArrowIcon.getVisibility() == View.VISIBLE) {
                addressTypeListener.setAddressType(AddressConstants.ADDRESS_TYPE.BILLING);
            }
        } else if (v.getId() == R.id.add_address_layout) {
            // A tap on the add prompt selects shipping when the prompt reads "choose"; otherwise
            // it resets the picker.
            if(shippingLayout.addressChooseTypeTv.getText().toString().equals(context.getResources().getString(R.string.choose_shippinggaddress))){
                addressTypeListener.setAddressType(AddressConstants.ADDRESS_TYPE.SHIPPING);
            }else{
                addressTypeListener.reset();
            }
        } else if (v.getId() == R.id.add_new_address_layout) {
            // The add-new row asks the picker to refresh.
            addressTypeListener.refresh();
        }
    }
}
