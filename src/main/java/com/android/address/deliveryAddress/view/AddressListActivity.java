/*
 * Shows the user's delivery addresses in a ListView, with the inherited `view` object driving
 * load, refresh and close. setFrom picks one of two layouts (order selection or address
 * management), binds the widgets and builds the AddressAdapter. That adapter holds the list and
 * the selected position, which getSelectedAddress reads back. showState switches between the list,
 * a blank page and the empty layout, and showAddresses swaps in new data and scrolls to the top.
 * Leaving through the back key, or through the back icon in the order layout, sets result code 4
 * before finishing.
 */
package com.android.address.deliveryAddress.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.hw.address.R;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.mvpbase.MvpBaseActivity;
import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import app.core.AddressListPresenter;
import app.core.AddressListView;
import app.core.AddressPresenter;
import app.core.AddressSelectView;
import app.core.AddressView;

/**
 * 地址列表
 */
@Route(path = "/address/addresslist")
public class AddressListActivity extends MvpBaseActivity<AddressSelectView, AddressListView> implements AddressListView {

    /**
     * Confirm button in the order layout, add button in the management layout; stays null until
     * setFrom inflates a layout.
     */
    private Button addressButton; // 确定按钮
    private ListView addressListView; // 地址显示列表
    private ViewGroup noContentLayout;
    private Button emptyAddButton;
    private SearchBar searchBar;

    private AddressAdapter adapter;

