/*
 * Drives the third step of a return or replacement request: the pickup address, an agreement
 * checkbox and the submit button. initViews must run first, since onStepResume and onStepFinish
 * throw when the title view is missing. bindAddress and fillAddressView store the two addresses.
 * On submit they are compared field by field to choose the delivery address type. The displayed
 * address is then written into the shared request and the listener is told the step finished. The
 * edit icon opens the address editor in a no-save mode.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.address.deliveryAddress.view.AddressAddActivity;
import com.android.vmalldata.utils.CommonUtils;
import com.dorbebex.global.rma.entities.CreateRmaOrderReq;
import com.dorbebex.global.rma.view.RmaReqStepTitle;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.jallevio.login.R;

public final class RmaPickupSection extends RmaStepBase implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private RmaReqStepTitle pickupStepTitle;
    private LinearLayout pickupLayout;
    private RelativeLayout submitLayout;
    private CheckBox agreeCheckBox;
    private TextView agreeText;
    private Button submitButton;
    /**
     * Set by fillAddressView to the address it last displayed; this object is written into the
     * request on submit.
     */
    private OrderAddressInfo originalAddress;
    /**
     * Set only by bindAddress and compared against originalAddress on submit.
     */
    private OrderAddressInfo editedAddress;
    /**
     * Becomes true on the first onStepResume; until then onStepFinish does nothing.
     */
    private boolean pickupActivated = false;
    private int shippingTitleRes;

    public RmaPickupSection(Activity activity, RmaStepListener listener, CreateRmaOrderReq req, String type, ScrollView scrollView) {
        super(activity, listener, req, type, scrollView);
    }

    public void initViews() {
        // stepType "2" selects the replacement title; any other value, null included, selects the
        // return title.
        shippingTitleRes = "2".equals(stepType)
            ? R.string.rma_order_replace_pickup_shipping
            : R.string.rma_order_return_pickup_shipping;

        pickupStepTitle = activity.findViewById(com.dorbebex.global.R.id.rma_req_pickup_step);
        pickupStepTitle.setOnClickListener(this);
        pickupStepTitle.stepNumberText.setText("3");
        pickupStepTitle.titleText.setText(activity.getString(shippingTitleRes));
        pickupStepTitle.subtitleText.setText(activity.getString(R.string.rma_order_pickup_shipping_subtitle));
        // The title starts at status 2; onStepResume switches it to 1 and onStepFinish to 3.
        pickupStepTitle.setStatus(2);

        pickupLayout = activity.findViewById(com.dorbebex.global.R.id.rma_req_pickup_ll);

        ViewStub replaceShippingStub = activity.findViewById(com.dorbebex.global.R.id.replace_shipping_vs);
        // Each stub is inflated only when it is still found. Both stubs are handled before the
        // submit views are looked up below.
        if (replaceShippingStub != null) {
            replaceShippingStub.inflate();
        }
        ViewStub replaceSubmitStub = activity.findViewById(com.dorbebex.global.R.id.replace_return_submit_vs);
        if (replaceSubmitStub != null) {
            replaceSubmitStub.inflate();
        }

        submitLayout = activity.findViewById(com.dorbebex.global.R.id.rma_order_submit_ll);
        submitLayout.setOnClickListener(this);

        agreeCheckBox = activity.findViewById(com.dorbebex.global.R.id.rma_order_submit_cb);
        // Checking the box is what enables the submit button, through onCheckedChanged.
        agreeCheckBox.setOnCheckedChangeListener(this);

        agreeText = activity.findViewById(com.dorbebex.global.R.id.rma_order_agree_tv);
        agreeText.setOnClickListener(this);

        submitButton = activity.findViewById(com.dorbebex.global.R.id.rma_order_submit_btn);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onStepResume() {
        pickupActivated = true;

        if (pickupStepTitle == null) {
            throw new IllegalStateException("rmaPickup must be init first");
        }
        pickupStepTitle.stepNumberText.setText("3");
        pickupStepTitle.titleText.setText(activity.getString(shippingTitleRes));
        pickupStepTitle.subtitleText.setText(activity.getString(R.string.rma_order_pickup_shipping_subtitle));
        // Each resume rewrites the title texts and shows the address block, the submit row and the
        // button.
        pickupStepTitle.setStatus(1);
        pickupStepTitle.setBackgroundColor(activity.getResources().getColor(R.color.rma_request_pick_up_title_bg));

        pickupLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStepFinish() {
        // A step that was never resumed keeps its setup status.
        if (!pickupActivated) {
            return;
        }
        if (pickupStepTitle == null) {
            throw new IllegalStateException("rmaPickup must be init first");
        }
        pickupStepTitle.stepNumberText.setText("3");
        pickupStepTitle.titleText.setText(activity.getString(shippingTitleRes));
        pickupStepTitle.subtitleText.setText(activity.getString(R.string.rma_order_pickup_shipping_subtitle));
        pickupStepTitle.setStatus(3);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The submit button's enabled state follows the checkbox.
        submitButton.setEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dorbebex.global.R.id.rma_order_agree_tv:
            case com.dorbebex.global.R.id.rma_order_submit_ll: {
                // Tapping the agreement text or the submit row toggles the checkbox, which in turn
                // updates the submit button.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                break;
            }
            case com.dorbebex.global.R.id.rma_order_submit_btn: {
                boolean addrChanged = false;
                // The address counts as changed only when both addresses are set and any of ten
                // fields differs; TextUtils.equals treats two nulls as equal. A different pin code
                // alone gives type 2; if either address is null the type is 1.
                if (editedAddress != null && originalAddress != null
                    && (!TextUtils.equals(editedAddress.getEmail(), originalAddress.getEmail())
                    || !TextUtils.equals(editedAddress.getMobile(), originalAddress.getMobile())
                    || !TextUtils.equals(editedAddress.getAddress(), originalAddress.getAddress())
                    || !TextUtils.equals(editedAddress.getPinCode(), originalAddress.getPinCode())
                    || !TextUtils.equals(editedAddress.getConsignee(), originalAddress.getConsignee())
                    || !TextUtils.equals(editedAddress.getBuilding(), originalAddress.getBuilding())
                    || !TextUtils.equals(editedAddress.getProvinceName(), originalAddress.getProvinceName())
                    || !TextUtils.equals(editedAddress.getProvince(), originalAddress.getProvince())
                    || !TextUtils.equals(editedAddress.getCityName(), originalAddress.getCityName())
                    || !TextUtils.equals(editedAddress.getCity(), originalAddress.getCity()))) {
                    addrChanged = true;
                }

                request.setDeliveryAddrType(addrChanged ? 2 : 1);

                if (originalAddress != null) {
                    // The mobile number is copied into the phone field of the stored address
                    // object before it goes into the request.
                    originalAddress.setPhone(originalAddress.getMobile());
                }

                // Writes the displayed address into the request, then reports the finished step to
                // the listener.
                request.setOrderAddressInfo(originalAddress);

                listener.onStepFinish();
                break;
            }
            case com.dorbebex.global.R.id.rma_req_step_edit_iv: {
                listener.onStepCancel();
                break;
            }
            case com.dorbebex.global.R.id.shipping_addr_edit: {
                Intent intent = new Intent();
                // The editor receives the displayed address in EDIT_NO_SAVE mode.
                intent.putExtra("shoppingConfigEntity", originalAddress);
                intent.putExtra("mode", AddressConstants.MODE.EDIT_NO_SAVE);
                // The edited address comes back as the screen's result 2 (shoppingConfigEntity).
                intent.setClass(activity, AddressAddActivity.class);
                activity.startActivityForResult(intent, 2);
                break;
            }
            default:
                break;
        }
    }

    public void bindAddress(int requestType, OrderAddressInfo address) {
        // After this call editedAddress and originalAddress are the same object, so a submit
        // straight after binding reports no change.
        editedAddress = address;
        fillAddressView(address);
        // requestType 1 picks the return agreement text; any other value picks the replacement
        // text.
        agreeText.setText(requestType == 1
            ? activity.getText(R.string.rma_request_return_agree)
            : activity.getText(R.string.rma_request_replace_agree));
    }

    public void fillAddressView(OrderAddressInfo address) {
        originalAddress = address;
        TextView name = activity.findViewById(com.dorbebex.global.R.id.shipping_addr_name_tv);
        TextView detail = activity.findViewById(com.dorbebex.global.R.id.shipping_addr_detail_tv);
        TextView cityZip = activity.findViewById(com.dorbebex.global.R.id.shipping_addr_city_zipcode);
        TextView phone = activity.findViewById(com.dorbebex.global.R.id.shipping_addr_phoneno_tv);
        ImageView editIcon = activity.findViewById(com.dorbebex.global.R.id.shipping_addr_edit);

        name.setText(address.getConsignee());
        StringBuilder sb = new StringBuilder();
        String add = address.getAddress();
        String bldg = address.getBuilding();
        sb.append(add);
        // The building is appended only when it is non-empty; address "12 Main St" with building
        // "B" shows "12 Main St, B", and without a building just "12 Main St".
        if (bldg != null && !bldg.isEmpty()) {
            sb.append(", ").append(bldg);
        }
        detail.setText(sb.toString());

        // Alias names are used when non-empty; the line reads city, province, pin code.
        String province = TextUtils.isEmpty(address.getAliasProvinceName())
            ? address.getProvinceName()
            : address.getAliasProvinceName();
        String city = TextUtils.isEmpty(address.getAliasCityName())
            ? address.getCityName()
            : address.getAliasCityName();
        String pinCode = address.getPinCode();
        cityZip.setText(city + ", " + province + ", " + pinCode);

        phone.setText(activity.getString(R.string.order_detail_address_phone, address.getMobile()));

        // When CommonUtils.getCountry() returns "IN", the edit icon is hidden and gets no click
        // listener, so the address cannot be edited from here.
        if (TextUtils.equals(CommonUtils.getCountry(), "IN")) {
            editIcon.setVisibility(View.GONE);
        } else {
            editIcon.setVisibility(View.VISIBLE);
            editIcon.setOnClickListener(this);
        }
    }
}
