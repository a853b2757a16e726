/*
 * Runs the screen where a user asks to return or replace items from one order, identified by the
 * "orderCode" and "applyType" intent extras. On creation it starts a BuildRmaOrderTask and builds
 * four sections that all share one CreateRmaOrderReq and one step listener. The sections fill the
 * request, and the listener switches which sections are expanded, shown or hidden. Server replies,
 * photo picks, uploads and login results come back as EventBus events handled on the main thread.
 * A login-required result code starts login tagged with one of the two public tags, and a matching
 * LoginEvent reruns the task that asked for it.
 */
package com.dorbebex.global.rma.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.order.bean.RmaPhotoInfoVO;
import com.android.order.entities.RmaProduct;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.PermissionUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.personalCenter.entities.FBUploadImg;
import com.dorbebex.global.rma.entities.BuildRmaOrder;
import com.dorbebex.global.rma.entities.CreateRmaOrderReq;
import com.dorbebex.global.rma.entities.CreateRmaOrderResp;
import com.dorbebex.global.rma.entities.UploadImg;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.BaseHttpClient;
import app.core.BuildRmaOrderTask;
import app.core.CreateRmaOrderTask;
import app.core.EcommerceTracker;
import app.core.EmptyConstants;
import org.greenrobot.eventbus.EventBus;
import app.core.LogMaker;
import app.core.RmaBasicInfoSection;
import app.core.RmaOrderReqChoose;
import app.core.RmaPickupSection;
import app.core.RmaProductUtils;
import app.core.RmaReasonSection;
import app.core.RmaStepListener;
import org.greenrobot.eventbus.Subscribe;
import app.core.UploadImageRunnable;
import app.core.UploadPhotoTask;

import org.greenrobot.eventbus.ThreadMode;

public class RmaOrderRequestActivity extends BaseActivity {
    /**
     * Tag passed to the login flow when submitting needs login; onEvent(LoginEvent) compares
     * event.getFrom() with it to decide to resubmit the request.
     */
    public final static String REQUEST_NEED_LOGIN = "CREATE_RMA_ORDER_NEED_LOGIN";
    /**
     * Tag for a login started while loading the order; a matching LoginEvent reruns
     * BuildRmaOrderTask.
     */
    public final static String BUILD_NEED_LOGIN = "BUILD_RMA_ORDER_NEED_LOGIN";
    /**
     * 获取相册图片
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * 获取退换货地址信息成功
     */
    private static final int REQUEST_CODE_CHOOSE_SHOPPING_ADDRESS = 2;

    private ScrollView scrollView;
    private RmaBasicInfoSection basicInfoSection;
    private RmaReasonSection photoSection;
    private RmaOrderReqChoose productSection;
    private RmaPickupSection addressSection;

    private TextView orderCodeText;

    private EmptyConstants constants;

    private String orderCode;
    private String applyType;
    /**
     * Request shared by reference with every section and handed to CreateRmaOrderTask, so what the
     * sections write into it is what gets submitted; uploaded photo records are also collected in
     * it.
     */
    private CreateRmaOrderReq request;

