package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vmallpay.view.PayOrderAddressLayout;

/**
 * Holds the address cards of the payment result's order details, built once per layout. The
 * result page shows the addresses only, so taps on them do nothing.
 */
public final class OrderAddressEvent implements View.OnClickListener {
    public final Context context;
    public boolean isGuestMode;
    public boolean hasAddress;
    public ImageView addressLine;
    public PayOrderAddressLayout shippingLayout;
    public PayOrderAddressLayout billingLayout;
    public LinearLayout addNewAddressLayout;
    public ImageView lineImage;

    public OrderAddressEvent(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
    }
}
