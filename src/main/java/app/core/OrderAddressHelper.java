/*
 * Fills the order detail address block from a delivery address and an optional billing address. On
 * every call, bind looks up each view under root and keeps the block in contentLayout so the
 * screen can show or hide it.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.order.R;
import com.android.order.entities.OrderBillingAddress;
import com.android.vmalldata.bean.order.OrderDeliveryAddress;

/**
 * The address block of the order detail screen (layout_order_detail_address): the delivery
 * address with its consignee and phone, and the billing address when the order has one.
 */
public final class OrderAddressHelper {
    private final Activity activity;
    /** The whole block; the screen hides it for orders that are not delivered. */
    public View contentLayout;

    public OrderAddressHelper(Activity activity) {
        this.activity = activity;
    }

    public void bind(ScrollView root, OrderDeliveryAddress delivery, OrderBillingAddress billing) {
        contentLayout = root.findViewById(R.id.order_detail_address_content);
        TextView name = root.findViewById(R.id.order_detail_address_name);
        TextView phone = root.findViewById(R.id.order_detail_address_phone);
        TextView address = root.findViewById(R.id.order_detail_address_detail);
        View billingLayout = root.findViewById(R.id.order_detail_billing_layout);
        TextView billingAddress = root.findViewById(R.id.order_detail_billing_address);
        // Without a delivery address the three fields are cleared, so a block that is bound again
        // never keeps the previous order's text.
        if (delivery != null) {
            name.setText(delivery.getConsignee());
            // A null or empty mobile is replaced with "" before formatting, so the phone line
            // never shows the text "null".
            phone.setText(activity.getString(R.string.order_detail_address_phone,
                    TextUtils.isEmpty(delivery.getMobile()) ? "" : delivery.getMobile()));
            address.setText(join(delivery.getAddress(), delivery.getZipCode()));
        } else {
            name.setText("");
            phone.setText("");
            address.setText("");
        }
        // The billing row appears only when the billing address is non-empty. Otherwise GONE also
        // takes away the space the row would use.
        if (billing != null && !TextUtils.isEmpty(billing.getAddress())) {
            billingLayout.setVisibility(View.VISIBLE);
            billingAddress.setText(billing.getAddress());
        } else {
            billingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The zip code goes after a comma: ("1 Main St", "10115") gives "1 Main St, 10115". A null
     * address with a zip gives just the zip, and without a zip the result is the address or "".
     */
    private static String join(String address, String zipCode) {
        if (TextUtils.isEmpty(zipCode)) {
            return address == null ? "" : address;
        }
        return (address == null ? "" : address + ", ") + zipCode;
    }
}
