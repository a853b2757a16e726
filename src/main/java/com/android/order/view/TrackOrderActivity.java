/*
 * Shows an order's tracking history. Operate logs and logistics logs are taken from the launching
 * intent's extras and shown through OrderLogAdapter, and then the order detail is requested again
 * by order code. That reply arrives as an OrderDetail event that replaces the operate logs and
 * rebuilds the adapter's items. A login-required result code starts login, after which a
 * successful LoginEvent repeats the request and a failed one closes the screen. Both back paths
 * and a failed login finish the activity and, if it was the task root, jump to the home fragment.
 */
package com.android.order.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.utils.Utils;
import com.android.kit.common.view.SearchBar;
import com.android.order.R;
import com.android.order.entities.OrderDetail;
import com.android.order.response.QueryOrderDetailsResp;
import com.android.order.response.QueryUserOrderLogisticsResp;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.order.OrderLogisticsLog;
import com.android.vmalldata.bean.order.OrderOperateLog;
import com.android.vmalldata.constant.LoginConstants;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;

import java.util.ArrayList;
import java.util.List;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.MetaDataReader;
import app.core.OrderApi;
import app.core.OrderLogAdapter;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/order/trackorder")
public class TrackOrderActivity extends BaseActivity implements SearchBar.OnBackClickListener
{
    private static final String TAG = "TrackOrderActivity";
    private OrderApi orderApi;
    private String orderCode;
    private QueryUserOrderLogisticsResp logisticsResp;
    private QueryOrderDetailsResp orderDetailsResp;
    private List<OrderLogisticsLog> logisticsLogs;
    private RecyclerView recyclerView;
    private SearchBar searchBar;
    private OrderLogAdapter orderLogAdapter;

    /**
     * Starts as an empty list and is replaced by the extras' operate logs and by those of each
     * successful reply.
     */
    List<OrderOperateLog> operateLogs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        Utils.setImmersionWhite(this);
        EventBus.getDefault()
                .register(this);
        orderApi = new OrderApi(this);
        SafeIntentEx safeIntentEx = new SafeIntentEx(getIntent());
        Bundle bundle = safeIntentEx.getExtras();
        // Without extras, no logs are loaded and no detail request is sent; the adapter then
        // starts with an empty operate list and null logistics logs.
        if (bundle != null)
        {
            MetaDataReader reader = new MetaDataReader(bundle);
            orderDetailsResp = (QueryOrderDetailsResp) reader.getValue("TRACK_ORDER_OPERATOR_LOGS");
            logisticsResp = (QueryUserOrderLogisticsResp) reader.getValue("TRACK_ORDER_LOGISTICS_LOGS");
            if (null != orderDetailsResp)
            {
                List<OrderOperateLog> list = orderDetailsResp.operateLogs;
                operateLogs = list;
            }
            if (null != logisticsResp)
            {
                logisticsLogs = logisticsResp.logisticsLogs;
            }
            orderCode = safeIntentEx.getStringExtra("order_code");
            // The detail request is sent only for a non-empty order code and is tagged with TAG;
            // its reply is handled in onEvent(OrderDetail).
            if (!BaseUtils.isEmpty(orderCode))
            {
                orderApi.queryOrderDetail(orderCode,
                              TAG);
            }
        }
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        this.searchBar.setOnClickBackIconListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.track_order_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built from the logs known at this point; later replies set its fields
        // directly instead of creating a new adapter.
        orderLogAdapter = new OrderLogAdapter(this,
                                       operateLogs,
                                       logisticsLogs);
        recyclerView.setAdapter(orderLogAdapter);
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screenName", "OrderStatusDetailPage");
        tracker.logEvent("screenView", screenBundle);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * Handles the order detail reply. Only events whose orderNo equals TAG are used. Success swaps
     * in the new operate logs, keeps the logistics logs from the extras and rebuilds the adapter's
     * items before notifying it; result code 200916 starts login tagged with TAG; any other
     * failure shows a toast and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDetail orderDetail)
    {
        if (!(TAG).equals(orderDetail.orderNo))
        {
            return;
        }
        if (orderDetail.isSuccess())
        {
            operateLogs = orderDetail.detail.operateLogs;
            orderLogAdapter.operateLogs = operateLogs;
            orderLogAdapter.logisticsLogs = logisticsLogs;
            orderLogAdapter.rebuildItems();
            this.orderLogAdapter.notifyDataSetChanged();
        }
        else if ("200916".equals(orderDetail.getResultCode()))
        {
            LoginManager.getInstance()
                        .startLogin(this,
                                    TAG);
        }

        else
        {
            ToastUtils.getInstance()
                      .showImageToast(TrackOrderActivity.this,
                                      getString(R.string.unable_to_find_logistics),
                                      null,
                                      Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event)
    {
        if (!(TAG).equals(event.getFrom()))
        {
            return;
        }
        if (LoginConstants.LOGIN_SERVER_SUCCESS == event.getEventCode())
        {
            // Any shown progress dialog is closed before the detail is requested again with the
            // same order code.
            if (ProgressDialogUtil.isProgressShow())
            {
                ProgressDialogUtil.dismissProgress();
            }
            if (!BaseUtils.isEmpty(orderCode))
            {
                orderApi.queryOrderDetail(orderCode,
                              TAG);
            }
        }
        else if (LoginConstants.LOGIN_FAIL == event.getEventCode())
        {
            // finish runs before the task-root check; when this was the task root, the home
            // fragment is opened.
            finish();
            if (isTaskRoot())
            {
                JumpActivityUtils.jump2HomeFragment(this,
                                                    true,
                                                    true);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // After the default back handling, finish is called and the home fragment opened when this
        // was the task root, the same exit as onBackClick and a failed login.
        super.onBackPressed();
        finish();
        if (isTaskRoot())
        {
            JumpActivityUtils.jump2HomeFragment(this,
                                                true,
                                                true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartNumEventEntity)
    {
        // Keeps the shared count in CartNumberManager in step with the event, notifying listeners
        // only when it changed, then shows the count in the search bar.
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = shopCartNumEventEntity.obtainCartnum();
        if (cartNum != cartNumberManager.shopCartNumber)
        {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        this.searchBar.setCartNum(shopCartNumEventEntity.obtainCartnum());
    }

    @Override
    public final void onBackClick()
    {
        // Reached from the search bar's back icon; it takes the same exit as the system back key
        // but skips super.onBackPressed.
        finish();
        if (isTaskRoot())
        {
            JumpActivityUtils.jump2HomeFragment(this,
                                                true,
                                                true);
        }
    }
}
