/*
 * Shows one return or replacement request, named by the rma_code_key intent extra. onCreate builds
 * the views, registers with EventBus and asks the presenter for the detail; each answer arrives as
 * an event on the main thread. The detail response fills the product list and sends an SBOM
 * request. The photo response fills the header, status, pick-up and time views and closes the
 * progress dialog, and a successful cancel reloads the detail. The EventBus registration is undone
 * in onDestroy.
 */
package com.android.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.kit.common.view.SearchBar;
import com.android.order.R;
import com.android.order.bean.RmaBaseInfoVO;
import com.android.order.bean.RmaDetailInfoVO;
import com.android.order.entities.RmaAppAddress;
import com.android.order.entities.RmaProduct;
import com.android.order.entities.RmaStatus;
import com.android.order.info.ProcessTimeInfo;
import com.android.order.response.CancelRmaOrderResp;
import com.android.order.response.RmaDetailResp;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.review.ProductBaseInfo;
import com.android.vmalldata.bean.review.QueryTagPhotoResq;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.RmaActionHelper;
import app.core.RmaProductAdapter;
import app.core.SbomRequest;
import com.android.vmalldata.manager.CartNumberManager;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class RmaDetailActivity extends BaseActivity implements View.OnClickListener {
    private RmaActionHelper presenter;
    private TextView statusText;
    private TextView createTimeText;
    private TextView statusTimeText;
    private TextView pickUpPhoneText;
    private OrderDetailListView productList;
    /**
     * Taken from applyType. Every check in this class counts 1 and 3 as a return and any other
     * value as a replacement.
     */
    private int rmaType;
    private TextView pickUpCustomText;
    private ScrollView scrollView;
    /**
     * Read once from the intent, it identifies the request for loading, cancelling and display.
     */
    private String rmaCode;
    private TextView rmaIdText;
    private TextView rmaKeyText;
    private ViewGroup pickUpLayout;
    private LinearLayout shippingAddressLayout;
    private ImageView statusIcon;
    private Button cancelButton;
    private RelativeLayout orderLayout;
    /**
     * Set by the detail response and read by the photo response handler, which logs and skips the
     * header update while it is null.
     */
    private RmaDetailInfoVO rmaDetail;
    private SearchBar titleBar;
    private TextView orderIdText;
    private RmaProductAdapter productAdapter;
    /**
     * This list is given to the adapter. The detail handler clears and refills it in place, then
     * notifies the adapter.
     */
    private List<RmaProduct> products = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rma_detail);
        Utils.setImmersionWhite(this);
        presenter = new RmaActionHelper(this);
        rmaCode = new SafeIntentEx(getIntent()).getStringExtra("rma_code_key");
        titleBar = (SearchBar) findViewById(R.id.rma_detail_title);
        rmaKeyText = (TextView) findViewById(R.id.rma_detail_key);
        rmaIdText = (TextView) findViewById(R.id.rma_detail_id);
        createTimeText = (TextView) findViewById(R.id.rma_detail_create_time);
        orderIdText = (TextView) findViewById(R.id.rma_detail_order_id);
        orderLayout = (RelativeLayout) findViewById(R.id.rma_detail_order_layout);
        statusIcon = (ImageView) findViewById(R.id.rma_detail_status_icon);
        statusText = (TextView) findViewById(R.id.rma_detail_status);
        statusTimeText = (TextView) findViewById(R.id.rma_detail_statue_time);
        productList = (OrderDetailListView) findViewById(R.id.rma_detail_product_list);
        cancelButton = (Button) findViewById(R.id.rma_detail_cancel_btn);
        pickUpCustomText = (TextView) findViewById(R.id.rma_detail_pick_up_custom);
        pickUpPhoneText = (TextView) findViewById(R.id.rma_detail_pick_up_phone);
        shippingAddressLayout = (LinearLayout) findViewById(R.id.rma_detail_shipping_address);
        scrollView = (ScrollView) findViewById(R.id.rma_detail_scroll);
        pickUpLayout = (ViewGroup) findViewById(R.id.pick_up_layout);
        cancelButton.setOnClickListener(this);
        productAdapter = new RmaProductAdapter(this, products);
        productList.setAdapter(productAdapter);
        // With no connection the content is hidden, but registration and the request below still
        // go ahead.
        if (!BaseUtils.isConnectionAvailable(this.getApplicationContext())) {
            updatePageState(1);
        }
        // Registration comes before the request, so the response event has a subscriber when it is
        // posted.
        EventBus.getDefault().register(this);
        ProgressDialogUtil.showProgress(this, R.string.loading, false, false);
        presenter.loadRmaDetail(rmaCode);
    }

    @Override
    public final void updatePageState(int state) {
        super.updatePageState(state);
        // States 0 and 3 show the scroll content, 1 and 2 hide it, and any other state leaves it
        // as it was.
        switch (state) {
            case 0:
            case 3:
                scrollView.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                scrollView.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RmaDetailResp response) {
        // Offline, the page switches to state 1 and the dialog closes, but the activity doesn't
        // finish.
        boolean connectionAvailable = BaseUtils.isConnectionAvailable(this.getApplicationContext());
        if (!connectionAvailable) {
            updatePageState(1);
        }
        if (!connectionAvailable) {
            ProgressDialogUtil.dismissProgress();
            return;
        }
        // A failed response, or one that arrives while the activity is finishing, shows a toast
        // and closes the screen.
        if (!response.isSuccess() || isFinishing()) {
            ToastUtils.getInstance().showImageToast(this, this.getString(R.string.common_load_data_failed), null, Toast.LENGTH_SHORT);
            ProgressDialogUtil.dismissProgress();
            finish();
            return;
        }
        // On success with base info the progress dialog stays up. It is dismissed in the
        // QueryTagPhotoResq handler.
        rmaDetail = response.rmaDetailInfo;
        RmaBaseInfoVO baseInfo = rmaDetail.baseInfo;
        if (baseInfo != null) {
            // rmaType is the request's apply type (1 or 3 a return).
            rmaType = baseInfo.applyType;
            // The products from the response are converted to RmaProduct before they replace the
            // list contents.
            List<RmaProduct> convertedProducts = RmaActionHelper.convertProducts(baseInfo.products);
            products.clear();
            products.addAll(convertedProducts);
            productAdapter.notifyDataSetChanged();
            // The SBOM codes of the products just loaded are serialized to JSON under the
            // sbomCodes key.
            AbstractCollection sbomCodes = new ArrayList<>();
            sbomCodes.addAll(RmaActionHelper.getSbomCodes(products));
            ArrayMap<String, String> params = new ArrayMap<>();
            new SafeGsonUtils();
            params.put("sbomCodes", SafeGsonUtils.toJson(sbomCodes));
            // The request uses the presenter's context, and the progress dialog stays open while
            // it runs.
            BaseHttpClient.runTask(new SbomRequest(presenter.context, params));
            EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
            // Example: applyType 3 logs RMAReturnDetailPage, and applyType 2 logs
            // RMAReplaceDetailPage.
            String screenName = rmaType == 1 || rmaType == 3 ? "RMAReturnDetailPage" : "RMAReplaceDetailPage";
            Bundle bundle = new Bundle();
            bundle.putString("screenName", screenName);
            tracker.logEvent("screenView", bundle);
        } else {
            // Without base info no SBOM request is sent, so the dialog closes here.
            ProgressDialogUtil.dismissProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryTagPhotoResq response) {
        List<ProductBaseInfo> productBaseInfos = response.getSbomList();
        // This is set before the null check, so the adapter gets the product info even when the
        // header can't be filled.
        productAdapter.baseInfoList = productBaseInfos;
        if (rmaDetail == null) {
            LogMaker.Companion.logFatal("RmaDetailActivity", "updateUI got mRmaDetail null");
        } else {
            // The title and id label follow rmaType: return strings for 1 or 3, replacement
            // strings otherwise.
            titleBar.showTitleText(getString(rmaType == 1 || rmaType == 3 ? R.string.rma_title_status_return : R.string.rma_title_status_replacement));
            rmaKeyText.setVisibility(View.VISIBLE);
            rmaKeyText.setText(getString(rmaType == 1 || rmaType == 3 ? R.string.rma_detail_id_tile_return : R.string.rma_detail_id_tile_replace));
            rmaIdText.setText(rmaCode);
            RmaBaseInfoVO baseInfo = rmaDetail.baseInfo;
            if (baseInfo != null) {
                createTimeText.setText(CommonUtils.getCustomizedTimeText(this, baseInfo.createTime));
                // The status code is looked up as it is. A null result leaves the icon, status
                // text and cancel button unchanged.
                RmaStatus.CODE statusCode = RmaStatus.CODE.fromCode(baseInfo.status);
                String rmaKey = baseInfo.orderNo;
                String orderId = baseInfo.orderNo;
                // The order row shows when an order number exists, and it is hidden when the
                // number is empty or null.
                if (!TextUtils.isEmpty(rmaKey)) {
                    orderLayout.setVisibility(View.VISIBLE);
                    orderIdText.setText(rmaKey);
                } else if (!TextUtils.isEmpty(orderId)) {
                    orderLayout.setVisibility(View.VISIBLE);
                    orderIdText.setText(orderId);
                } else {
                    orderLayout.setVisibility(View.GONE);
                }
                if (statusCode != null) {
                    // Returns use the primary icon and title resources, and replacements use the
                    // secondary ones.
                    statusIcon.setImageResource(rmaType == 1 || rmaType == 3 ? statusCode.iconResId : statusCode.secondaryIconResId);
                    statusText.setText(getString(rmaType == 1 || rmaType == 3 ? statusCode.titleResId : statusCode.secondaryTitleResId));
                    // The cancel button shows only for statuses marked actionable.
                    cancelButton.setVisibility(statusCode.actionable ? View.VISIBLE : View.GONE);
                }
                RmaAppAddress rmaAddress = baseInfo.receiveAddress;
                // A null receive address leaves the pick-up views as they were.
                if (rmaAddress != null) {
                    String phone = rmaAddress.province;
                    // addressRemark is used when it is non-empty; otherwise addressTag is used.
                    // Example: an empty remark and a tag of "Home" give "Home".
                    String location = TextUtils.isEmpty(rmaAddress.addressRemark) ? rmaAddress.addressTag : rmaAddress.addressRemark;
                    // The pick-up block hides only when both values are empty. Otherwise each line
                    // hides on its own when its value is empty.
                    if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(location)) {
                        pickUpLayout.setVisibility(View.GONE);
                    } else {
                        pickUpLayout.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(phone)) {
                            pickUpCustomText.setVisibility(View.GONE);
                        } else {
                            pickUpCustomText.setVisibility(View.VISIBLE);
                            pickUpCustomText.setText(phone);
                        }
                        if (TextUtils.isEmpty(location)) {
                            pickUpPhoneText.setVisibility(View.GONE);
                        } else {
                            pickUpPhoneText.setVisibility(View.VISIBLE);
                            pickUpPhoneText.setText(location);
                        }
                    }
                }
            }
            List<ProcessTimeInfo> processInfo = rmaDetail.processTimes;
            // Null or empty process times hide the status time.
            if (BaseUtils.isListEmpty(processInfo)) {
                statusTimeText.setVisibility(View.GONE);
            } else {
                statusTimeText.setVisibility(View.VISIBLE);
                // The last entry's timestamp is shown; with three entries, that is index 2.
                statusTimeText.setText(CommonUtils.getCustomizedTimeText(this, processInfo.get(processInfo.size() - 1).timestamp));
            }
            // The shipping address block shows only for replacements.
            shippingAddressLayout.setVisibility(rmaType == 1 || rmaType == 3 ? View.GONE : View.VISIBLE);
            productAdapter.notifyDataSetChanged();
            // The view returns to the top after the content changes.
            scrollView.smoothScrollTo(0, 0);
        }
        // This runs on every path, so the dialog opened in onCreate or after a cancel closes
        // here once the photo query answers.
        ProgressDialogUtil.dismissProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelRmaOrderResp response) {
        if (response.isSuccess()) {
            // The reload reopens the dialog, and the detail and photo handlers close it again as
            // on the first load.
            ProgressDialogUtil.showProgress(this, R.string.loading, false, false);
            presenter.loadRmaDetail(rmaCode);
            ToastUtils.getInstance().showImageToast(this, this.getString(R.string.order_detail_cancel_success), null, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.getInstance().showImageToast(this, this.getString(R.string.order_detail_cancel_failed), null, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity, and the dialog is
        // closed in case a load is still pending.
        EventBus.getDefault().unregister(this);
        ProgressDialogUtil.dismissProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        CartNumberManager manager = CartNumberManager.getInstance();
        int m = event.obtainCartnum();
        // The shared count and its listeners change only when the number differs, but the title
        // bar is updated every time.
        if (m != manager.shopCartNumber) {
            manager.shopCartNumber = m;
            manager.notifyNumChange();
        }
        titleBar.setCartNum(event.obtainCartnum());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rma_detail_cancel_btn) {
            // Repeated taps that UIUtils.isFastClick judges too fast, with an 800 ms window, are
            // ignored.
            if (UIUtils.isFastClick(800L)) {
                return;
            }
            // The first argument tells the presenter whether the request is a return, meaning
            // rmaType 1 or 3.
            presenter.cancelRma(rmaType == 1 || rmaType == 3, rmaCode);
        } else if (id == R.id.rma_detail_order_id) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            // The order number shown in orderIdText, trimmed, opens OrderDetailActivity.
            intent.putExtra("order_code", orderIdText.getText().toString().trim());
            startActivity(intent);
        }
    }
}
