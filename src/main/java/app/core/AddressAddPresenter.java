/*
 * Drives the add-or-edit address screen. init registers the presenter on the EventBus, parses the
 * address template JSON, reads the mode and default flags from the launching intent, and
 * configures the attached view. saveAddress validates the form, and commitAddress then either
 * sends the address through the lazily created AddressRepository or hands it back to the caller
 * with setResult. Results come back as main-thread EventBus events: create and update responses
 * are matched to this screen by the activity's hashCode, while search, place-detail, region and
 * zipcode responses are passed to the registered callback lists. attachView must be called before
 * init, because init and every handler use the view without a null check, and release undoes
 * init's registration.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.hw.address.R;
import com.android.vmalldata.bean.SearchByZipcodeResp;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.bean.addresss.BaseCreateAndUpdateAddressResp;
import com.android.vmalldata.bean.addresss.CreateAddressResponse;
import com.android.vmalldata.bean.addresss.UpdateAddressResponse;
import com.android.vmalldata.utils.UIUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.constants.AddressConstants.ADDESS_FORM;
import com.ixlavik.framework.constants.AddressConstants.MODE;
import com.ixlavik.framework.entities.AddressSearchResp;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.entities.PlaceDetailRequest;
import com.ixlavik.framework.entities.PlaceDetailRespone;
import com.ixlavik.framework.entities.PlaceSearchRequest;
import com.ixlavik.framework.entities.RegionListEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.entities.LoginEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加地址的业务逻辑类
 * 业务逻辑类
 * 1.读取地址模板配置信息
 * 2.保存地址信息
 */
public class AddressAddPresenter implements AddressActions {

    /**
     * Each request method creates this as an AddressRepository on first use, so any request method
     * may be the first caller; every network call goes through it.
     */
    private PlaceNavigator addressService; /** 地址服务类 */

    /**
     * Set only by attachView(). init, saveAddress and the result handlers call it without null
     * checks.
     */
    private AddressAddView attachView; /** 视图引用 */

    /**
     * Supplies the launching intent, the context for every request and the target of
     * setResult/finish. Its hashCode also identifies which create and update responses belong to
     * this screen.
     */
    private Activity activity; /** 持有的Activity */

    /**
     * Starts unset, and the first successful AddressSearchResp carrying a token fills it. After
     * that it is sent with every place search and place detail request. Before the first search it
     * is sent unset.
     */
    private String sessionToken; /** 网络请求们牌照 */

    /**
     * init overwrites this with the intent's "mode" extra whenever an activity is present, so the
     * ADD_SAVE default only survives when there is no activity.
     */
    private MODE mode = MODE.ADD_SAVE; /** 业务模式：添加或修改，保存或不保存 */

    /**
     * These are the initial states of the shipping and billing checkboxes passed to initForm. The
     * add modes read them from the intent with a default of true; the edit modes derive them from
     * the address's "1" flags.
     */
    private boolean checkBilling = false;
    private boolean checkShipping = false;

    /**
     * This is the address being edited, taken from the intent in the edit modes. commitAddress
     * writes the form values into this same object instead of a copy.
     */
    private OrderAddressInfo addressInfo = null;

    /**
     * Becomes true only when the intent carries "is_guest" set to true; it is passed to initForm.
     */
    private boolean isGuest = false;


    /** 地址页面来源：订单或地址列表 */
    private ADDESS_FORM addressForm = ADDESS_FORM.ORDER;
    /** 事件回调保存列表 */
    /** 地址搜索回调 */
    private List<ResponseCallback<AddressSearchResp>> addressSearchListeners = new ArrayList<>();
    /**
     * Each callback list rejects duplicates through a contains check. The matching onEvent loops
     * over its list and skips null entries.
     */
    private List<ResponseCallback<PlaceDetailRespone>> placeDetailListeners = new ArrayList<>();
    private List<ResponseCallback<RegionListEntity>> regionListeners = new ArrayList<>();
    private List<ResponseCallback<SearchByZipcodeResp>> zipcodeListeners = new ArrayList<>();

    /**
     * Read from the intent only in the add modes, with a default of true. The edit modes leave it
     * false.
     */
    private boolean canNotShippingBillingCheck = false;

    /**
     * Stores only the activity; attachView and init must still be called before the presenter is
     * usable.
     */
    public AddressAddPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view must be an AddressAddView, otherwise the cast throws ClassCastException. Returning
     * this lets the caller chain init.
     */
    @Override
    public final AddressPresenter attachView(AddressView view) {
        attachView = (AddressAddView) view;
        return this;
    }

