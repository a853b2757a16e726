/*
 * Drives an address list screen by reading the address type and source page from the launching
 * Intent, asking an AddressRepository for the list, and receiving results as EventBus events on
 * the main thread. Results are filtered by this activity's hashCode. List, delete and set-default
 * responses update the attached AddressListView or reload the list. A matching LoginEvent replays
 * the request that last needed a login, using the saved addressId or addressParams. attachView
 * must run before init, and the EventBus registration in init must be paired with onDestroy.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.address.deliveryAddress.view.AddressAddActivity;
import com.android.hw.address.R;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.addresss.BaseDeleteAndDefaultAddressResp;
import com.android.vmalldata.bean.addresss.DeleteAddressResponse;
import com.android.vmalldata.bean.addresss.GetAddressListResponse;
import com.android.vmalldata.manager.CartNumberManager;
import com.android.vmalldata.bean.addresss.SetDefaultAddressResponse;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.entities.LoginEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListPresenter implements AddressSelectView {
    private final Activity activity;

    /**
     * Receives showAddresses calls; init sets it to the same object as view, so updateAddressList
     * refreshes only addressList, not the view, until init has run.
     */
    private AddressListCallback listener;

    private AddressListView view;

    /**
     * Copy of the last loaded list that this presenter owns; refreshView reads its size to choose
     * the billing and shipping flags, and updateAddressList replaces its contents, never the
     * reference.
     */
    private List<OrderAddressInfo> addressList = new ArrayList<>();

    /**
     * 地址类型，取自 Intent 的 addressType
     */
    private AddressConstants.ADDRESS_TYPE addressType;
    /**
     * 页面来源
     *
     * @see com.ixlavik.framework.constants.AddressConstants.FROM
     */
    private AddressConstants.FROM from;
    /**
     * Recomputed from the loaded list or from addressList before each use, so it only caches the
     * most recent check.
     */
    private boolean hasAddresses;
    /**
     * Id passed to the last onAddressDeleted call, kept so the same delete can be resent after a
     * login event.
     */
    private String addressId;

    /**
     * Created lazily by whichever method first issues a request; every list, delete and
     * set-default request goes through it.
     */
    private PlaceNavigator addressModel;
    /**
     * Parameters of the last set-default request, kept so onEvent(LoginEvent) can replay it.
     */
    private Map<String, String> addressParams;

    public AddressListPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AddressPresenter attachView(AddressView addressView) {
        // The cast throws ClassCastException unless the view passed in is an AddressListView.
        this.view = (AddressListView) addressView;
        return this;
    }

    @Override
    public void init() {
        //注册EventBus
        EventBus.getDefault().register(this);
        // Either extra may be absent, leaving addressType or from null, and getFrom and
        // getAddressType then return null.
        Intent intent = activity.getIntent();
        SafeIntentEx safeIntent = new SafeIntentEx(intent);
        addressType = (AddressConstants.ADDRESS_TYPE) safeIntent.getSerializableExtra("addressType");
        from = (AddressConstants.FROM) safeIntent.getSerializableExtra("from");

        this.listener = this.view;
        this.view.setFrom(from);
        // Offline shows state 1 and sends no request; online shows state 0 and starts the list
        // load, whose result arrives later through onEvent(GetAddressListResponse).
        boolean online = BaseUtils.isConnectionAvailable(activity);
        if (!online) {
            this.view.showState(1);
        }
        if (online) {
            this.view.showState(0);
            if (addressModel == null) {
                addressModel = new AddressRepository();
            }
            addressModel.openHome(activity);
        }
        ProviderRegistry.Holder.getInstance().screenViewTracker.trackPage("AddressListPage");
    }

    @Override
    public void onDestroy() {
        // Without this the EventBus keeps a reference to the presenter and keeps delivering events
        // after the screen is gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void refreshView() {
        // Calls within 800 ms of the previous click are dropped, so a double tap opens the add
        // screen only once.
        if (UIUtils.isFastClick(800)){
            return;
        }
        if (!BaseUtils.isConnectionAvailable(activity)) {
            ToastUtils.getInstance().showImageToast(activity, activity.getResources().getString(R.string.net_error_toast), null, 0);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, AddressAddActivity.class);
        intent.putExtra("mode", AddressConstants.MODE.ADD_SAVE);
        intent.putExtra("add_from", AddressConstants.ADDESS_FORM.ADDRESSLIST);
        // With no loaded addresses, checkBilling, checkShipping and canNotShippingBillingCheck are
        // all true; with one or more addresses, all three are false.
        hasAddresses = addressList.size() > 0;
        if (!hasAddresses) {
            intent.putExtra("checkBilling", true);
            intent.putExtra("checkShipping", true);
            intent.putExtra("canNotShippingBillingCheck", true);
        } else {
            intent.putExtra("checkBilling", false);
            intent.putExtra("checkShipping", false);
            intent.putExtra("canNotShippingBillingCheck", false);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onAddressSelected() {
        Intent intent = new Intent();

         // When nothing is selected the activity still finishes with result code 5, just without
         // the mSelectConfigEntity extra.
         OrderAddressInfo  entity = view.getSelectedAddress();
        if (null!= entity){

            intent.putExtra("mSelectConfigEntity", entity);

        }
        activity.setResult(5, intent);
        activity.finish();
    }

    @Override
    public AddressConstants.FROM getFrom() {
        return from;
    }

    @Override
    public AddressConstants.ADDRESS_TYPE getAddressType() {
        return addressType;
    }

    /**
     * 获取地址列表的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GetAddressListResponse response) {
        // Responses tagged with another activity's hashCode are ignored, so several open address
        // screens don't react to each other's requests.
        if (response.getFrom() != activity.hashCode()) {
            return;
        }
        ProgressDialogUtil.dismissProgress();
        // A null code with the address_list tag shows state 2 and stops here; a null code with any
        // other tag falls through to the toast branch below.
        if (response.getCode() == null && TextUtils.equals(response.getTag(), "address_list")) {
            this.view.showState(2);
            return;
        }
        // Code 200916 passes the tag to the ServiceLocator callback and leaves the view unchanged.
        if ("200916".equals(response.getCode())) {
            ServiceLocator.Holder.getInstance().callback.onAddressPicked(activity,
                    response.getTag());
            return;
        } else if ("0".equals(response.getCode())) {
            if (response.getAddressInfoList() != null) {
                List<OrderAddressInfo> entities = response.getAddressInfoList();
                if (entities != null) {
                    hasAddresses = entities.size() > 0;
                }
                if (!hasAddresses) {
                    this.view.showState(3);
                } else {
                    this.view.showState(0);
                }
                Intent intent = activity.getIntent();
                SafeIntentEx safeIntent = new SafeIntentEx(intent);
                if (entities != null) {
                    String id = safeIntent.getStringExtra("addressId");
                    int size = entities.size();
                    // Moves the entry whose id matches the Intent's addressId to the front. The
                    // loop starts at 1 because index 0 is already first. remove followed by add(0)
                    // keeps the size, so the element at i+1 is still unchecked. Example: [A, B, C]
                    // with id C becomes [C, A, B]. The response's own list is reordered in place.
                    for (int i = 1; i < size; ++i) {
                        if (entities.get(i) != null && TextUtils.equals(id, entities.get(i).getId())) {
                            OrderAddressInfo info = entities.get(i);
                            entities.remove(i);
                            entities.add(0, info);
                        }
                    }
                }
                updateAddressList(entities);

            } else {
                //地址信息为空
                hasAddresses = false;
                // A successful response without a list clears addressList and the shown addresses
                // before showing state 3.
                updateAddressList(null);
                this.view.showState(3);
            }
        } else {
            String msg = response.getMsg();
            ToastUtils.getInstance().showImageToast(activity, msg, null, 0);
        }

    }

    /**
     * 设置地址为默认地址的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SetDefaultAddressResponse response) {

        handleAddressResponse(response);
    }


    /**
     * Shared by set-default and delete responses. It applies the same hashCode filter and 200916
     * handling as the list response. Code 0 reloads the whole list through closeView, and any
     * other code shows the server message as a toast.
     */
    private void handleAddressResponse(final BaseDeleteAndDefaultAddressResp rsp) {
        if (rsp.getFrom() != activity.hashCode()) {
            return;
        }
        if ("200916".equals(rsp.getCode())) {
            ServiceLocator.Holder.getInstance().callback.onAddressPicked(activity,
                    rsp.getTag());
            return;
        } else if ("0".equals(rsp.getCode())) {
            closeView();
        } else {
            String msg = rsp.getMsg();
            ToastUtils.getInstance().showImageToast(activity, msg, null, 0);
        }
    }

    /**
     * 删除地址的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DeleteAddressResponse response) {
        handleAddressResponse(response);
    }

    /**
     * 地址选中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OrderAddressInfo info) {
        // Selection events finish the activity only when the page was opened from an order,
        // returning result code 6 with the chosen address; for any other source they are ignored.
        if (info != null && from == AddressConstants.FROM.ORDER) {
            Intent intent = new Intent();
            intent.putExtra("mSelectConfigEntity", info);
            activity.setResult(6, intent);
            activity.finish();
        }
    }

    /**
     * Copies the entries into addressList, so later changes to the caller's list don't change it;
     * a null or empty list just clears it. The view is notified only after init has set listener.
     */
    private void updateAddressList(final List<OrderAddressInfo> list) {
        addressList.clear();
        if (!BaseUtils.isListEmpty(list)) {
            addressList.addAll(list);
        }
        if (listener != null) {
            listener.showAddresses(addressList);
        }

    }

    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent entity) {
        String from = entity.getFrom();
        // Only login events raised for one of the three address operations are handled; events
        // from any other source are ignored.
        if (!"address_list".equals(from) && !"address_delete".equals(from) && !"address_set_default".equals(from)) {
            return;
        }
        int code = entity.getEventCode();
        // On code 4116 the request matching the event's source is sent again with the saved
        // arguments, which relies on onAddressDeleted or onDefaultChanged having stored them
        // first. Code 4098 finishes the screen, and other codes do nothing.
        if (code == 4116) {
            //登录成功
            if ("address_list".equals(entity.getFrom())) {
                //重新发送请求获取地址列表
                if (addressModel == null) {
                    addressModel = new AddressRepository();
                }
                addressModel.openHome(activity);
            } else if ("address_delete".equals(entity.getFrom())) {
                //重新发送请求删除地址条目
                if (addressModel == null) {
                    addressModel = new AddressRepository();
                }
                addressModel.openPage(activity, addressId);

            } else if ("address_set_default".equals(entity.getFrom())) {
                //重新发送请求设置默认地址
                if (addressModel == null) {
                    addressModel = new AddressRepository();
                }
                addressModel.openPlaceWithParams(activity, addressParams);
            }
        } else if (code == 4098) {
            activity.finish();
        }
    }


    /**
     * Eventbus 接收收到的数量 更新UI
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity entity) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int newCount = entity.obtainCartnum();
        // The shared count is written, and its listeners notified, only when it changes, but the
        // view is updated every time.
        if (newCount != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = newCount;
            cartNumberManager.notifyNumChange();
        }
        view.showCartNumber(entity.obtainCartnum());
    }


    @Override
    public void onDefaultChanged(String id, boolean defaultRoute, boolean defaultBilling) {
        // Booleans are sent as 1 or 0: id a1 with defaultRoute true and defaultBilling false gives
        // addressId=a1, defaultFlag=1, defaultBilling=0. The map is kept in addressParams for
        // replay after login.
        Map<String, String> url = new HashMap<>();
        url.put("addressId", id);
        if (defaultRoute) {
            url.put("defaultFlag", "1");
        } else {
            url.put("defaultFlag", "0");
        }
        if (defaultBilling) {
            url.put("defaultBilling", "1");
        } else {
            url.put("defaultBilling", "0");
        }
        addressParams = url;
        if (addressModel == null) {
            addressModel = new AddressRepository();
        }
        addressModel.openPlaceWithParams(activity, url);
    }

    @Override
    public void onAddressEdit(OrderAddressInfo entity) {
        // Opens AddressAddActivity in EDIT_SAVE mode with the entity attached; unlike
        // onAddressSelected it sets no result and leaves this activity open.
        Intent intent = new Intent();
        intent.setClass(activity, AddressAddActivity.class);
        intent.putExtra("shoppingConfigEntity", entity);
        intent.putExtra("add_from", AddressConstants.ADDESS_FORM.ADDRESSLIST);
        intent.putExtra("mode", AddressConstants.MODE.EDIT_SAVE);
        activity.startActivity(intent);
    }

    @Override
    public void onAddressDeleted(String addressid) {
        // The id is saved before the request so that a later login event can resend the same
        // delete.
        this.addressId = addressid;
        if (addressModel == null) {
            addressModel = new AddressRepository();
        }
        addressModel.openPage(activity, addressid);
    }

    @Override
    public void closeView() {
        // Despite its name it never finishes the activity: offline it shows state 1 and stops, and
        // online it shows state 0 and reloads the list.
        boolean online = BaseUtils.isConnectionAvailable(activity);
        if (!online) {
            this.view.showState(1);
        }
        if (!online) {
            return;
        }
        this.view.showState(0);
        if (addressModel == null) {
            addressModel = new AddressRepository();
        }
        addressModel.openHome(activity);
    }
}
