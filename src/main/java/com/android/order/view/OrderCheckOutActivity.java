/*
 * Runs the checkout as a cycle of server round trips over EventBus. onCreate reads the items and
 * flags from the intent, and loadCheckout sends an OrderRequest built from the current fields. The
 * BuildOrderInfo answer fills the addresses, products, prices and coupon, and may trigger a
 * delivery-mode query whose answer can build the order again. Listener classes and child screens
 * work through the package-private fields and methods, and onActivityResult folds coupon, invoice
 * and address choices into those fields before rebuilding. Submitting creates the order, and its
 * answer hands the order code and cash total to the payment route and closes the page.
 */
package com.android.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.utils.Utils;
import com.android.order.R;
import com.android.order.entities.CouponArg;
import com.android.order.event.NeedBuildOrderEvent;
import com.android.order.info.CreateOrderInfo;
import com.android.order.request.OrderRequest;
import com.android.order.response.OrderDeliveryModeResponse;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.order.BaseVatInvoice;
import com.android.vmalldata.bean.order.BuildOrderInfo;
import com.android.vmalldata.bean.order.ConfirmVO;
import com.android.vmalldata.bean.order.CouponInfo;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.BaseUtils;
import com.android.address.deliveryAddress.view.AddressAddActivity;
import com.android.address.deliveryAddress.view.AddressListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.CouponCodeController;
import app.core.DeliveryMode;
import app.core.InvoiceTypeSelector;
import app.core.OrderAddressController;
import app.core.OrderApi;
import app.core.OrderTermsView;
import app.core.PaymentSummaryView;
import app.core.RouterNavigator;

/**
 * The checkout: the order built by the server from the items handed in (orderItemReqArgs), with
 * its addresses, delivery modes, coupon, invoice type, price summary and terms, and the button
 * that creates the order and opens its payment.
 */
