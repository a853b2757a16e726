/*
 * Runs an address add or edit screen. onCreate binds the widgets, creates an ItemListController
 * and calls view.init(). The AddressAddView callbacks then set up the checkboxes and the keyboard
 * watcher (initForm), build the form items from a config list (showConfig), load an existing
 * address (fillForm), check the required fields (validateForm) and copy the input back out
 * (bindAddress). Form items live in formController.itemsById, keyed by config itemId, and each
 * item's fieldCode picks which OrderAddressInfo field it maps to. A global layout listener detects
 * the soft keyboard by comparing bottoms of visible areas, hides or fades in the save button, and
 * posts keyboard events on EventBus. onDestroy detaches the listener and empties the controller's
 * references.
 */
package com.android.address.deliveryAddress.view;

import org.greenrobot.eventbus.EventBus;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.hw.address.R;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.mvpbase.MvpBaseActivity;
import com.android.vmalldata.bean.RegionRelVO;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.android.vmalldata.view.JallevioCheckBox;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.entities.PlaceVO;
import com.ixlavik.framework.entities.RegionEntity;
import com.ixlavik.framework.entities.SoftHeightChangeEvent;
import com.ixlavik.framework.entities.SoftShowEvent;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.List;

import app.core.AddressActions;
import app.core.AddressAddView;
import app.core.AddressAddPresenter;
import app.core.AddressFormConfig;
import app.core.AddressPresenter;
import app.core.AddressTitleView;
import app.core.AddressView;
import app.core.AdapterFactory;
import app.core.BaseAddressItemView;
import app.core.CityRegionView;
import app.core.FormEventListener;
import app.core.FormScrollEvent;
import app.core.ItemListController;
import app.core.PickerFormItem;
import app.core.RegionAdapter;
import app.core.RegionRelAdapter;
import app.core.SearchAddressAdapter;
import app.core.SearchFormItem;
import app.core.SoftInputListener;
import app.core.SpinnerFormItem;
import app.core.ToastListener;