    /**
     * 地址的初始化
     * 1.事件监听添加
     * 2.获取地址模板
     * 3.传入参数的业务模式
     */
    @Override
    public final void init() {
        //1.事件监听添加
        EventBus.getDefault().register(this);
        //2.获取地址模板数据
        String templateContent = TemplateShared.newInstance(activity).getTemplateContent(
                "OAPP_ADDRESS_CONFIG");
        // Logs the raw template text so that a parse failure below can be matched to its input.
        LogMaker.getInstance().logInfo("AddressAddPresenter", "addressTemplate==" + templateContent);
        AddressConfig config;
        try {
            // The TypeToken gives Gson the target type for the parse. A JsonSyntaxException is
            // caught and treated as no config.
            Type type = new TypeToken<AddressConfig>() {
            }.getType();
            config = (AddressConfig) new SafeGsonUtils().fromJson(templateContent, type);
        } catch (JsonSyntaxException e) {
            config = null;
            LogMaker.getInstance().logInfo("AddressAddPresenter", "AdderssConfig Error==" + e.getMessage());
        }
        // A parse error and a null parse result both end here: the view shows the template error
        // and init returns before reading the intent, so mode keeps its default.
        if(config==null){
            attachView.showTemplateError();
            return;
        }
        //有数据的时候，直接显示
        attachView.showForm();

        // With an empty or missing field list the form is shown but initForm is never called and
        // the intent is never read.
        List<AddressFormConfig> fields = config.fields;
        if (!BaseUtils.isListEmpty(fields)) {
            attachView.showConfig(fields);

            // Without an activity the intent cannot be read, so mode, the flags and isGuest keep
            // their field defaults.
            if (activity != null) {
                SafeIntentEx safeIntent = new SafeIntentEx(activity.getIntent());
                //解析不同业务模式（四种）
                mode = (MODE) safeIntent.getSerializableExtra("mode");
                addressForm = (ADDESS_FORM) safeIntent.getSerializableExtra("add_from");//其他模块进入（订单，地址列表）
                // In the two add modes a missing extra defaults to true, so a bare add intent
                // opens with both checkboxes ticked and the check allowed.
                if (MODE.ADD_SAVE.equals(mode) || MODE.ADD_NO_SAVE.equals(mode)) {//新增
                    checkBilling = safeIntent.getBooleanExtra("checkBilling", true);
                    checkShipping = safeIntent.getBooleanExtra("checkShipping", true);
                    canNotShippingBillingCheck = safeIntent.getBooleanExtra("canNotShippingBillingCheck",true);
                    ProviderRegistry.Holder.getInstance().screenViewTracker.trackPage("AddAddressPage");
                } else if (MODE.EDIT_SAVE.equals(mode) || MODE.EDIT_NO_SAVE.equals(mode)) {//编辑
                    // In the edit modes the address comes from the "shoppingConfigEntity"
                    // parcelable. Only the string "1" ticks a box, so "0", null or a missing
                    // address all leave it false.
                    addressInfo = (OrderAddressInfo) safeIntent.getParcelableExtra("shoppingConfigEntity");
                    if (addressInfo != null) {
                        checkBilling = "1".equals(addressInfo.getDefaultBilling());
                        checkShipping = "1".equals(addressInfo.getDefaultFlag());
                    }
                    ProviderRegistry.Holder.getInstance().screenViewTracker.trackPage("ModifyAddressPage");
                }
                // Only an explicit true sets guest mode; a missing extra leaves the field false.
                if (safeIntent.getBooleanExtra("is_guest", false)) {
                    isGuest = true;
                }
            }

            //3.根据业务模式更新视图
            attachView.initForm(mode != MODE.ADD_SAVE && mode != MODE.ADD_NO_SAVE
                    ? attachView.getString(R.string.address_modify) : attachView.getString(R.string.address_add_new),
                    checkBilling, checkShipping,canNotShippingBillingCheck, mode, isGuest);
            // The initForm call above uses the address_modify title for every mode other than the
            // two add modes, including a null mode. Only the edit modes reset the fields and, when
            // an address arrived, prefill the form with it.
            if (MODE.EDIT_SAVE.equals(mode) || MODE.EDIT_NO_SAVE.equals(mode)) {//修改地址
                attachView.resetFields();
                if (addressInfo != null) {
                    attachView.fillForm(addressInfo);//将已有地址显示到视图上
                }
            }
            // This records a second page view next to the one in the add or edit branch. A null
            // mode skips it, and a mode outside the four cases is tracked with an empty page id.
            if (mode != null) {
                String pageId = "";
                switch (mode) {
                    case ADD_SAVE:
                        pageId = "AddAddressActivity";
                        break;
                    case EDIT_SAVE:
                        pageId = "ModifyAddressActivity";
                        break;
                    case ADD_NO_SAVE:
                        pageId = "AddAddressNotSaveActivity";
                        break;
                    case EDIT_NO_SAVE:
                        pageId = "ModifyAddressNoSaveActivity";
                        break;
                    default:
                        break;
                }
                ProviderRegistry.Holder.getInstance().screenViewTracker.trackPage(pageId);
            }
        }
    }