    /**
     * Callbacks the sections use to move between steps; each one changes the visibility of the
     * reason/photo, product and address sections.
     */
    private RmaStepListener stepListener = new RmaStepListener() {
        @Override
        public void onStepStart() {
            photoSection.expand();
            productSection.hide();
            addressSection.hide();
        }

        @Override
        public void onStepResume() {
            photoSection.collapse();
            productSection.show();
        }

        @Override
        public void onStepFinish() {
            // Submitting needs both a valid reason/photo section and a product selection; if
            // either check fails the method does nothing more.
            if (photoSection.validate() && productSection.checkSelection()) {
                photoSection.collapse();
                productSection.hide();
                // The description must be 5 to 500 characters inclusive; for example, a
                // 4-character text does not start the task and shows the reason error toast filled
                // with "5" and "500" instead.
                if (request.getProblemDescription().length() >= 5 && request.getProblemDescription().length() <= 500) {
                    BaseHttpClient.runTask(new CreateRmaOrderTask(RmaOrderRequestActivity.this, request));
                } else {
                    String errMsg = String.format(Locale.getDefault(),
                            getString(R.string.rma_order_reason_invalid), "5", "500");
                    ToastUtils.getInstance().showImageToast(RmaOrderRequestActivity.this, errMsg, null, 0);
                }
            }
        }

        @Override
        public void onStepCancel() {
            photoSection.collapse();
            productSection.hide();
            addressSection.show();
        }

        @Override
        public void onPrepare() {
            // Request code 0 is the one onRequestPermissionsResult checks, so a grant that arrives
            // later still opens the picker.
            if (PermissionUtils.checkPermission(RmaOrderRequestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
                openAlbumPicker();
            }
        }

        @Override
        public void onNextClick() {
            productSection.hide();
            addressSection.show();
        }

        @Override
        public void onEditClick() {
            if (photoSection.validate()) {
                photoSection.collapse();
                productSection.show();
                addressSection.hide();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rma_request);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Utils.setImmersionWhite(this);

        // Registration happens before the task starts, so the BuildRmaOrder reply finds this
        // subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        constants = new EmptyConstants();
        request = new CreateRmaOrderReq();
        SafeIntentEx intent = new SafeIntentEx(getIntent());
        // Both extras may be null; applyType feeds the tracking screen name, the section
        // constructors and Integer.parseInt when the address is bound.
        orderCode = intent.getStringExtra("orderCode");
        applyType = intent.getStringExtra("applyType");
        BaseHttpClient.runTask(new BuildRmaOrderTask(RmaOrderRequestActivity.this, orderCode, applyType));

        request.setApplyType(applyType);
        request.setOrderCode(orderCode);

        if (applyType != null) {
            LogMaker.getInstance().logInfo("RmaOrderRequestActivity", "applyType != null");
            EcommerceTracker tracker = EcommerceTracker.Companion.getInstance();
            // "1" is logged as the return submit page, and any other value as the replace page.
            String screenName = applyType.equals("1") ? "ReturnSubmitPage" : "ReplaceSubmitPage";
            Bundle params = new Bundle();
            params.putString("screenName", screenName);
            tracker.logEvent("screenView", params);
        }
        scrollView = findViewById(R.id.sv_view);
        // Each section gets the same request, listener, apply type and scroll view, so all of them
        // write into one shared request.
        basicInfoSection = new RmaBasicInfoSection(
                this, stepListener, request, applyType, scrollView);
        basicInfoSection.initViews();
        photoSection = new RmaReasonSection(
                this, stepListener, request, applyType, scrollView);
        photoSection.load();
        productSection = new RmaOrderReqChoose(
                this, stepListener, request, applyType, scrollView);
        productSection.initViews();
        addressSection = new RmaPickupSection(
                this, stepListener, request, applyType, scrollView);
        addressSection.initViews();

        orderCodeText = findViewById(R.id.rma_order_code_tv);
        orderCodeText.setText(orderCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildRmaOrder resp) {
        // These result codes mean the session is no longer valid
        if ("200916".equals(resp.getResultCode())
            || "200917".equals(resp.getResultCode())) {
            LoginManager.getInstance().startLogin(RmaOrderRequestActivity.this, BUILD_NEED_LOGIN);
            return;
        } else if (!resp.isSuccess()) {
            // The failure text prefers getMsg() and falls back to getInfo() when the message is
            // empty; the screen then closes.
            String errMsg = BaseUtils.isEmpty(resp.getMsg()) ? resp.getInfo() : resp.getMsg();
            ToastUtils.getInstance().showImageToast(this, errMsg, null, 0);
            finish();
            return;
        }

        photoSection.setReasons(resp.getRepairReasonList());

        List<RmaProduct> products = resp.getProducts();
        // The product list is replaced and the selection reset to empty only when the reply has
        // products; otherwise the section keeps what it had.
        if (!BaseUtils.isListEmpty(products)) {
            productSection.selectedProducts = new ArrayList<>();
            productSection.products = RmaProductUtils.convertProducts(products);
        }

        // applyType is parsed as a number; a null or non-numeric value throws
        // NumberFormatException, which is only logged, and the address is then not bound.
        try {
            addressSection.bindAddress(Integer.parseInt(applyType), resp.getOrderAddressInfo());
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError("RmaOrderRequestActivity", "NumberFormatException:");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Events whose source tag is neither of this screen's tags are ignored.
        boolean flag = TextUtils.equals(event.getFrom(), BUILD_NEED_LOGIN)
            || TextUtils.equals(event.getFrom(), REQUEST_NEED_LOGIN);
        if (!flag) {
            return;
        }
        // Code 4116 reruns the call that needed login, chosen by the tag; code 4098 closes the
        // screen; any other code is ignored.
        if (event.getEventCode() == 4116) {
            if (TextUtils.equals(event.getFrom(), BUILD_NEED_LOGIN)) {
                BaseHttpClient.runTask(
                        new BuildRmaOrderTask(RmaOrderRequestActivity.this, orderCode, applyType));
            } else if (TextUtils.equals(event.getFrom(), REQUEST_NEED_LOGIN)) {
                BaseHttpClient.runTask(new CreateRmaOrderTask(RmaOrderRequestActivity.this, request));
            }
        } else if (event.getEventCode() == 4098) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void openAlbumPicker() {
        try {
            // A generic image pick is wrapped in a chooser, and the chosen image comes back to
            // onActivityResult with REQUEST_CODE_CHOOSE_PHOTO; any exception while launching is
            // only logged.
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            final Intent chooserIntent = Intent.createChooser(intent,
                    getResources().getString(R.string.choose_album_title));
            startActivityForResult(chooserIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError("RmaOrderRequestActivity",
                    "UPLOAD_FILE RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError("RmaOrderRequestActivity",
                    "UPLOAD_FILE error : ");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array returns early, so grantResults[0] is never read when there is
        // nothing in it.
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openAlbumPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is wrapped before use, and only RESULT_OK results are handled; a cancelled pick or
        // address choice changes nothing.
        SafeIntentEx intent = new SafeIntentEx(data);
        super.onActivityResult(requestCode, resultCode, intent);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO:
                    // The picked image is turned upright first, and the upload task is given the
                    // allowed file extensions.
                    Uri imageUri = ImageUtils.rotateBitmapToUpright(this, intent);
                    BaseHttpClient.runTask(new UploadImageRunnable(this, imageUri, ".jpg|.jpeg|.png|.gif"));
                    break;
                case REQUEST_CODE_CHOOSE_SHOPPING_ADDRESS:
                    // The address is applied only when the "shoppingConfigEntity" extra is
                    // present.
                    OrderAddressInfo shoppingAddress = intent.getParcelableExtra("shoppingConfigEntity");
                    if (shoppingAddress != null) {
                        addressSection.fillAddressView(shoppingAddress);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateRmaOrderResp resp) {
        // Unlike the build reply, only 200916 starts login here; it is tagged REQUEST_NEED_LOGIN,
        // so a successful login resubmits the same request object.
        if ("200916".equals(resp.getResultCode())) {
            LoginManager.getInstance().startLogin(RmaOrderRequestActivity.this, REQUEST_NEED_LOGIN);
        } else if (resp.isSuccess()) {
            // On success the apply type is passed on, so the success page shows the matching
            // title, and this screen closes.
            Intent intent = new Intent(RmaOrderRequestActivity.this, RmaRequestSuccessActivity.class);
            intent.putExtra("applyType", applyType);
            startActivity(intent);
            finish();
        } else {
            String info = resp.getInfo();
            // Empty server info falls back to the generic busy message; the screen stays open, so
            // the user can submit again.
            String errMsg = TextUtils.isEmpty(info) ? getString(R.string.coupon_system_is_busy) : info;
            ToastUtils.getInstance().showImageToast(this, errMsg, null, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadImg img) {
        // The image is shown in the photo section first, and an upload starts only when it has a
        // non-empty path.
        photoSection.addUploadedImage(img);

        if (!TextUtils.isEmpty(img.getPath())) {
            List<RmaPhotoInfoVO> photoInfoList = request.getRmaPhotoList();
            // Upload position is the size of the current photo list, so the photo is appended, or 0
            // when the list is empty or null. For example, 3 photos give position 3.
            int position = 0;
            if (!BaseUtils.isListEmpty(photoInfoList)) {
                position = photoInfoList.size();
            }
            BaseHttpClient.runTask(
                    new UploadPhotoTask(this, img.getPath(), position));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FBUploadImg resp) {
        if (!resp.isSuccess()) {
            // A failed upload removes its path from the section's list and refreshes the grid, so
            // the preview disappears.
            photoSection.imagePaths.remove(resp.getPath());
            photoSection.imageAdapter.notifyDataSetChanged();
            ToastUtils.getInstance().showShortToast(this, resp.getMsg());
        } else {
            List<RmaPhotoInfoVO> photoInfoList = request.getRmaPhotoList();
            // A null list is replaced by a new one and written back with setRmaPhotoList below, so
            // the first photo record is kept.
            if (photoInfoList == null) {
                photoInfoList = new ArrayList<>();
            }
            RmaPhotoInfoVO vo = new RmaPhotoInfoVO(resp.getPath(), resp.getFileName(), resp.getFilePath());
            // A position within range inserts the record there; for example, position 2 in a
            // 2-item list appends it as the third item.
            if (resp.getPosition() <= photoInfoList.size()) {
                photoInfoList.add(resp.getPosition(), vo);
            } else {
                photoInfoList.add(photoInfoList.size() - 1, vo);
            }
            request.setRmaPhotoList(photoInfoList);
        }
    }
}