@Route(path = "/order/ordercheckout")
public class OrderCheckOutActivity extends BaseActivity implements View.OnClickListener,
        CouponCodeController.CouponListener {
    /**
     * TAG is sent as the request memo. onEvent(BuildOrderInfo) only shows answers whose invokedBy
     * equals it, which tells this page's builds apart from the coupon page's.
     */
    private static final String TAG = "OrderCheckOutActivity";
    /**
     * These are the startActivityForResult request codes. CheckoutAddressPicker passes 2 and 3 as
     * literals and InvoiceTypeChooseListener passes 5, so these values must stay in step with
     * them.
     */
    private static final int REQUEST_SHIPPING_ADDRESS = 2;
    private static final int REQUEST_BILLING_ADDRESS = 3;
    private static final int REQUEST_NEW_ADDRESS = 4;
    private static final int REQUEST_INVOICE = 5;
    private static final int REQUEST_COUPON = 6;

    /**
     * Defaults to an empty list so the request still carries a list when the intent lacks the
     * extra.
     */
    ArrayList<OrderItemReqArgg> orderItemReqArgs = new ArrayList<>();
    boolean isCod;
    int productType;
    boolean isGuest;
    boolean isVCodeOrder;
    boolean isTcs;

    /**
     * These hold the addresses as the last build returned them or as the user picked them, and
     * createRequest sends both.
     */
    OrderAddressInfo deliveryAddress;
    OrderAddressInfo billingAddress;
    /**
     * The ids are passed to the address book so it can preselect the current choice.
     */
    String addressId;
    String billingAddressId;
    /** Set once the user has changed an address on this page. */
    boolean addressEdited;

    /**
     * Refilled from each delivery-mode answer. While it is empty, the next build answer with an
     * address asks for modes again.
     */
    final List<DeliveryMode> deliveryModes = new ArrayList<>();
    /** Index of the selected delivery mode in deliveryModes and shippingMethodList. */
    int selectedDeliveryIndex;
    /**
     * The chosen mode's id as a string. Null means no mode is chosen, which blocks submitting.
     */
    String deliveryId;
    String deliveryType;

    /**
     * An empty string means no coupon, and createRequest then sends an empty coupon list.
     */
    String couponCode = "";
    /**
     * Invoice details returned by the invoice screen, which are handed back to it the next time it
     * opens.
     */
    BaseVatInvoice vatInvoice;
    /**
     * The first confirm entry of the latest successful build. While it is null, the coupon list
     * and submit do nothing.
     */
    ConfirmVO confirmVO;
    /**
     * Set while a create request is pending. It blocks double submits and decides which
     * CreateOrderInfo answers are taken.
     */
    private boolean submitting;

    /** Bottom edge of the visible content when no keyboard is shown; MIN_VALUE until measured. */
    int visibleBottomBaseline = Integer.MIN_VALUE;
    /** Bottom edge while the keyboard is shown. */
    int keyboardVisibleBottom;
    /** True while the keyboard is shown. */
    boolean keyboardShown;

    private OrderApi orderApi;
    private ScrollView scrollView;
    /**
     * Fields and views left package-private are read and written by the listener classes in this
     * package.
     */
    View noAddressLayout;
    LinearLayout shippingMethodList;
    private LinearLayout productListLayout;
    private View bottomLayout;
    private TextView bottomTotalText;
    private TextView couponText;
    private View successLayout;
    private OrderAddressController addressController;
    InvoiceTypeSelector invoiceView;
    private OrderTermsView termsView;
    private PaymentSummaryView summaryView;
    private CouponCodeController couponController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_checkout);
        Utils.setImmersionWhite(this);
        // Registering before loadCheckout lets its answer reach the onEvent methods, and onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        SafeIntentEx intent = new SafeIntentEx(getIntent());
        ArrayList<OrderItemReqArgg> items = intent.getParcelableArrayListExtra("orderItemReqArgs");
        if (items != null) {
            orderItemReqArgs = items;
        }
        isCod = intent.getBooleanExtra("iscod", false);
        productType = intent.getIntExtra("productType", 0);
        isGuest = intent.getBooleanExtra("isGuest", false);
        isVCodeOrder = intent.getBooleanExtra("isVCodeOrder", false);
        orderApi = new OrderApi(this);
        // The views must exist before the first request, because the build answer writes into
        // them.
        initViews();
        loadCheckout();
    }

    private void initViews() {
        findViewById(R.id.order_checkout_back).setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.order_checkout_scroll);
        scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));
        successLayout = findViewById(R.id.order_checkout_content);
        // This listener watches every layout of the content to tell when the keyboard opens or
        // closes. It keeps its state in visibleBottomBaseline, keyboardShown and
        // keyboardVisibleBottom.
        successLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CheckoutKeyboardLayoutListener(this, successLayout));
        noAddressLayout = findViewById(R.id.order_no_address_layout);
        findViewById(R.id.order_no_address_add_btn).setOnClickListener(this);
        productListLayout = (LinearLayout) findViewById(R.id.order_product_list);
        shippingMethodList = (LinearLayout) findViewById(R.id.shipping_method_list);
        couponText = (TextView) findViewById(R.id.order_coupon_tv);
        findViewById(R.id.order_coupon_layout).setOnClickListener(this);
        bottomLayout = findViewById(R.id.order_checkout_bottom_layout);
        bottomTotalText = (TextView) findViewById(R.id.order_bottom_total_tv);
        findViewById(R.id.order_submit_btn).setOnClickListener(this);

        addressController = new OrderAddressController(this, isGuest);
        // Address clicks reach CheckoutAddressPicker, which calls back into launchAddressEditor,
        // launchAddressPicker, requestDeliveryModes and onAddressRefresh.
        addressController.addressTypeListener = new CheckoutAddressPicker(this);
        // Choosing an invoice type opens InvoiceSelectActivity, and its result comes back under
        // REQUEST_INVOICE.
        invoiceView = new InvoiceTypeSelector(this, successLayout, true, new InvoiceTypeChooseListener(this));
        termsView = new OrderTermsView(this, successLayout);

        // The summary's text views are wired here and filled by showPrices.
        summaryView = new PaymentSummaryView(this, productType);
        summaryView.root = (LinearLayout) findViewById(R.id.order_price_summary_layout);
        summaryView.subtotalText = (TextView) findViewById(R.id.order_subtotal_tv);
        summaryView.freightText = (TextView) findViewById(R.id.order_freight_tv);
        summaryView.discountText = (TextView) findViewById(R.id.order_discount_tv);
        summaryView.vatText = (TextView) findViewById(R.id.order_tax_tv);
        summaryView.totalText = (TextView) findViewById(R.id.order_total_tv);

        // The controller reports codes back through onCouponCodeChanged, which rebuilds the order.
        couponController = new CouponCodeController(this, productType);
        couponController.listener = this;
        couponController.couponLayout = (LinearLayout) findViewById(R.id.coupon_code_layout);
        couponController.appliedCouponLayout = (RelativeLayout) findViewById(R.id.coupon_code_applied_layout);
        couponController.couponAppliedLayout = (RelativeLayout) findViewById(R.id.coupon_code_input_layout);
        couponController.couponInput = (EditText) findViewById(R.id.coupon_code_et);
        couponController.errorText = (CustomFontTextView) findViewById(R.id.coupon_code_error_tv);
        couponController.divider = findViewById(R.id.coupon_code_divider);
        couponController.couponTitle = (TextView) findViewById(R.id.coupon_code_title_tv);
        couponController.appliedCodeText = (TextView) findViewById(R.id.coupon_code_applied_tv);
        couponController.appliedDesText = (TextView) findViewById(R.id.coupon_code_applied_des_tv);
        // Apply and remove clicks go straight to the controller.
        findViewById(R.id.coupon_code_apply_layout).setOnClickListener(couponController);
        findViewById(R.id.coupon_code_remove_tv).setOnClickListener(couponController);
    }

    /**
     * Asks the server to build the order from the items, the chosen addresses, delivery mode and
     * coupon; the answer comes back as BuildOrderInfo.
     */
    void loadCheckout() {
        orderApi.buildOrder(createRequest());
    }

    /**
     * Reads the page's state at call time, so callers change the fields first and then call this.
     */
    private OrderRequest createRequest() {
        OrderRequest request = new OrderRequest();
        request.orderItems = orderItemReqArgs;
        request.coupons = new ArrayList<>();
        // A non-empty couponCode becomes a single CouponArg.
        if (!TextUtils.isEmpty(couponCode)) {
            CouponArg couponArg = new CouponArg();
            couponArg.couponId = couponCode;
            request.coupons.add(couponArg);
        }
        request.shippingAddress = deliveryAddress;
        request.billingAddress = billingAddress;
        request.deliveryId = deliveryId;
        request.deliveryType = deliveryType;
        // If the invoice or terms view is missing, the request carries no invoice type and marks
        // the terms as not agreed.
        request.invoiceType = invoiceView == null ? null : invoiceView.invoiceType;
        request.agreeTerms = termsView != null && termsView.agreed;
        // onEvent(NeedBuildOrderEvent) overwrites this with the coupon page's marker.
        request.memo = TAG;
        // Guests build and create their orders through the visitor endpoints.
        request.isGuestBuy = isGuest;
        return request;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildOrderInfo info) {
        // Only builds asked for by this page are shown; the coupon page asks for its own.
        if (info == null || !TAG.equals(info.getInvokedBy()) || isFinishing()) {
            return;
        }
        // A code other than "0", or no confirm entry, leaves the page as it was. It shows the
        // server message, or a generic failure text when the message is empty.
        if (!"0".equals(info.getCode()) || BaseUtils.isListEmpty(info.getConfirmVOLists())) {
            showMessage(TextUtils.isEmpty(info.getMsg()) ? getString(R.string.order_build_fail) : info.getMsg());
            return;
        }
        confirmVO = info.getConfirmVOLists().get(0);
        // Guests read the guest address fields of the answer, and signed-in users read the order
        // address fields.
        OrderAddressInfo shipping = isGuest ? info.getGuestDeliveryAddress() : info.getOrderDeliveryAddress();
        OrderAddressInfo billing = isGuest ? info.getGuestBillingAddress() : info.getOrderBillingAddressInfo();
        // The comparison runs before deliveryAddress is overwritten, and it uses ids only.
        boolean addressChanged = !sameId(shipping, deliveryAddress);
        deliveryAddress = shipping;
        billingAddress = billing;
        addressId = shipping == null ? null : shipping.getId();
        billingAddressId = billing == null ? null : billing.getId();
        addressController.inflateAddressStub(successLayout, shipping, billing, null);
        // With no shipping address, the add-address prompt shows and no delivery modes are asked
        // for.
        noAddressLayout.setVisibility(shipping == null ? View.VISIBLE : View.GONE);
        showProducts(confirmVO);
        showPrices(confirmVO);
        couponController.refreshCoupon(confirmVO);
        CouponInfo usedCoupon = confirmVO.getUsedCouponInfo();
        couponText.setText(usedCoupon == null ? getString(R.string.order_coupon_none) : usedCoupon.getCouponCode());
        // Modes are asked for only when the shipping id changed or none are loaded, which ends the
        // build, modes, build cycle. Example: the first build with address A finds no modes and
        // requests them. If the mode answer then rebuilds, A is unchanged and modes are loaded, so
        // no new request goes out.
        if (shipping != null && (addressChanged || deliveryModes.isEmpty())) {
            requestDeliveryModes();
        }
    }

    /**
     * Two nulls are equal and a single null is not. Otherwise ids compare with TextUtils.equals,
     * so two null ids also match.
     */
    private static boolean sameId(OrderAddressInfo a, OrderAddressInfo b) {
        if (a == null || b == null) {
            return a == b;
        }
        return TextUtils.equals(a.getId(), b.getId());
    }

    /**
     * Clears the rows and refills them with single products first, then package products. Either
     * list may be null.
     */
    private void showProducts(ConfirmVO vo) {
        productListLayout.removeAllViews();
        List<SingleProductVO> products = new ArrayList<>();
        if (vo.getSinglePrdList() != null) {
            products.addAll(vo.getSinglePrdList());
        }
        if (vo.getPackagePrdList() != null) {
            products.addAll(vo.getPackagePrdList());
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (SingleProductVO product : products) {
            View row = inflater.inflate(R.layout.order_checkout_product_item, productListLayout, false);
            ((TextView) row.findViewById(R.id.order_product_name_tv)).setText(product.getName());
            ((TextView) row.findViewById(R.id.order_product_qty_tv)).setText("x" + product.getQuantity());
            ((TextView) row.findViewById(R.id.order_product_price_tv)).setText(formatPrice(product.getSalePrice()));
            productListLayout.addView(row);
        }
    }

    private void showPrices(ConfirmVO vo) {
        summaryView.subtotalText.setText(formatPrice(vo.getOriginalPrice()));
        summaryView.freightText.setText(formatPrice(vo.getDeliveryFee()));
        // The discount gets a leading minus, so 5 reads "-5.00".
        summaryView.discountText.setText("-" + formatPrice(vo.getDiscount()));
        summaryView.vatText.setText(formatPrice(vo.getTotalTaxAmount()));
        summaryView.totalText.setText(formatPrice(vo.getCashPay()));
        // Cash to pay shows both in the summary and in the bottom bar.
        bottomTotalText.setText(formatPrice(vo.getCashPay()));
    }

    /**
     * Null becomes 0, and values round half up to two places. For example, 12.345 gives "12.35"
     * and 7 gives "7.00".
     */
    private static String formatPrice(BigDecimal price) {
        return (price == null ? BigDecimal.ZERO : price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Asks for the delivery modes of the shipping address; the answer comes back as
     * OrderDeliveryModeResponse.
     */
    void requestDeliveryModes() {
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        // Without a shipping address, only the common request params go out.
        if (deliveryAddress != null) {
            params.put("addressId", deliveryAddress.getId());
            params.put("zipCode", deliveryAddress.getZipCode());
        }
        orderApi.queryDeliveryModes(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDeliveryModeResponse response) {
        // Unlike the build answer, this one has no invokedBy check.
        if (response == null || isFinishing()) {
            return;
        }
        deliveryModes.clear();
        shippingMethodList.removeAllViews();
        if (response.deliveryModes != null) {
            deliveryModes.addAll(response.deliveryModes);
        }
        // No modes clears the choice, which blocks submitting until a later answer offers one. The
        // rows were already removed above.
        if (deliveryModes.isEmpty()) {
            deliveryId = null;
            deliveryType = null;
            return;
        }
        // The mode chosen before stays chosen when the new list still offers it.
        int selected = 0;
        // If several ids match, the last one wins, and with no match index 0 is chosen.
        for (int i = 0; i < deliveryModes.size(); i++) {
            if (TextUtils.equals(String.valueOf(deliveryModes.get(i).id), deliveryId)) {
                selected = i;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // One listener serves every radio, and each radio's tag holds its index into
        // deliveryModes.
        ShippingMethodClickListener radioListener = new ShippingMethodClickListener(this);
        for (int i = 0; i < deliveryModes.size(); i++) {
            DeliveryMode mode = deliveryModes.get(i);
            View row = inflater.inflate(R.layout.order_shipping_method_item, shippingMethodList, false);
            ((TextView) row.findViewById(R.id.shipping_method_name_tv)).setText(mode.name);
            ((TextView) row.findViewById(R.id.shipping_method_fee_tv)).setText(formatPrice(mode.fee));
            ImageView radio = (ImageView) row.findViewById(R.id.shipping_method_radio_button_IV);
            radio.setTag(i);
            radio.setImageResource(i == selected ? R.drawable.order_redio_filled : R.drawable.order_radio);
            radio.setOnClickListener(radioListener);
            shippingMethodList.addView(row);
        }
        // This is compared before deliveryId is overwritten. Example: with the previous id "7" and
        // a new list of ids [3, 7], index 1 is selected and nothing changed, so there is no
        // rebuild. With a previous id of null, mode 3 is chosen and counts as changed, so the
        // order is built again with it.
        boolean changed = !TextUtils.equals(String.valueOf(deliveryModes.get(selected).id), deliveryId);
        selectedDeliveryIndex = selected;
        deliveryId = String.valueOf(deliveryModes.get(selected).id);
        deliveryType = deliveryModes.get(selected).type;
        if (changed) {
            loadCheckout();
        }
    }

    /**
     * The coupon page asks for the order built with the code typed there; the answer goes back to
     * it under its marker (event.orderNo), and this page keeps its own coupon until the page hands
     * the code back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedBuildOrderEvent event) {
        // couponCode is swapped only around createRequest. The request carries the coupon page's
        // code, event.orderId, while this page's field ends up unchanged.
        String ownCode = couponCode;
        couponCode = event.orderId;
        OrderRequest request = createRequest();
        couponCode = ownCode;
        // With the marker replaced, this page's onEvent(BuildOrderInfo) ignores the answer.
        request.memo = event.orderNo;
        orderApi.buildOrder(request);
    }

    @Override
    public void onCouponCodeChanged(String code) {
        // A null code counts as no coupon.
        couponCode = code == null ? "" : code;
        loadCheckout();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.order_checkout_back) {
            finish();
        } else if (id == R.id.order_no_address_add_btn) {
            // The prompt's add button opens an empty address form.
            onAddressRefresh();
        } else if (id == R.id.order_coupon_layout) {
            openCouponList();
        } else if (id == R.id.order_submit_btn) {
            submitOrder();
        }
    }

    private void openCouponList() {
        // Nothing opens before the first successful build.
        if (confirmVO == null) {
            return;
        }
        ArrayList<CouponInfo> coupons = new ArrayList<>();
        List<CouponInfo> effective = confirmVO.getEffectiveCoupons();
        if (effective != null) {
            coupons.addAll(effective);
        }
        if (confirmVO.getInvalidCoupons() != null) {
            coupons.addAll(confirmVO.getInvalidCoupons());
        }
        // The coupons travel as a sticky event, valid ones first and then invalid ones.
        // mEffectiveCouponsSize marks where the valid ones end. For example, 2 valid and 3 invalid
        // coupons give a list of 5 with size 2.
        EventBus.getDefault().postSticky(coupons);
        Intent intent = new Intent(this, DiscountCouPonActivity.class);
        intent.putParcelableArrayListExtra("orderItemReqArgs", orderItemReqArgs);
        intent.putExtra("mEffectiveCouponsSize", effective == null ? 0 : effective.size());
        startActivityForResult(intent, REQUEST_COUPON);
    }

    /**
     * Creates the order once it has a shipping address and a delivery mode and the terms are
     * accepted; the answer comes back as CreateOrderInfo.
     */
    private void submitOrder() {
        // The checks run in this order, and the first one that fails shows its message.
        if (submitting || confirmVO == null) {
            return;
        }
        if (deliveryAddress == null) {
            showMessage(getString(R.string.order_choose_address_tip));
            return;
        }
        if (TextUtils.isEmpty(deliveryId)) {
            showMessage(getString(R.string.order_choose_delivery_tip));
            return;
        }
        if (!termsView.agreed) {
            showMessage(getString(R.string.order_terms_required_tip));
            return;
        }
        // Set before the request, so taps do nothing until CreateOrderInfo arrives.
        submitting = true;
        orderApi.createOrder(createRequest());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateOrderInfo info) {
        // Answers that arrive while no submit is pending are dropped.
        if (!submitting || info == null || isFinishing()) {
            return;
        }
        // This is also cleared on failure, so the user can submit again.
        submitting = false;
        if (!info.isSuccess() || TextUtils.isEmpty(info.orderNo)) {
            showMessage(TextUtils.isEmpty(info.getMsg()) ? getString(R.string.order_create_fail) : info.getMsg());
            return;
        }
        // The order exists now: the payment method choice takes over.
        Bundle extras = new Bundle();
        extras.putString("orderCode", info.orderNo);
        // A null cash total is sent as "0".
        extras.putString("totalCashPay", confirmVO.getCashPay() == null ? "0" : confirmVO.getCashPay().toPlainString());
        extras.putBoolean("order_checkout_to_pay", true);
        VMPostcard postcard = new VMPostcard("/pay/nativepayment");
        postcard.extras = extras;
        RouterNavigator.navigate(this, postcard);
        // The checkout closes once the payment route is opened.
        finish();
    }

    private void showMessage(String message) {
        ToastUtils.getInstance().showImageToast(this, message, null, Toast.LENGTH_SHORT);
    }

    /**
     * Opens the address book to choose the shipping (2) or billing (3) address.
     */
    void launchAddressPicker(int requestCode, AddressConstants.ADDRESS_TYPE type, String selectedId) {
        // The result comes back in onActivityResult under the given request code.
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("from", AddressConstants.FROM.ORDER);
        intent.putExtra("addressType", type);
        intent.putExtra("addressId", selectedId);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the address form on the given address (a guest's address is kept on this page only).
     */
    void launchAddressEditor(OrderAddressInfo address) {
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("add_from", AddressConstants.ADDESS_FORM.ORDER);
        intent.putExtra("is_guest", isGuest);
        if (address != null) {
            intent.putExtra("shoppingConfigEntity", address);
            // Guests get the NO_SAVE modes and signed-in users get the SAVE modes.
            intent.putExtra("mode", isGuest ? AddressConstants.MODE.EDIT_NO_SAVE : AddressConstants.MODE.EDIT_SAVE);
        } else {
            intent.putExtra("mode", isGuest ? AddressConstants.MODE.ADD_NO_SAVE : AddressConstants.MODE.ADD_SAVE);
        }
        // The request code is found by identity. The very object held as deliveryAddress gives 2,
        // the one held as billingAddress gives 3, and anything else, including null, gives 4,
        // which onActivityResult applies as shipping. When one object is both addresses, as after
        // a first shipping pick fills billing, it counts as shipping.
        int requestCode = REQUEST_NEW_ADDRESS;
        if (address != null && address == deliveryAddress) {
            requestCode = REQUEST_SHIPPING_ADDRESS;
        } else if (address != null && address == billingAddress) {
            requestCode = REQUEST_BILLING_ADDRESS;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Adds a new address from the checkout.
     */
    void onAddressRefresh() {
        // The result of this empty form is applied as the shipping address.
        launchAddressEditor(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent changes nothing, whatever its resultCode.
        if (data == null) {
            return;
        }
        SafeIntentEx intent = new SafeIntentEx(data);
        if (requestCode == REQUEST_COUPON) {
            String code = intent.getStringExtra("selectcouponCode");
            // Only resultCode 3 with a code applies it. An empty code removes the coupon, since
            // createRequest then sends none.
            if (resultCode == 3 && code != null) {
                onCouponCodeChanged(code);
            }
            return;
        }
        if (requestCode == REQUEST_INVOICE) {
            String invoiceType = intent.getStringExtra("return_invoice_type");
            if (invoiceType != null) {
                vatInvoice = intent.getParcelableExtra("return_vat_invoice");
                // A business type comes back with its invoice details, a personal type without.
                if (vatInvoice == null) {
                    invoiceView.setInvoiceType(invoiceType);
                } else {
                    invoiceView.applyInvoiceType(invoiceType, vatInvoice);
                }
                // Any returned invoice type rebuilds the order.
                loadCheckout();
            }
            return;
        }
        // The picked address is read from mSelectConfigEntity, then from shoppingConfigEntity, and
        // resultCode is not checked here.
        OrderAddressInfo picked = intent.getParcelableExtra("mSelectConfigEntity");
        if (picked == null) {
            picked = intent.getParcelableExtra("shoppingConfigEntity");
        }
        if (picked == null) {
            return;
        }
        // This flag makes onKeyboardHidden rebuild the order later.
        addressEdited = true;
        if (requestCode == REQUEST_BILLING_ADDRESS) {
            billingAddress = picked;
            billingAddressId = picked.getId();
        } else {
            deliveryAddress = picked;
            addressId = picked.getId();
            // A shipping pick also fills a missing billing address with the same object.
            if (billingAddress == null) {
                billingAddress = picked;
                billingAddressId = picked.getId();
            }
            // Clearing the modes makes the next build answer ask for modes again, even if the id
            // is unchanged.
            deliveryModes.clear();
        }
        loadCheckout();
    }

    /**
     * Runs on every layout pass of the content.
     */
    void onLayoutChanged() {
        // CheckoutKeyboardLayoutListener calls this before it updates keyboardShown, so the bar
        // follows the flag from the previous pass.
        bottomLayout.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
    }

    /**
     * The keyboard came up: the bottom bar makes room for it.
     */
    void onKeyboardShown() {
        bottomLayout.setVisibility(View.GONE);
    }

    void adjustBottomLayout() {
        scrollView.smoothScrollTo(0, scrollView.getScrollY());
    }

    /**
     * The keyboard went away after an address was changed: the order is built again.
     */
    void onKeyboardHidden() {
        // In the same pass, onLayoutChanged ran while keyboardShown was still set, so the bar is
        // shown here directly.
        bottomLayout.setVisibility(View.VISIBLE);
        loadCheckout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, answers no longer reach the page, and the handlers also skip answers while
        // it is finishing.
        EventBus.getDefault().unregister(this);
    }
}
