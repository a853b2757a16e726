/*
 * Shows the user's open return requests as a paged list. onCreate adds a footer with a load-more
 * button and a policy link, then requests page 1 if the network is up. Each request runs through
 * BaseHttpClient, and its reply arrives on the main thread as a UserReturnsListEntity event, which
 * appends rows, advances pageIndex and hides the button once the row count reaches the reported
 * total. A login-required result code starts login, and the LoginEvent that follows re-requests
 * the page or closes the screen. Row actions go through RmaActionHelper, and a CancelRmaOrderResp
 * marks the remembered row as cancelled.
 */
package com.android.order.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.order.R;
import com.android.order.bean.RmaBaseInfoVO;
import com.android.order.entities.RmaProduct;
import com.android.order.entities.UserReturnsListEntity;
import com.android.order.request.RmaListReq;
import com.android.order.response.CancelRmaOrderResp;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.constant.LoginConstants;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;

import java.util.ArrayList;
import java.util.List;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.AlertDialogUtils;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.RmaActionHelper;
import app.core.RmaListAdapter;
import app.core.RmaListManager;
import app.core.RmaListTask;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

@Route(path = "/order/rmalist")
public class RmaListActivity extends BaseActivity implements View.OnClickListener
{
    private static final String TAG = "RmaListActivity";
    private SearchBar searchBar;
    private ListView listView;
    private RmaListAdapter rmaListAdapter;
    private ViewGroup noDataLayout;
    private RmaListManager rmaListManager;
    private Dialog policyDialog;
    private RmaActionHelper rmaActionHelper;
    /**
     * Set when a page request is sent and cleared when its reply event arrives; while set, the
     * load-more button ignores taps, so the same page is not requested twice.
     */
    boolean isLoading;
    /**
     * Next page to request, starting at 1; it advances only when a reply brings at least one row,
     * so after an empty reply the same page is requested again.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private int totalPages = 0;
    /**
     * Rows shown so far, handed to rmaListAdapter; this class only changes it in place with clear
     * and addAll and never reassigns it.
     */
    List<RmaBaseInfoVO> rmaList = new ArrayList<>();
    private Button loadMoreButton;
    /**
     * Set once the row count reaches the reported total and never cleared in this class, so
     * loading more stops for the life of the screen.
     */
    boolean isAllLoaded;
    /**
     * Row view and position from the last tap on a row or on a row action, read later by
     * onEvent(CancelRmaOrderResp) to update that row.
     */
    View selectedItemView;
    int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rma_list);
        Utils.setImmersionWhite(this);
        x.view().inject(this);
        // Pairs with unregister in onDestroy; the @Subscribe handlers below only receive events
        // between the two calls.
        EventBus.getDefault()
                .register(this);
        // Bind views
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        listView = (ListView) findViewById(R.id.listview);
        // create view footer
        View inflate = LayoutInflater.from(this)
                                     .inflate(R.layout.ram_list_footview, null);
        ViewGroup policyLayout = (ViewGroup) inflate.findViewById(R.id.rl_policy);
        loadMoreButton = (Button) inflate.findViewById(R.id.footview_btn);
        loadMoreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!BaseUtils.isConnectionAvailable(RmaListActivity.this))
                {
                    ToastUtils.getInstance()
                              .showImageToastSingle(RmaListActivity.this,
                                                    RmaListActivity.this.getResources()
                                                                       .getString(R.string.net_error_toast),
                                                    null,
                                                    Toast.LENGTH_SHORT);
                    return;
                }
                // Taps are ignored while a request is in flight or after every row has been
                // loaded.
                if (isAllLoaded
                    || isLoading)
                {
                    return;
                }
                loadRmaList();
            }
        });
        policyLayout.setOnClickListener(this);
        // The footer is added before setAdapter, the order older ListView versions require for
        // footer views.
        listView.addFooterView(inflate);
        rmaListAdapter = new RmaListAdapter(this, rmaList, itemActionClickListener);
        listView.setAdapter(rmaListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                if (UIUtils.isFastClick(800))
                {
                    return;
                }
                // The bounds check stops a tap on the footer, whose position equals
                // rmaList.size(), from opening a detail screen.
                if (!BaseUtils.isListEmpty(rmaList)
                    && position >= 0
                    && position < rmaList.size())
                {
                    // The remembered view and position come from tags on the row view, not from
                    // the position argument.
                    selectedItemView = (View) view.getTag(R.id.rma_list_item_view);
                    selectedPosition = (Integer) view.getTag(R.id.rma_list_item_position);
                    Intent rmaIntent = new Intent(RmaListActivity.this,
                                                  RmaDetailActivity.class);
                    rmaIntent.putExtra("rma_code_key",
                                       rmaList.get(position).rmaNo);
                    startActivity(rmaIntent);
                }
            }
        });
        noDataLayout = (ViewGroup) findViewById(R.id.order_nodata_layout);
        // networkErrorView comes from BaseActivity; a tap keeps the offline state while there is
        // still no connection and otherwise retries the load.
        networkErrorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                boolean isAvalid = BaseUtils.isConnectionAvailable(getApplicationContext());
                if (!isAvalid)
                {
                    showStatus(1);
                }
                if (isAvalid)
                {
                    loadIfConnected();
                }
            }
        });
        // With no connection at start, the offline status is shown and page 1 is not requested.
        boolean isAvalid = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!isAvalid)
        {
            showStatus(1);
        }
        if (isAvalid)
        {
            loadRmaList();
        }
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screenName", "RMAListPage");
        tracker.logEvent("screenView", screenBundle);
    }

    @Override
    public final void showStatus(int status)
    {
        super.showStatus(status);
        // Only status 1 (no network) adds anything here: the list is hidden on top of whatever
        // super.showStatus shows.
        switch (status)
        {
            // 1: no network connection
            case 1:
                listView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one request for page pageIndex with only open requests; nothing is returned here, as
     * the reply comes later as a UserReturnsListEntity event, which clears isLoading. The manager
     * is created on first use, and only its context goes to the task.
     */
    final void loadRmaList()
    {
        isLoading = true;
        RmaListReq req = new RmaListReq();
        // The page number is sent as a string, e.g. "2" for the second page.
        req.pageNumber = String.valueOf(pageIndex);
        // Must agree with the page size of 10 used to compute totalPages in the reply handler.
        req.pageSize = "10";
        req.onlyOpen = true;
        if (rmaListManager == null)
        {
            rmaListManager = new RmaListManager(this);
        }
        BaseHttpClient.runTask(new RmaListTask(rmaListManager.context, req));
    }

    /**
     * Same connectivity check as the first load in onCreate, used when the network-error view is
     * tapped.
     */
    private void loadIfConnected()
    {
        boolean isAvalid = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!isAvalid)
        {
            showStatus(1);
        }
        if (isAvalid)
        {
            loadRmaList();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
        // Closes any progress dialog still open from a login reload so it does not outlive the
        // activity.
        ProgressDialogUtil.dismissProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event)
    {
        // Only logins started by this screen, whose from tag equals TAG, are handled.
        if (!event.getFrom()
                  .equals(TAG))
        {
            return;
        }
        // LOGIN_SERVER_SUCCESS re-requests the current page behind a progress dialog, which the
        // next list response dismisses. LOGIN_FAIL closes the screen.
        if (LoginConstants.LOGIN_SERVER_SUCCESS == event.getEventCode())
        {
            loadRmaList();
            ProgressDialogUtil.showProgress(this,
                                            R.string.loading,
                                            true,
                                            false);
        }
        else if (LoginConstants.LOGIN_FAIL == event.getEventCode())
        {
            ProgressDialogUtil.dismissProgress();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShopCartNumEventEntity shopCartNumEventEntity)
    {
        // Keeps the shared count in CartNumberManager in step with the event, notifying listeners
        // only when it really changed, then shows the count in the search bar.
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = shopCartNumEventEntity.obtainCartnum();
        if (cartNum != cartNumberManager.shopCartNumber)
        {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        this.searchBar.setCartNum(shopCartNumEventEntity.obtainCartnum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserReturnsListEntity data)
    {
        // Every reply ends the in-flight request and closes a login-reload progress dialog,
        // including the login-required reply below.
        ProgressDialogUtil.dismissProgress();
        this.isLoading = false;
        LogMaker.getInstance().logInfo(TAG,
                                      "onEvent(UserReturnsListEntity data)");
        // Result code 200916 starts login tagged with TAG. pageIndex is unchanged, so LOGIN_SERVER_SUCCESS
        // later requests the same page again.
        if (TextUtils.equals(data.getResultCode(),
                             "200916"))
        {
            LoginManager.getInstance()
                        .startLogin(this,
                                    TAG);
            return;
        }
        // Total number of returns the server reports for the whole query, used below to decide
        // when the list is complete.
        int n = data.total;
        if (n != 0
            && totalPages == 0)
        {
            // Ceiling division by the page size of 10, taken only from the first non-zero total:
            // 23 gives (23 + 9) / 10 = 3 pages, and 20 gives 29 / 10 = 2.
            totalPages = (n + 10
                 - 1)
                / 10;
        }
        List<RmaBaseInfoVO> returnsList = data.returnsList;
        // Page 1 replaces the list and chooses between the empty-state layout and the list; later
        // pages only append, and an empty later page leaves the list and pageIndex unchanged.
        if (pageIndex == 1)
        {
            rmaList.clear();
            if (BaseUtils.isListEmpty(returnsList))
            {
                (noDataLayout).setVisibility(View.VISIBLE);
                (listView).setVisibility(View.GONE);
            }
            else
            {
                (noDataLayout).setVisibility(View.GONE);
                (listView).setVisibility(View.VISIBLE);
                // Product info is bound before the rows join rmaList, so the adapter is notified
                // only after each row has its returnType.
                bindProductInfo(returnsList);
                rmaList.addAll(returnsList);
                (pageIndex)++;
            }
            (rmaListAdapter).notifyDataSetChanged();
        }
        else
        {
            if (!BaseUtils.isListEmpty(returnsList))
            {
                bindProductInfo(returnsList);
                rmaList.addAll(returnsList);
                (pageIndex)++;
            }
            (rmaListAdapter).notifyDataSetChanged();
        }
        // With a total of 23, the rows after two pages are 20 < 23 and the button stays; after the
        // third page they are 23 >= 23 and loading ends. A total of 0 ends loading after the first
        // reply.
        if (rmaList.size() >= n)
        {
            isAllLoaded = true;
            loadMoreButton.setVisibility(View.GONE);
        }
        else
        {
            loadMoreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets returnType on the first product of each row from that product's attributes, as a
     * decimal string, or null when getReturnType gives null. Rows without products are left
     * unchanged, and the given objects are changed in place.
     */
    private void bindProductInfo(final List<RmaBaseInfoVO> baseInfoList)
    {
        for (RmaBaseInfoVO item : baseInfoList)
        {
            List<RmaProduct> products = item.products;
            if (!BaseUtils.isListEmpty(products))
            {
                RmaProduct rmaProduct = products.get(0);
                if (rmaActionHelper == null)
                {
                    rmaActionHelper = new RmaActionHelper(this);
                }
                Integer returnType = RmaActionHelper.getReturnType(rmaProduct.attributes);
                rmaProduct.returnType = returnType == null ? null : String.valueOf(returnType);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelRmaOrderResp resp)
    {
        // Both outcomes close the progress dialog and show a toast; only success changes the list.
        if (resp.isSuccess())
        {
            ProgressDialogUtil.dismissProgress();
            ToastUtils.getInstance()
                      .showImageToast(this,
                                      getResources().getString(R.string.order_detail_cancel_success),
                                      null,
                                      Toast.LENGTH_SHORT);
            // The row updated is the one remembered by the last tap, and its position is checked
            // against the adapter's data so that an out-of-range index is never read.
            if (selectedItemView != null)
            {
                if (BaseUtils.checkListPositionExistence(rmaListAdapter.dataList,
                                                         selectedPosition))
                {
                    RmaBaseInfoVO vo = rmaListAdapter.dataList.get(selectedPosition);
                    if (vo != null)
                    {
                        // mark the request as cancelled and refresh its row
                        vo.status = "5";
                        rmaListAdapter.refreshItem((RmaListAdapter.ViewHolder) selectedItemView.getTag(),
                                                   selectedPosition);
                    }
                }
            }
        }
        else
        {
            ProgressDialogUtil.dismissProgress();
            ToastUtils.getInstance()
                      .showImageToast(this,
                                      getResources().getString(R.string.order_detail_cancel_failed),
                                      null,
                                      Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles the action view inside a row: it remembers the row for the later cancel reply, reads
     * the request code and apply type from tags on the view, and treats apply types 1 and 3 as
     * cancel before passing both to RmaActionHelper.
     */
    View.OnClickListener itemActionClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (UIUtils.isFastClick(800))
            {
                return;
            }
            selectedItemView = (View) view.getTag(R.id.rma_list_item_view);
            selectedPosition = (int) view.getTag(R.id.rma_list_item_position);
            String rmaCode = (String) view.getTag(R.id.rma_code);
            int applyType = (int) view.getTag(R.id.rma_apply_type);
            boolean isCancel = (applyType == 1)
                    || (applyType == 3);
            if (rmaActionHelper == null)
            {
                rmaActionHelper = new RmaActionHelper(RmaListActivity.this);
            }
            rmaActionHelper.performAction(isCancel,
                            rmaCode);
        }
    };

    /**
     * Serves the footer's policy link and the policy dialog's close icon. The dialog is built
     * once, on first use, with this activity passed to createDialog, and a tap on dialog_close_iv
     * comes back here to dismiss it.
     */
    @Override
    public void onClick(View view)
    {
        if (UIUtils.isFastClick(800))
        {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.rl_policy)
        {
            if (policyDialog == null)
            {
                policyDialog = AlertDialogUtils.createDialog(this,
                                             getString(R.string.order_detail_replacement_policy_first_letter_capital),
                                             getString(R.string.return_policy),
                                             RmaListActivity.this);
            }
            policyDialog.show();
        }
        else if (viewId == R.id.dialog_close_iv)
        {
            if (policyDialog != null)
            {
                policyDialog.dismiss();
            }
        }
    }
}