public class AddressAddActivity extends MvpBaseActivity<AddressActions, AddressAddView> implements AddressAddView {
    /**
     * Parent layout for formController.container; showConfig removes and re-adds the container
     * here on every call.
     */
    private LinearLayout itemsLayout;
    ScrollView scrollView;
    View blankView;
    private JallevioCheckBox shippingCheckBox;
    private JallevioCheckBox billingCheckBox;
    CustomFontTextView saveAddressButton;
    RelativeLayout rootLayout;
    private ViewGroup formContainer;
    /**
     * Created in onCreate, so every callback that touches formController must come after onCreate;
     * it holds the item map, the listeners and the texts shared with the form items.
     */
    ItemListController formController;
    private SearchBar searchBar;
    /**
     * Set when the keyboard first hides the save button; read when the keyboard closes to decide
     * whether to fade the button back in.
     */
    boolean saveButtonHidden = false;
    /**
     * The layout listener's view of whether the keyboard is up; the soft input callbacks in
     * showConfig also read it to decide whether to show or toggle the keyboard.
     */
    boolean softInputShown = false;
    /**
     * Returned from the scroll view's touch listener, so true consumes every touch and stops
     * manual scrolling while a form item is focused.
     */
    boolean touchLocked = false;
    /**
     * Integer.MIN_VALUE means no measurement yet; the first layout pass stores the root's visible
     * bottom here as the baseline that later passes compare against.
     */
    int lastBottom = Integer.MIN_VALUE;
    ViewGroup.LayoutParams rootLayoutParams;
    /**
     * Last window frame bottom applied as the root height; it starts at 0, so the first layout
     * pass always sets the height.
     */
    int visibleBottom;
    /**
     * Bottom of the root's visible rect while the keyboard is up, kept so a change in keyboard
     * height can be told apart from a repeat layout pass.
     */
    int softBottom;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private LinearLayout checkboxLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ImmersionUtil.setTranslucentStatus(this);
        boolean darkStatus = ImmersionUtil.setStatusBarDarkTheme(this, true);
        // When the dark status bar theme cannot be applied, a fixed status bar color is set
        // instead.
        if(!darkStatus){
            ImmersionUtil.setStatusBarColor(this,0x55000000);
        }
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        itemsLayout = (LinearLayout) findViewById(R.id.ll_all_item_layout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        blankView = findViewById(R.id.address_blank_view);
        shippingCheckBox = (JallevioCheckBox) findViewById(R.id.checkbox_shipping);
        billingCheckBox = (JallevioCheckBox) findViewById(R.id.checkbox_billing);
        saveAddressButton = (CustomFontTextView) findViewById(R.id.save_address);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        checkboxLayout = (LinearLayout) findViewById(R.id.checkbox_layout);

        formContainer = (ViewGroup) findViewById(R.id.rl_container);
        // The activity is the controller's context; showConfig later builds every form item and
        // the container from formController.context.
        formController = new ItemListController(this);
        // Called only after every findViewById above, so any activity callback that init triggers
        // finds its widget fields already assigned.
        view.init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void initForm(String title, boolean billingChecked, boolean shippingChecked, boolean lockCheckboxes, AddressConstants.MODE editType, boolean hideCheckboxesOnInit) {
        searchBar.setTitleText(title);
        billingCheckBox.setChecked(billingChecked);
        billingCheckBox.setVisibility(View.VISIBLE);
        shippingCheckBox.setChecked(shippingChecked);
        shippingCheckBox.setVisibility(View.VISIBLE);
        // For any other mode the button keeps the text from the layout.
        if (AddressConstants.MODE.ADD_SAVE.equals(editType)) {
            saveAddressButton.setText(R.string.add_new_address);
        } else if (AddressConstants.MODE.EDIT_SAVE.equals(editType)) {
            saveAddressButton.setText(R.string.address_save);
        }


        // This changes only the drawable to the checked image; the actual checked state still
        // comes from billingChecked and shippingChecked.
        if (lockCheckboxes) {
            shippingCheckBox.checkBox.setBackgroundResource(com.android.hw.vmalldata.R.drawable.checkbox_checked);
            billingCheckBox.checkBox.setBackgroundResource(com.android.hw.vmalldata.R.drawable.checkbox_checked);
        }
        // Shown here unconditionally, then hidden again at the end when hideCheckboxesOnInit is
        // true.
        checkboxLayout.setVisibility(View.VISIBLE);

        final View rootView = rootLayout;//窗口的根视图
        // Each layout pass does two independent things: it resizes the root to the window's
        // visible frame, then checks the root's visible bottom against the baseline to track the
        // keyboard.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect r = new Rect();
                //获取根布局的窗体可见区域
                rootLayout.getWindowVisibleDisplayFrame(r);
                int bottom = r.bottom;
                // Example: the frame bottom drops from 2000 to 1200 when the keyboard opens, so
                // the root height becomes 1200. requestLayout causes another layout pass, and the
                // equality check keeps that pass from requesting layout again.
                if (bottom != visibleBottom) {
                    //调整根布局的高度
                    rootLayoutParams.height = bottom;
                    rootLayout.requestLayout();
                    visibleBottom = bottom;
                }

                Rect rect = new Rect();
                rootView.getGlobalVisibleRect(rect);
                // The first pass only records the baseline and skips keyboard detection.
                if (lastBottom == Integer.MIN_VALUE) {
                    lastBottom = rect.bottom;//初始化
                    return;
                }
                // A bottom above the baseline line means the keyboard is open. Example: with a
                // baseline of 2000, a bottom of 1200 marks the keyboard as shown, stores
                // softBottom 1200 and posts SoftShowEvent(true, 1200).
                if (rect.bottom < lastBottom) {
                    //弹出软键盘
                    if (softInputShown) {
                        //已经弹出过了
                        if (softBottom != 0 && softBottom != rect.bottom) {
                            softBottom = rect.bottom;
                            EventBus.getDefault().post(new SoftHeightChangeEvent(rect.bottom));
                        }
                        return;
                    }
                    softInputShown = true;
                    softBottom = rect.bottom;
                    EventBus.getDefault().post(new SoftShowEvent(true, rect.bottom));
                    saveButtonHidden = true;
                    if(saveAddressButton!=null){
                        // A zero-duration animation sets alpha to 0 at once. The fade-ins in this
                        // class animate alpha back to 1, so the button does not stay transparent
                        // after it is made visible again.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(saveAddressButton, "alpha", 1f,0f);
                        animator.setDuration(0);
                        animator.start();
                    }
                    saveAddressButton.setVisibility(View.GONE);
                } else {
                    // A bottom at or below the baseline only matters when the keyboard was marked
                    // as shown, so repeat layout passes without a keyboard do nothing.
                    if (!softInputShown) {
                        return;
                    }
                    softInputShown = false;
                    EventBus.getDefault().post(new SoftShowEvent(false, rect.bottom));
                    if(saveButtonHidden){
                        if(saveAddressButton!=null){
                            // Fades the save button back in over 500 ms, but only if the keyboard
                            // pass hid it.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(saveAddressButton, "alpha", 0f, 1f);
                            animator.setDuration(500);
                            animator.start();
                        }
                        saveAddressButton.setVisibility(View.VISIBLE);
                    }
                    // Clears focus from the field that had the keyboard, so focus does not stay on
                    // a field whose keyboard has closed.
                    View focus = getCurrentFocus();
                    if (focus != null) {
                        focus.clearFocus();
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        rootLayoutParams = rootView.getLayoutParams();

        // Returning touchLocked as the consumed flag means the ScrollView gets no touch events
        // while it is true.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return touchLocked;
            }
        });
        if (hideCheckboxesOnInit) {
            checkboxLayout.setVisibility(View.GONE);
        }
        saveAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Saving is handed to view.saveAddress; this activity only provides the button.
                view.saveAddress();
            }
        });
    }

    @Override
    protected void onRestart() {
        // Fades the save button in on every return to the activity, whatever state the keyboard
        // watcher was last in.
        super.onRestart();
        if(saveAddressButton!=null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(saveAddressButton, "alpha", 0f, 1f);
            animator.setDuration(500);
            animator.start();
        }
        saveAddressButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void fillForm(OrderAddressInfo address) {

        // The guard has no braces and covers only the for loop, so a null or empty item map skips
        // the whole fill.
        if(formController.itemsById !=null && formController.itemsById.size()>0)
        for (int i = 0; i < formController.itemsById.size(); i++) {
            final BaseAddressItemView item = formController.itemsById.valueAt(i);
            switch (item.config.fieldCode) {
                case 1: // 收货人
                    String name = address.getConsignee();
                    // expanded is set in showConfig from CommonUtils.isMaLay() or isIndia().
                    // Example: first name "A" and last name "B" give "A B"; if either is empty,
                    // the consignee string is used instead.
                    if (formController.expanded) {
                        StringBuilder sb = new StringBuilder();
                        String firstName = address.getFirstName();
                        String lastName = address.getLastName();
                        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                            sb.append(firstName);
                            sb.append(" ");
                            sb.append(lastName);
                            item.setStrContent(sb.toString());
                        } else {
                            item.setStrContent(name);
                        }
                    } else {
                        item.setStrContent(name);
                    }
                    break;
                case 3: // 手机
                    item.setStrContent(address.getMobile());
                    break;
                case 2: // 邮箱
                    item.setStrContent(address.getEmail());
                    break;
                case 8: // 城市
                    // A non-empty alias name wins over the plain city name, while the id always
                    // comes from getCity; province at 270 follows the same rule.
                    String cityName = TextUtils.isEmpty(address.getAliasCityName()) ? address.getCityName() : address.getAliasCityName();
                    item.setStrContent(cityName);
                    item.setAddressIdContent(address.getCity());
                    break;
                case 7: // 省份
                    String provinceName = TextUtils.isEmpty(address.getAliasProvinceName()) ? address.getProvinceName() : address.getAliasProvinceName();
                    item.setStrContent(provinceName);
                    item.setAddressIdContent(address.getProvince());
                    break;
                case 5: // 楼栋
                    item.setStrContent(address.getBuilding());
                    break;
                case 4: // 详细地址
                    item.setStrContent(address.getAddress());
                    break;
                case 6: // 邮编
                    item.setStrContent(address.getZipCode());
                    break;
                case 10: // 名
                    item.setStrContent(address.getFirstName());
                    break;
                case 11: // 姓
                    item.setStrContent(address.getLastName());
                    break;
            }

        }


    }

    @Override
    public void onDestroy() {
        // view.release runs first. After that, every controller reference to listeners, the data
        // source and the context is cleared so items and callbacks no longer reach this activity.
        view.release();
        if(formController !=null){
            formController.selectionListener =null;
            formController.dataSource =null;
            formController.adapterFactory =null;
            formController.toastListener =null;
            formController.callback =null;
            formController.context =null;
            if (formController.container != null) {
                formController.container.removeAllViews();
                formController.container =null;
            }
            if (formController.itemsById != null&&formController.itemsById.size()>0) {
                for (int i = 0;i<formController.itemsById.size();i++){
                    BaseAddressItemView item = formController.itemsById.valueAt(i);
                    // Each item gets refreshState before the map is cleared and nulled; after
                    // this, any callback that reads itemsById finds null.
                    item.refreshState();
                }
            }
            if (formController.itemsById != null) {
                formController.itemsById.clear();
                formController.itemsById = null;
            }
        }
        // layoutListener is non-null only if initForm ran; it is removed so the listener no longer
        // runs after destroy.
        if(layoutListener!=null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        // Closes a dialog still open from showLoading before the activity window goes away.
        if(ProgressDialogUtil.isProgressShow()) {
            ProgressDialogUtil.dismissProgress();
        }
        super.onDestroy();
    }

    @Override
    public final boolean isAddressDefault() {
        // Reads the inner checkBox of the wrapper; the shipping box is reported as the default
        // address flag.
        return shippingCheckBox.checkBox.isChecked();
    }

    @Override
    public final boolean isBillingDefault() {
        return billingCheckBox.checkBox.isChecked();
    }

    @Override
    public final void showToast(String text) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.getInstance().showImageToast(this, text, null, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void showLoading(int resId) {
        ProgressDialogUtil.showProgress(AddressAddActivity.this, resId, false, false);
    }

    @Override
    public final void hideLoading() {
        if (ProgressDialogUtil.isProgressShow()) {
            ProgressDialogUtil.dismissProgress();
        }
    }

    @Override
    public final void onSaveSuccess() {
        // After a successful save the button stops taking clicks, so it cannot submit a second
        // save; nothing in this class sets it clickable again.
        saveAddressButton.setClickable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears focus when paused, so no field stays focused while the activity is in the
        // background.
        View focus = getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    public final String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public final void showConfig(List<AddressFormConfig> configs) {
        // Country code comes from a stored backend code with an empty default; it ends up as the
        // controller's footerText.
        String countryCode = Constants.Country.getCountryCodeByBeCode(SharedPerformanceManager.newInstance().getString("CURRENT_COUNTRY_CODE", ""));
        formController.selectionListener = new FormEventListener() {
            @Override
            public final void onItemScrolled(int itemId) {
                SparseArray<BaseAddressItemView> allViews = formController.itemsById;
                if (allViews == null || allViews.size() <= 0) {
                    return;
                }
                // An unknown itemId or an empty map simply does nothing.
                final BaseAddressItemView item = allViews.get(itemId);
                if (item == null) {
                    return;
                }
                // Posting defers the scroll until pending layout has run, so item.getTop()
                // reflects the item's laid-out position.
                scrollView.post(new Runnable() {
                    @Override
                    public final void run() {
                        scrollView.scrollTo(0, item.getTop());
                    }
                });
            }

            @Override
            public final void onItemFocused(int itemId) {
                SparseArray<BaseAddressItemView> allViews = formController.itemsById;
                if (allViews == null||allViews.size()<=0) return;
                final BaseAddressItemView item = allViews.get(itemId);
                if (item == null) return;
                // The blank view is shown before the scroll and hidden again in onFormDismissed.
                blankView.setVisibility(View.VISIBLE);
                scrollView.post(new Runnable() {
                    @Override
                    public final void run() {
                        scrollView.scrollTo(0, item.getTop() - UIUtils.dpToPx(AddressAddActivity.this,0f));
                        // Scrolling is locked only after the programmatic scroll. FormScrollEvent
                        // then tells subscribers with touchEnabled true; onFormDismissed posts the
                        // same event with touchEnabled false.
                        touchLocked = true;
                        FormScrollEvent postEvent = new FormScrollEvent();
                        postEvent.touchEnabled = true;
                        EventBus.getDefault().post(postEvent);
                    }
                });
            }

            @Override
            public final void onFormDismissed() {
                blankView.setVisibility(View.GONE);
                touchLocked = false;
                FormScrollEvent postEvent = new FormScrollEvent();
                postEvent.touchEnabled = false;
                EventBus.getDefault().post(postEvent);
            }
        };
        // Turns on the expanded name handling used by fillForm.
        formController.expanded = CommonUtils.isMaLay() ||CommonUtils.isIndia();
        formController.footerText = countryCode;
        formController.titleText = SharedPerformanceManager.newInstance().getString("APP_ADDR_ZIP_TIPS", "");
        formController.subtitleText = SharedPerformanceManager.newInstance().getString("hasmail", "");
        // If the site is not loaded, the hint is the empty string instead of a country number
        // prefix.
        formController.hintText = GlobalDomainManager.getInstance().site!=null?GlobalDomainManager.getInstance().site.getCountryNumPrefix():"";
        formController.adapterFactory = new AdapterFactory() {
            @Override
            public final BaseAdapter createPlaceAdapter(Context context, List<PlaceVO> data) {
                return new SearchAddressAdapter(context, data);
            }

            @Override
            public final BaseAdapter createRegionRelAdapter(Context context, List<RegionRelVO> data) {
                return new RegionRelAdapter(context, data);
            }

            @Override
            public final BaseAdapter createRegionAdapter(Context context, List<RegionEntity> data) {
                return new RegionAdapter(context, data);
            }
        };
        formController.softInputListener = new SoftInputListener() {
            @Override
            public final void onInputFocus(EditText editText) {
                // Asks for the keyboard only while none is detected, which avoids a second show
                // request.
                if (!softInputShown) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                }
            }

            @Override
            public final void onInputToggle() {
                // Toggles only while the keyboard is detected as shown, so in practice this call
                // closes it.
                if (softInputShown) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        };
        formController.toastListener = new ToastListener() {
            @Override
            public final void onMessage(String msg) {
                ToastUtils.getInstance().showImageToast(AddressAddActivity.this, msg, null, Toast.LENGTH_SHORT);
            }
        };
        // The items read their data through the view object.
        formController.dataSource = view;
        // The container is built once and reused; later calls clear its views and the item map so
        // old items are dropped before new ones are added.
        if (formController.container == null) {
            formController.container = new LinearLayout(formController.context);
            formController.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            formController.container.setOrientation(LinearLayout.VERTICAL);
        }
        formController.container.removeAllViews();
        formController.itemsById.clear();
        if (configs != null && !configs.isEmpty()) {
            for (AddressFormConfig config : configs) {
                Context context = formController.context;
                BaseAddressItemView item = null;
                //按配置的视图类型创建表单项
                switch (config.viewType) {
                    case 0:
                        item = new SearchFormItem(context, config, formController);
                        break;
                    case 1:
                        item = new SpinnerFormItem(context, config, formController);
                        break;
                    case 2:
                        item = new PickerFormItem(context, config, formController);
                        break;
                    case 3:
                        item = new CityRegionView(context, config, formController);
                        break;
                    case 4:
                        item = new AddressTitleView(context, config, formController);
                        break;
                }
                if (item != null) {
                    // A repeated itemId replaces the earlier map entry, but both views stay in the
                    // container.
                    formController.itemsById.put(config.itemId, item);
                    formController.container.addView(item);
                }
            }
        }
        // Removing first keeps a repeat call from adding the same container to itemsLayout twice,
        // which addView rejects for a child that already has a parent.
        itemsLayout.removeView(formController.container);
        itemsLayout.addView(formController.container);
        // Runs after every item is in itemsById, so item links can be resolved against the
        // complete form.
        formController.refreshAssociations();
    }


    @Override
    public final void showTemplateError() {
        // showLoadState comes from the base activity; the form container is hidden so only the
        // error state shows.
        showLoadState(2);
        formContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showForm() {
        formContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean validateForm() {
        // errorCount is reset before any item validates, so it counts only this pass.
        formController.errorCount = 0;
        boolean valid = true;
        for (int i = 0; i < formController.itemsById.size(); i++) {
            BaseAddressItemView item = formController.itemsById.valueAt(i);
            if (item.config.required) {
                //不短路，每一项都要校验
                valid &= item.validate();
            }
        }
        return valid;
    }

    @Override
    public final void bindAddress(OrderAddressInfo outAddress) {
        String firstName = "";
        String lastName = "";
        for (int i = 0; i < formController.itemsById.size(); i++) {
            BaseAddressItemView item = formController.itemsById.valueAt(i);
            switch (item.config.fieldCode) {
                case 1: // 收货人
                    outAddress.setConsignee(item.getInputText());
                    break;
                case 3: // 手机
                    outAddress.setMobile(item.getInputText());
                    break;
                case 2: // 邮箱
                    outAddress.setEmail(item.getInputText());
                    break;
                case 8: // 城市
                    // The alias always takes the typed text. The name and id change only when the
                    // item has an address id. Example: free text with an empty id updates the
                    // alias alone. Province at 563 follows the same rule.
                    outAddress.setAliasCityName(item.getInputText());
                    if(!TextUtils.isEmpty(item.getAddressId())) {
                        outAddress.setCityName(item.getInputText());
                        outAddress.setCity(item.getAddressId());
                    }
                    break;
                case 7: // 省份
                    outAddress.setAliasProvinceName(item.getInputText());
                    if(!TextUtils.isEmpty(item.getAddressId())) {
                        outAddress.setProvinceName(item.getInputText());
                        outAddress.setProvince(item.getAddressId());
                    }
                    break;
                case 5: // 楼栋
                    outAddress.setBuilding(item.getInputText());
                    break;
                case 4: // 详细地址
                    outAddress.setAddress(item.getInputText());
                    break;
                case 6: // 邮编
                    outAddress.setZipCode(item.getInputText());
                    // The postal code is written to both the zip and pin code fields.
                    outAddress.setPinCode(item.getInputText());
                    break;
                case 10: // 名
                    firstName = item.getInputText();
                    outAddress.setFirstName(item.getInputText());
                    break;
                case 11: // 姓
                    lastName = item.getInputText();
                    outAddress.setLastName(item.getInputText());
                    break;
            }
        }

        // Runs after the loop, so when both name parts are set, "first last" replaces any
        // consignee written by fieldCode 1, whatever order the items came in.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            StringBuilder name = new StringBuilder();
            name.append(firstName)
                    .append(" ")
                    .append(lastName);
            outAddress.setConsignee(name.toString());
        }
    }

    @Override
    public final void resetFields() {
        // Resetting the fields is left to the controller's applyTheme.
        formController.applyTheme();
    }

    @Override
    public final AddressPresenter createPresenter() {
        /**实例化presenter**/
        return new AddressAddPresenter(this);
    }

    @Override
    public final AddressView createView() {
        /**实例化view**/
        return this;
    }
}
