/*
 * Shows one order address inside a LinearLayout inflated from view_order_confirm_address: name,
 * street line, a city/province/postcode line, phone, and an email line that appears only in
 * European countries. The child views are looked up in onFinishInflate, so setDataAndShow and the
 * icon and text setters work only after XML inflation has finished. setDataAndShow picks the field
 * set to show from the addressType string and the newFormat flag. Several child views are public
 * fields so callers can reach them directly.
 */
package com.android.vmallpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmallpay.R;
import com.ixlavik.framework.entities.OrderAddressInfo;

public class PayOrderAddressLayout extends LinearLayout {
    /**
     * Assigned only by the two constructors that take an AttributeSet, which XML inflation uses.
     * The inflate and getResources calls below depend on it, so the Context-only constructor
     * leaves this view unable to fill itself.
     */
    private Context context;
    private View contentView;

    public TextView addressTypeText;
    public TextView chooseTypeText;

    private ImageView chooseIcon;
    public ImageView arrowIcon;

    public LinearLayout showAddressLayout;
    private TextView fullNameText;
    private TextView addressText;
    private TextView stateText;
    private TextView phoneText;
    private TextView emailText;

    public RelativeLayout addAddressLayout;
    public TextView sameAddressText;
    private boolean newFormat = false;

    public PayOrderAddressLayout(Context context) {
        super(context);
    }

    public PayOrderAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PayOrderAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this view as root attaches the new children to this layout, so
        // contentView is this layout itself and the lookups below search those children.
        contentView = LinearLayout.inflate(context, R.layout.view_order_confirm_address, this);
        addressTypeText = (TextView) contentView.findViewById(R.id.address_type_tv);
        chooseTypeText = (TextView) contentView.findViewById(R.id.address_choose_type_tv);
        chooseIcon = (ImageView) contentView.findViewById(R.id.address_choose_icon_iv);
        arrowIcon = (ImageView) contentView.findViewById(R.id.address_arrow_icon_iv);
        showAddressLayout = (LinearLayout) contentView.findViewById(R.id.show_address_layout);
        fullNameText = (TextView) contentView.findViewById(R.id.full_name_tv);
        addressText = (TextView) contentView.findViewById(R.id.address_tv);
        stateText = (TextView) contentView.findViewById(R.id.state_tv);
        phoneText = (TextView) contentView.findViewById(R.id.phone_number_tv);
        emailText = (TextView) contentView.findViewById(R.id.address_email_tv);
        addAddressLayout = (RelativeLayout) contentView.findViewById(R.id.add_address_layout);
        sameAddressText = (TextView) contentView.findViewById(R.id.same_address_tv);
    }

    public void setDataAndShow(OrderAddressInfo addressInfo, String addressType, boolean isNewFormat) {
        this.newFormat = isNewFormat;
        // A null addressInfo leaves every view as it was, and only newFormat is updated.
        if (addressInfo != null) {
            fullNameText.setText(addressInfo.getConsignee());
            StringBuilder buffer = new StringBuilder();
            // Only the billing type sets the heading text here; for any other type the heading
            // keeps whatever setAddressTypeText last set.
            if (TextUtils.equals(addressType, "ORDER_CONFIRM_BILLING_ADDRESS")) {
                addressTypeText.setText(context.getResources().getString(R.string.billing_address));
                // For billing, newFormat chooses between the cityName/provinceName/pinCode/mobile
                // getters and the city/province/zipCode/phone getters; the non-billing branch
                // always uses the first set.
                if (this.newFormat) {
                    // Alias names win when non-empty; for example, an empty alias city, cityName
                    // CityA, alias province ProvB and pinCode 12345 give "CityA, ProvB, 12345".
                    buffer.append(TextUtils.isEmpty(addressInfo.getAliasCityName()) ?
                        addressInfo.getCityName() : addressInfo.getAliasCityName()).append(", ");
                    buffer.append(TextUtils.isEmpty(addressInfo.getAliasProvinceName())
                        ? addressInfo.getProvinceName() : addressInfo.getAliasProvinceName()).append(", ")
                        .append(addressInfo.getPinCode());
                    phoneText.setText(context.getResources()
                        .getString(R.string.order_detail_address_phone_new) + " " + addressInfo.getMobile());
                } else {
                    buffer.append(TextUtils.isEmpty(addressInfo.getAliasCityName())
                        ? addressInfo.getCity() : addressInfo.getAliasCityName()).append(", ");
                    buffer.append(TextUtils.isEmpty(addressInfo.getAliasProvinceName())
                        ? addressInfo.getProvince() : addressInfo.getAliasProvinceName()).append(", ")
                        .append(addressInfo.getZipCode());
                    phoneText.setText(context.getResources()
                        .getString(R.string.order_detail_address_phone_new) + " " + addressInfo.getPhone());
                }

            } else {
                buffer.append(TextUtils.isEmpty(addressInfo.getAliasCityName())
                    ? addressInfo.getCityName() : addressInfo.getAliasCityName()).append(", ");
                buffer.append(TextUtils.isEmpty(addressInfo.getAliasProvinceName())
                    ? addressInfo.getProvinceName() : addressInfo.getAliasProvinceName()).append(", ")
                    .append(addressInfo.getPinCode());
                phoneText.setText(context.getResources()
                    .getString(R.string.order_detail_address_phone_new) + " " + addressInfo.getMobile());
            }
            // An empty address leaves addressText holding its previous text rather than clearing
            // it; a non-empty building is appended after a comma.
            if (!TextUtils.isEmpty(addressInfo.getAddress())) {
                addressText.setText(addressInfo.getAddress() + (TextUtils.isEmpty(addressInfo.getBuilding()) ?
                    "" : ", " + addressInfo.getBuilding()));
            }
            stateText.setText(buffer.toString());

            // The email line needs both a non-empty email and CommonUtils.isEuropeCountry();
            // otherwise it is set to GONE so it takes no space.
            if (!TextUtils.isEmpty(addressInfo.getEmail()) && CommonUtils.isEuropeCountry()) {
                emailText.setVisibility(View.VISIBLE);
                emailText.setText(context.getResources()
                    .getString(R.string.order_detail_address_email_address) + " " + addressInfo.getEmail());
            } else {
                emailText.setVisibility(View.GONE);
            }
        }
    }

    public void setEditAddressIcon() {
        // The cast requires the arrow icon's parent in the inflated layout to be a RelativeLayout.
        // The 20dp width and height are converted to pixels for the screen density before the edit
        // drawable replaces the arrow.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowIcon.getLayoutParams();
        params.width = UIUtils.dpToPx(context, 20f);
        params.height = UIUtils.dpToPx(context, 20f);
        arrowIcon.setLayoutParams(params);
        arrowIcon.setImageResource(R.drawable.order_edit_address);
    }

    /**
     * This method and setAddressAddIcon switch the same choose icon between the choose-address and
     * add-address drawables, each call replacing whichever image was set before.
     */
    public void setAddressChooseIcon() {
        chooseIcon.setImageResource(R.drawable.order_check_choose_address);
    }

    public void setAddressAddIcon() {
        chooseIcon.setImageResource(R.drawable.order_check_add_pulsh);
    }

    public void setAddressTypeText(String addressType) {
        addressTypeText.setText(addressType);
    }

    public void setAddressChooseTypeText(String addressChooser) {
        chooseTypeText.setText(addressChooser);
    }
}
