/*
 * A compound address view for the order confirmation screen. onFinishInflate inflates the address
 * layout into this view and caches its children. setDataAndShow then fills the name, street, city
 * line, phone and optional email from an OrderAddressInfo, picking the source fields by address
 * style and format flag. The public fields and setters let callers change labels, icons and which
 * sub-layout shows. Every method that touches a child view needs onFinishInflate to have run
 * first, or those fields are still null.
 */
package com.android.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.order.R;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.entities.OrderAddressInfo;

public class OrderAddressLayout extends LinearLayout{
    private View contentView;
    public TextView addressChooseTypeTv;
    private TextView addressTypeTv;
    public ImageView addressArrowIcon;
    public LinearLayout showAddressLayout;
    public RelativeLayout addAddressLayout;
    private TextView fullNameTv;
    private TextView addressTv;
    private TextView stateTv;
    private TextView phoneNumberTv;
    private TextView addressEmailTv;
    private Context context ;
    public TextView sameAddressTv;
    /**
     * Holds the flag from the latest setDataAndShow call; it only affects the billing-address
     * branch.
     */
    private boolean newFormat = false;


    public ImageView addressChooseIcon;

    public OrderAddressLayout(Context context) {
        super(context);
    }

    public OrderAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stored context is what onFinishInflate inflates with and what setDataAndShow and
        // setEditAddressIcon read resources from.
        this.context = context;
    }

    public OrderAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as the root attaches the inflated children directly to this layout, so
        // every later findViewById searches inside this view.
        contentView = inflate(context, R.layout.view_order_confirm_address,this);
        addressTypeTv = (TextView) contentView.findViewById(R.id.address_type_tv);
        addressChooseTypeTv = (TextView)contentView.findViewById(R.id.address_choose_type_tv);
        addressChooseIcon = (ImageView) contentView.findViewById(R.id.address_choose_icon_iv);
        addressArrowIcon = (ImageView)contentView.findViewById(R.id.address_arrow_icon_iv);
        showAddressLayout = (LinearLayout) contentView.findViewById(R.id.show_address_layout);
        fullNameTv = (TextView)contentView.findViewById(R.id.full_name_tv);
        addressTv = (TextView)contentView.findViewById(R.id.address_tv);
        stateTv = (TextView)contentView.findViewById(R.id.state_tv);
        phoneNumberTv = (TextView)contentView.findViewById(R.id.phone_number_tv);
        addressEmailTv = (TextView)contentView.findViewById(R.id.address_email_tv);
        //添加地址
        addAddressLayout = (RelativeLayout)contentView.findViewById(R.id.add_address_layout);
        sameAddressTv = (TextView)contentView.findViewById(R.id.same_address_tv);

    }

    /**
     * Builds one "city, province, code" line and one labelled phone line, then sets the street and
     * email rows. A null orderAddressInfo leaves every view unchanged, but newFormat is still
     * stored.
     */
    public void setDataAndShow(OrderAddressInfo orderAddressInfo, String orderConfirmAddressStyle, boolean newFormat) {
        this.newFormat = newFormat ;
        if (orderAddressInfo != null){
            fullNameTv.setText(orderAddressInfo.getConsignee());
            StringBuilder cityBuilder = new StringBuilder();
            // Only the billing style with newFormat false reads city, province, zipCode and phone.
            // Every other combination reads cityName, provinceName, pinCode and mobile.
            if (TextUtils.equals(orderConfirmAddressStyle, "ORDER_CONFIRM_BILLING_ADDRESS")){
                addressTypeTv.setText(context.getResources().getString(R.string.billing_address));
                if (this.newFormat){
                    // The alias name wins whenever it is non-empty. For example, an empty alias
                    // city, cityName "Pune", alias province "MH" and pinCode "411001" give the
                    // line "Pune, MH, 411001".
                    cityBuilder.append(TextUtils.isEmpty(orderAddressInfo.getAliasCityName()) ? orderAddressInfo.getCityName() :orderAddressInfo.getAliasCityName());
                    cityBuilder.append(", ");
                    cityBuilder.append(TextUtils.isEmpty(orderAddressInfo.getAliasProvinceName()) ? orderAddressInfo.getProvinceName() :orderAddressInfo.getAliasProvinceName());
                    cityBuilder.append(", ");
                    cityBuilder.append(orderAddressInfo.getPinCode());
                    phoneNumberTv.setText(context.getResources().getString(R.string.order_detail_address_phone_new) + " " + orderAddressInfo.getMobile());
                } else{
                    cityBuilder.append(TextUtils.isEmpty(orderAddressInfo.getAliasCityName()) ? orderAddressInfo.getCity() :orderAddressInfo.getAliasCityName());
                    cityBuilder.append(", ");
                    cityBuilder.append(TextUtils.isEmpty(orderAddressInfo.getAliasProvinceName()) ? orderAddressInfo.getProvince() :orderAddressInfo.getAliasProvinceName());
                    cityBuilder.append(", ");
                    cityBuilder.append(orderAddressInfo.getZipCode());
                    phoneNumberTv.setText(context.getResources().getString(R.string.order_detail_address_phone_new) + " " + orderAddressInfo.getPhone());
                }
            } else {
                cityBuilder.append(TextUtils.isEmpty(orderAddressInfo.getAliasCityName()) ? orderAddressInfo.getCityName() :orderAddressInfo.getAliasCityName());
                cityBuilder.append(", ");
                cityBuilder.append(TextUtils.isEmpty(orderAddressInfo.getAliasProvinceName()) ? orderAddressInfo.getProvinceName() :orderAddressInfo.getAliasProvinceName());
                cityBuilder.append(", ");
                cityBuilder.append(orderAddressInfo.getPinCode());
                phoneNumberTv.setText(context.getResources().getString(R.string.order_detail_address_phone_new) + " " + orderAddressInfo.getMobile());
            }
            // When the address is empty, addressTv keeps whatever text it showed before, so
            // reusing this view can leave an earlier street visible.
            if (!TextUtils.isEmpty(orderAddressInfo.getAddress())) {
                // The building is appended only when present. For example, "12 Main St" with
                // building "Block B" shows "12 Main St, Block B", and with no building it shows
                // "12 Main St".
                addressTv.setText(orderAddressInfo.getAddress() + (TextUtils.isEmpty(orderAddressInfo.getBuilding()) ? "" : ", " + orderAddressInfo.getBuilding()));
            }
            stateTv.setText(cityBuilder.toString());
            String email = orderAddressInfo.getEmail();
            // The email row is shown only when the email is non-empty and
            // CommonUtils.isEuropeCountry() returns true. Otherwise it is set to GONE, so it takes
            // no space.
            if (!TextUtils.isEmpty(email) && CommonUtils.isEuropeCountry()){
                addressEmailTv.setVisibility(View.VISIBLE);
                addressEmailTv.setText(context.getResources().getString(R.string.order_detail_address_email_address) + " " + email);
            }
            else {
                addressEmailTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Turns the trailing arrow into an edit icon sized 20dp by 20dp, converted to pixels for this
     * display. The cast requires the arrow's parent to be a RelativeLayout; any other parent
     * throws ClassCastException here.
     */
    public final void setEditAddressIcon() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addressArrowIcon.getLayoutParams();
        layoutParams.width = UIUtils.dpToPx(context, 20.0F);
        layoutParams.height = UIUtils.dpToPx(context, 20.0F);
        addressArrowIcon.setLayoutParams(layoutParams);
        addressArrowIcon.setImageResource(R.drawable.order_edit_address);
    }

    /**
     * Overrides the label that setDataAndShow sets for the billing style, so call this after it if
     * the custom text should stay.
     */
    public void setAddressTypeText(String text1) {
        addressTypeTv.setText(text1);
    }

    public void setAddressChooseTypeText(String text2) {
        addressChooseTypeTv.setText(text2);
    }
}