    /**
     * Starts as an empty list so the adapter built in setFrom has a list before any data arrives;
     * showAddresses later replaces this reference rather than filling it.
     */
    private List<OrderAddressInfo> addressList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each listener below is attached only if its widget field is already set at this point; a
        // field still null gets no listener, and nothing attaches one later in this class.
        view.init();
        if (addressButton != null) {
            // 确定按钮的点击监听
            addressButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    view.refreshView();
                }
            });
        }
        if (emptyAddButton != null) {
            // 添加按钮的点击监听
            emptyAddButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    view.refreshView();
                }
            });
        }
        if (retryView != null) {
            // 添加地址按钮的点击事件
            retryView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    view.closeView();
                }
            });
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the activity returns from the stopped state, not on its first start.
        view.closeView();
    }

    /**
     * 初始化UI
     *
     * @param fromPage
     */
    @Override
    public final void setFrom(AddressConstants.FROM fromPage) {
        // A null page falls through to the management layout, the same as any value other than
        // ORDER.
        if (fromPage != null) {
            switch (fromPage) {
            case ORDER:
                setContentView(R.layout.activity_address_order_list);

                // 让沉浸式状态栏生效
                ImmersionUtil.setTranslucentStatus(this);

                // When the status bar cannot be given a dark theme, a fixed status bar colour is
                // set instead.
                if (!ImmersionUtil.setStatusBarDarkTheme(this, true)) {
                    ImmersionUtil.setStatusBarColor(this, 0x55000000);
                }

                addressListView = (ListView) findViewById(R.id.addr_list);
                addressButton = (Button) findViewById(R.id.order_address_btn);
                // Runs after setContentView, like each findViewById here, because the lookups
                // search the layout just inflated.
                initBaseViews();
                noContentLayout = (ViewGroup) findViewById(R.id.no_content_layout);
                emptyAddButton = (Button) findViewById(R.id.add_addr_btn_empty);

                searchBar = (SearchBar) findViewById(R.id.topbar);
                searchBar.setOnClickBackIconListener(new SearchBar.OnBackClickListener() {

                    @Override
                    public void onBackClick() {
                        // 返回时设置结果并关闭页面
                        AddressListActivity.this.setResult(4, new Intent());
                        AddressListActivity.this.finish();

                    }
                });
            break;
            default:
                initManageView();
            break;
            }
        } else {
            initManageView();
        }
        // Both branches above set addressListView and searchBar, so they are non-null from here
        // on. The addressId extra from the launching intent goes to the adapter along with the
        // page source and address type read from view.
        SafeIntentEx intent = new SafeIntentEx(getIntent());
        String addressId = intent.getStringExtra("addressId");
        adapter = new AddressAdapter(this, addressList, view.getFrom(), view.getAddressType(), addressId);
        // The adapter reports row actions back to view through this listener.
        adapter.listener = view;
        addressListView.setAdapter(adapter);
    }

    @Override
    public final void showState(int low) {
        // The base class updates its own load-state views first; the switch then sets the page's
        // widgets. 0 shows the list and button, 1 and 2 hide all three, and 3 hides list and
        // button but shows the empty layout. Any other value leaves them as they were.
        super.showLoadState(low);
        // 根据状态切换列表、空布局和按钮的显示
        switch (low) {
        case 0:
            noContentLayout.setVisibility(View.GONE);
            addressListView.setVisibility(View.VISIBLE);
            addressButton.setVisibility(View.VISIBLE);
        break;
        case 1:
        case 2:
            addressListView.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.GONE);
            addressButton.setVisibility(View.GONE);
        break;
        case 3:
            addressListView.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
            addressButton.setVisibility(View.GONE);
        break;
        }
    }

    /**
     * Binds the management layout; unlike the ORDER branch, no back-icon listener is registered on
     * the search bar here.
     */
    private void initManageView() {
        setContentView(R.layout.activity_address_manage_list);

        // 让沉浸式状态栏生效
        ImmersionUtil.setTranslucentStatus(this);

        if (!ImmersionUtil.setStatusBarDarkTheme(this, true)) {
            ImmersionUtil.setStatusBarColor(this, 0x55000000);
        }

        addressListView = (ListView) findViewById(R.id.addr_list);
        searchBar = (SearchBar) findViewById(R.id.topbar);
        addressButton = (Button) findViewById(R.id.add_addr_btn);
        initBaseViews();
        noContentLayout = (ViewGroup) findViewById(R.id.no_content_layout);
        emptyAddButton = (Button) findViewById(R.id.add_addr_btn_empty);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and returns true, so the default back handling does not also
        // run after the result is set.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            AddressListActivity.this.setResult(4, new Intent());
            AddressListActivity.this.finish();
        return true;
        default:
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base activity is torn down first, then view, and finally any progress dialog still
        // showing is dismissed.
        view.onDestroy();
        ProgressDialogUtil.dismissProgress();
    }

    /**
     * 显示地址列表.
     *
     * @param addresses 地址信息列表
     */
    @Override
    public final void showAddresses(List<OrderAddressInfo> addresses) {
        // The field and the adapter now share the list passed in. The adapter must already exist,
        // so setFrom has to run before this.
        addressList = addresses;

        // 将地址信息设置到适配器上
        AddressAdapter addressAdapter = adapter;
        addressAdapter.addresses = addresses;

        // 通知适配器更新数据
        addressAdapter.notifyDataSetChanged();
        // smoothScrollToPosition needs API level 8 (FROYO); older devices jump straight to row 0
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // 滚动到列表顶部
            addressListView.smoothScrollToPosition(0);
        } else {
            addressListView.setSelection(0);
        }
    }

    // 设置购物车的实际数量.
    @Override
    public final void showCartNumber(int count) {
        searchBar.setCartNum(count);
    }

    /**
     * 获取被选定的地址
     */
    @Override
    public final OrderAddressInfo getSelectedAddress() {
        AddressAdapter addressAdapter = adapter;
        // Returns null when nothing valid is selected: with three addresses, position -1 or 3 both
        // fail the check and only 0 to 2 return an entry.
        if ((addressAdapter.selectedPosition >= 0)
            && (addressAdapter.selectedPosition < addressAdapter.addresses.size())) {
            return addressAdapter.addresses.get(addressAdapter.selectedPosition);
        }
        return null;
    }

    @Override
    public final AddressPresenter createPresenter() {
        // The presenter is built around this activity itself, which implements AddressListView.
        return new AddressListPresenter(this);
    }

    @Override
    public final AddressView createView() {
        return this;
    }

}