    /**
     *
     * 资源清理
     */
    @Override
    public final void release() {
        // Clears all four callback lists and unregisters from the EventBus, so after this no
        // response reaches the presenter or its callbacks.
        zipcodeListeners.clear();
        placeDetailListeners.clear();
        addressSearchListeners.clear();
        regionListeners.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 保存
     * 1.重置表单字段
     * 2.校验网路
     * 3.校验表单是否达标
     * 4.显示加载旋转
     * 5.提交服务器
     */
    @Override
    public final void saveAddress() {
        //1.重置表单字段
        attachView.resetFields();
        //防重点重复提交
        if (UIUtils.isFastClick(1000L)) {
            // A second tap within 1000 ms is dropped. resetFields has already run by this point.
            return;
        }
        //网络验证
        boolean isConnected = true;
        // When offline the method shows only a toast; no loading indicator is shown and nothing is
        // sent.
        if (!BaseUtils.isConnectionAvailable(activity)) {
            isConnected = false;
            attachView.showToast(attachView.getString(R.string.net_error_toast));
        }
        if (isConnected) {
            //3.校验表单是否达标
            boolean validate = attachView.validateForm();
            // Only a form that passes validation shows the spinner and is submitted.
            // handleAddressResult hides the spinner when the server answers.
            if (validate) {
                //4.显示加载旋转
                attachView.showLoading(R.string.loading);
                //5.提交服务器
                commitAddress();
            }
        }
    }

    /**
     * 修改地址后
     *
     * @param updateAddressResponse 修改地址服务返回的内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAddressResponse updateAddressResponse) {
        // Update and create responses go to one shared handler, which tells them apart by tag.
        handleAddressResult(updateAddressResponse);
    }

    /**
     * 创建地址后
     *
     * @param createAddressResponse 创建地址服务返回的内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateAddressResponse createAddressResponse) {
        // Same path as the update event; handleAddressResult accepts only the "address_add" and
        // "address_modify" tags.
        handleAddressResult(createAddressResponse);
    }

    /**
     * 处理地址返回情况
     *
     * @param resp 地址返回类
     */
    private void handleAddressResult(BaseCreateAndUpdateAddressResp resp) {//需要根据事件对象的某些属性判断是否属于哪一种
        // Every presenter receives every posted response, so a response is handled only when its
        // getFrom() equals this activity's hashCode. A null activity ignores all responses.
        if (activity != null && resp.getFrom() == activity.hashCode()) {
            //返回码为空时提示稍后再试
            if (BaseUtils.isEmpty(resp.getCode())) {
                // An empty result code hides the spinner and shows the try-later toast, then the
                // method stops.
                attachView.hideLoading();
                attachView.showToast(attachView.getString(R.string.order_try_later));
                return;
            }
            // For code 200916 the activity and the response tag are handed to the registry
            // callback, and the method returns before the tag check and hideLoading.
            if ("200916".equals(resp.getCode())) {
                /** 需要进行登录 */
                ServiceLocator.Holder.getInstance().callback.onAddressPicked(activity, resp.getTag());
                return;
            }
            // Any other tag falls through with no action.
            if ("address_add".equals(resp.getTag()) || "address_modify".equals(resp.getTag())) {
                //完成 工作流程 服务器处理结果处理
                attachView.hideLoading();
                // Only code "0" counts as success. Success finishes the activity whatever the
                // source screen, even when addressForm is null.
                if ("0".equals(resp.getCode())) {
                    attachView.onSaveSuccess();

                    //成功
                    if (addressForm != null) switch (addressForm) {
                        // An order caller gets result code 1 with the saved address under
                        // "mSelectConfigEntity". With no address in the response no result is set,
                        // but the activity still finishes.
                        case ORDER:
                            if (resp.getAddressInfo() != null) {

                                Intent intent = new Intent();
                                intent.putExtra("mSelectConfigEntity", resp.getAddressInfo());
                                activity.setResult(1, intent);
                            }
                            break;
                        // The address list is not started through startActivityForResult, so the
                        // saved address is posted on the EventBus instead; no address means
                        // nothing is posted.
                        case ADDRESSLIST:
                            //此处通讯用event总线
                            if (resp.getAddressInfo() != null) {
                                EventBus.getDefault().post(resp.getAddressInfo());//发送至地址列表
                            }
                            break;
                        default:
                            break;
                    }
                    activity.finish();
                } else {
                    // A failure code keeps the screen open and shows the server's message.
                    attachView.showToast(resp.getMsg());
                }
            }
        }
    }

    /**
     * 提交地址
     * 1.判断不同情况下的地址信息（四种情况）
     * 2.填充地址的默认标签
     * 3.新增保存模式：添加地址请求
     * 4.修改保存模式：修改地址请求
     * 5.不保存模式：返回地址并结束
     */
    private void commitAddress() {
        //1.不同情况下的地址信息
        OrderAddressInfo address = null;
        // The add modes build a fresh entity; every other mode, including a null mode, reuses the
        // edited address. That address may be null, in which case nothing below runs.
        if (MODE.ADD_SAVE.equals(mode) || MODE.ADD_NO_SAVE.equals(mode)) {
            address = new OrderAddressInfo();
        } else {
            address = addressInfo;
        }
        //2.填充是否设置为默认地址
        if (address != null) {
            // Copies the form into the entity and sets its default flags before it is sent or
            // returned.
            address = fillAddressFlags(address);
            if (MODE.ADD_SAVE.equals(mode)) {
                //3.不修改，直接添加新地址请求
                if (addressService == null) addressService = new AddressRepository();
                // ADD_SAVE sends the entity through the repository. No result is read here;
                // handleAddressResult reacts to the response posted on the EventBus.
                addressService.editAddress(activity,address);
            } else if (MODE.EDIT_SAVE.equals(mode)) {
                //4.修改地址请求
                if (addressService == null) addressService = new AddressRepository();
                // EDIT_SAVE takes the same asynchronous path with the edited entity.
                addressService.selectAddress(activity,address);
            } else {
                // The two no-save modes, and a null mode with an address, skip the network and
                // return the entity as RESULT_OK under "shoppingConfigEntity", then finish.
                Intent intent = new Intent();
                intent.putExtra("shoppingConfigEntity", address);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * 填充地址的默认确认信息
     *
     * @param shoppingConfigEntity 地址信息配置内容
     * @return OrderAddressInfo 地址信息实体
     */
    private OrderAddressInfo fillAddressFlags(OrderAddressInfo shoppingConfigEntity) {
        // Mutates and returns the same object. The flags use "1" and "0", the same encoding init
        // reads in edit mode.
        attachView.bindAddress(shoppingConfigEntity);
        shoppingConfigEntity.setDefaultFlag(attachView.isAddressDefault() ? "1" : "0");
        shoppingConfigEntity.setDefaultBilling(attachView.isBillingDefault() ? "1" : "0");
        return shoppingConfigEntity;
    }

    /**
     * 登录结果回调
     *
     * @param loginEvent 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Only login events tagged "address_add" or "address_modify" are handled, and any other
        // event code is ignored.
        String from = loginEvent.getFrom();
        if ("address_add".equals(from) || "address_modify".equals(from)) {
            // Code 4116 revalidates and resubmits the current form without showing the spinner
            // again; code 4098 closes the screen.
            if (loginEvent.getEventCode() == 4116) {
                boolean validate = attachView.validateForm();
                if (validate) {
                    commitAddress();
                }
            } else if (loginEvent.getEventCode() == 4098) {
                activity.finish();
            }
        }
    }

    @Override
    public final void fetchPlaceDetail(String placeId) {
        // The country code comes from stored preferences under "CURRENT_COUNTRY_CODE" and defaults
        // to empty. The place detail response arrives later through onEvent(PlaceDetailRespone).
        PlaceDetailRequest request = new PlaceDetailRequest();
        request.setPlaceId(placeId);
        request.setCountryCode(SharedPerformanceManager.newInstance().getString("CURRENT_COUNTRY_CODE", ""));
        request.setSessionToken(sessionToken);
        if(addressService==null) addressService=new AddressRepository();
        addressService.openPlaceWithParams(activity,request);
    }

    @Override
    public final void searchPlaces(String address) {
        // Built like the detail request. The first successful response supplies the sessionToken
        // that later requests reuse.
        PlaceSearchRequest request = new PlaceSearchRequest();
        request.setKeywords(address);
        request.setCountryCode(SharedPerformanceManager.newInstance().getString("CURRENT_COUNTRY_CODE", ""));
        request.setSessionToken(sessionToken);
        if(addressService==null) addressService=new AddressRepository();
        addressService.searchPlaces(activity,request);
    }

    @Override
    public final void fetchRegions(String code, int level) {
        // A null code is sent as regionId "0"; for example, fetchRegions(null, 1) sends
        // {regionId=0} with level 1.
        Map<String, String> params = new HashMap<>();
        params.put("regionId", code == null ? "0" : code);
        if(addressService==null) addressService=new AddressRepository();
        addressService.openForResult(activity,level,params);
    }

    @Override
    public final void fetchZipcodes(String code, boolean isPlaceCode) {
        // Passes the code and the place-code flag through unchanged; results come back to
        // onEvent(SearchByZipcodeResp).
        if(addressService==null) addressService=new AddressRepository();
        addressService.openUrl(activity,code,isPlaceCode);
    }

    @Override
    public final void addPlaceDetailListener(ResponseCallback<PlaceDetailRespone> callback) {
        // The contains check uses equals, so registering the same callback twice keeps a single
        // entry and it is notified once.
        if (!placeDetailListeners.contains(callback)) {
            placeDetailListeners.add(callback);
        }
    }

    @Override
    public final void addZipcodeListener(ResponseCallback<SearchByZipcodeResp> callback) {
        if (!zipcodeListeners.contains(callback))
            zipcodeListeners.add(callback);
    }

    @Override
    public final void removePlaceDetailListener(ResponseCallback<PlaceDetailRespone> callback) {
        // Removing a callback that was never added leaves the list unchanged.
        placeDetailListeners.remove(callback);
    }

    @Override
    public final void addAddressSearchListener(ResponseCallback<AddressSearchResp> callback) {
        if (!addressSearchListeners.contains(callback)) {
            addressSearchListeners.add(callback);
        }
    }

    @Override
    public final void removeAddressSearchListener(ResponseCallback<AddressSearchResp> callback) {
        addressSearchListeners.remove(callback);
    }

    @Override
    public final void addRegionListener(ResponseCallback<RegionListEntity> callback) {
        if (!regionListeners.contains(callback))
            regionListeners.add(callback);
    }

    @Override
    public final void removeRegionListener(ResponseCallback<RegionListEntity> callback) {
        regionListeners.remove(callback);
    }

    @Override
    public final void removeZipcodeListener(ResponseCallback<SearchByZipcodeResp> callback) {
        zipcodeListeners.remove(callback);
    }

    /***
     * 获取到的地址信息
     * @param addressSearchResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressSearchResp addressSearchResp) {
        //存储请求地址的tooken
        if (addressSearchResp.isSuccess() && TextUtils.isEmpty(this.sessionToken)) {
            // Only a successful response can set the token, and only while none is stored, so
            // later tokens are ignored. Listeners are notified whether or not the search
            // succeeded.
            this.sessionToken = addressSearchResp.getSessionToken();
        }
        //回调
        for (ResponseCallback<AddressSearchResp> listener : addressSearchListeners) {
            // Null entries are skipped. The listener receives the response on the main thread
            // because of the subscription mode.
            if (null != listener) {
                listener.onResponse(addressSearchResp);
            }
        }
    }

    /**
     * 获取到地址的详细信息
     *
     * @param respone PlaceDetailRespone
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaceDetailRespone respone) {
        // Passes every detail response, successful or not, to each registered listener.
        for (ResponseCallback<PlaceDetailRespone> listener : placeDetailListeners) {
            if (null != listener) {
                listener.onResponse(respone);
            }
        }
    }

    /**
     * 获取到地址列表信息
     *
     * @param respone RegionListEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegionListEntity respone) {

        // Passes region results to every registered listener. The level that was requested is not
        // carried here.
        for (ResponseCallback<RegionListEntity> listener : regionListeners) {
            if (null != listener) {
                listener.onResponse(respone);
            }
        }
    }

    /**
     * 获取到邮编搜索结果
     *
     * @param searchByZipcodeResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchByZipcodeResp searchByZipcodeResp) {

        // Passes zipcode results to every listener; a response with no listeners is dropped.
        for (ResponseCallback<SearchByZipcodeResp> listener : zipcodeListeners) {
            if (null != listener) {
                listener.onResponse(searchByZipcodeResp);
            }
        }
    }
}
