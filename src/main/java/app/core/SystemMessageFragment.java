/*
 * Shows the system notification list. It requests numbered pages through MessageApi and handles
 * GetSysMsgResp and LoginEvent events from the EventBus on the main thread. Around the list it
 * switches between the error, network, server and empty layouts. The first load, pull-to-refresh,
 * scroll paging and reload all share pageIndex2, totalRows and loadingMore. loadingMore must be
 * set before each request, because handleResult uses it to choose between appending a page and
 * replacing the list. Each handled response is reposted with its from field set to TAG. Tapping a
 * row opens the screen named by the message's service type and marks the message read.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.order.view.OrderDetailActivity;
import com.android.order.view.TrackOrderActivity;
import com.android.vmalldata.bean.messageCenter.GetSysMsgResp;
import com.android.vmalldata.bean.messageCenter.MsgExtendParam;
import com.android.vmalldata.bean.messageCenter.SysMessage;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.common.view.LoadFootView;
import com.dorbebex.global.messageCenter.utils.JumpHomePageUtils;
import com.dorbebex.global.messageCenter.view.MessageCenterFragmentActivity;
import com.dorbebex.global.personalCenter.view.PointsDetailActivity;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.R;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.personalcenter.coupons.view.CouponsActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的消息->系统通知
 *
 */
public class SystemMessageFragment extends BaseFragment
{
    private static final String TAG = "SystemMessageFragment";

    Context context;
    @ViewInject(R.id.honor_channel_server_error)
    protected RelativeLayout serverErrorLayout;

    @ViewInject(R.id.honor_channel_network_error)
    protected RelativeLayout networkErrorLayout;

    @ViewInject(com.dorbebex.global.R.id.error_layout)
    protected LinearLayout errorLayout;

    @ViewInject(com.dorbebex.global.R.id.empty_layout)
    private RelativeLayout emptyLayout;

    @ViewInject(com.dorbebex.global.R.id.msg_refresh_layout)
    private SwipeRefreshLayout refreshLayout;

    @ViewInject(com.dorbebex.global.R.id.msg_list)
    private ListView listView;
    private View rootView = null;
    /**
     * The 1-based index of the last requested page; loadMore counts each page as 10 rows.
     */
    public int pageIndex2;
    /**
     * The total row count from the last successful response; loadMore compares it with pageIndex2
     * * 10 to decide when paging ends.
     */
    public int totalRows;
    /**
     * True while the pending request is for a further page, so that handleResult appends the rows
     * instead of replacing the list.
     */
    public boolean loadingMore = false;
    public LoadFootView footView;
    private SystemMessageAdapter adapter;
    /**
     * Null until the first successful response. Page 1 replaces the list and later pages are
     * appended to it.
     */
    List<SysMessage> messages;
    //通知跳转进入时需要的msgId
    private long msgId;
    /**
     * Read from the launching intent, this decides whether a close triggered by a login event
     * jumps to the home screen instead of finishing.
     */
    private boolean fromNotification = false;
    Handler handler = new Handler();
    //标识刷新中
    boolean refreshing = false;
    GalleryAutoScroller pullHelper;
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent and returned as the fragment's root view.
        rootView = inflater.inflate(com.dorbebex.global.R.layout.activity_msg_center, null);
        context = getActivity();
        // xUtils fills the @ViewInject fields here, so every view used below depends on this call
        // running first.
        x.view().inject(this, rootView);
        // 注册greenrobot
        EventBus.getDefault().register(this);
        if (null != getActivity()) {
            Intent intent = new SafeIntentEx(getActivity().getIntent());
            // Defaults to -1 when the screen was not opened from a notification.
            msgId = intent.getLongExtra("msg_id", -1L);
            fromNotification = intent.getBooleanExtra("is_from_notification", false);
        }

        // 适配器
        adapter = new SystemMessageAdapter(messages, context);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 分页
        footView = new LoadFootView(context);
        // The footer is added as non-selectable.
        listView.addFooterView(footView, null, false);
        footView.setVisibility(View.GONE);
        checkNetwork();
        // The network-error view retries through the host's initContainers. The host must be a
        // MessageCenterFragmentActivity, or the cast throws.
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MessageCenterFragmentActivity) getActivity()).initContainers();
            }
        });

        pullHelper = new GalleryAutoScroller(getContext());
        /** 类型消息点击事件 */
        adapter.listener = new SystemMessageAdapter.MessageAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the current message list are ignored.
                if (BaseUtils.checkListPositionExistence(messages, position)) {
                    SysMessage msg = messages.get(position);
                    if (msg != null) {
                        // The message is opened first and then marked read. markRead still runs
                        // when openMessage returns early, for example when offline.
                        openMessage(msg);
                        // 标为已读
                        markRead(msg.getId());
                    }
                }
            }
        };

        // 滚动加载更多
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                float height = absListView.getHeight();
                // Paging starts only when the last item, counting the footer, is visible and the
                // bottom of the last child equals the list height, meaning the list is scrolled
                // fully down. onScroll fires repeatedly, and the footer-status check in loadMore
                // keeps this from sending duplicate requests.
                if (totalItemCount > 0 && absListView.getLastVisiblePosition() == totalItemCount - 1 && height == absListView.getChildAt(absListView.getChildCount() - 1).getBottom()) {
                    loadMore();
                }
            }
        });

        refreshLayout.setColorSchemeResources(R.color.q_and_a_btn);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Gallery movement is enabled for the duration of the refresh, and stopRefreshing
                // turns it off again.
                if (pullHelper.gallery != null) {
                    pullHelper.gallery.setIsMoveEnabled(true);
                }
                // The request is sent 500 ms later. It locks the fragment, as loadMore,
                // handleResult and handleError do, so page state is not changed halfway through an
                // update.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (SystemMessageFragment.this) {
                            // Setting refreshing lets the response stop the spinner. loadingMore
                            // false with page 1 makes the response replace the list.
                            refreshing = true;
                            loadingMore = false;
                            pageIndex2 = 1;
                            MessageApi.getSysMessages(context, String.valueOf(pageIndex2));
                        }
                    }
                }, 500);
            }
        });
        // 清除通知栏中的通知
        if (context != null) {
            // Opening this screen cancels every notification this app is showing.
            final NotificationManager mgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null)
                mgr.cancelAll();
        }
        //获取消息列表
        loadingMore = false;
        // The first load asks for page 1 and replaces the list; refreshing stays false.
        pageIndex2 = 1;
        MessageApi.getSysMessages(context, String.valueOf(pageIndex2));
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 点击重新加载
     */
    public final boolean reload(boolean flag) {
        // When flag is false, the network-error view is shown. When it is true, the errors are
        // hidden and page 1 is fetched again. Either way the flag is returned unchanged.
        if(!flag){
            showErrorView(1);
        }
        if (flag) {
            showErrorView(0);
            // 获取消息列表
            loadingMore = false;
            pageIndex2 = 1;
            MessageApi.getSysMessages(context, String.valueOf(pageIndex2));

        }
        return flag;
    }

    @Override
    public final void showErrorView(int v){
        // Values other than 0 to 3 leave every view unchanged.
        switch (v){
            //正常
            case 0:
                errorLayout.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                break;
                //网络无连接
            case 1:
                errorLayout.setVisibility(View.VISIBLE);
                serverErrorLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;
                //服务异常
            case 2:
                errorLayout.setVisibility(View.VISIBLE);
                serverErrorLayout.setVisibility(View.VISIBLE);
                networkErrorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;
                //空白
            case 3:
                errorLayout.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 标记一条消息是否已读
     *
     * @param id
     */
    final void markRead(long id) {
        List<SysMessage> listTemp = messages;
        int n = 0;
        // This is a linear search. Only the first message with a matching id is set to "1", and an
        // id that matches nothing changes nothing locally.
        for (; listTemp != null && n < listTemp.size(); ) {
            SysMessage msg = listTemp.get(n);
            if (msg.getId() == id) {
                msg.setIsRead("1");
                listTemp.set(n, msg);
                break;
            } else {
                ++n;
            }
        }

        messages = listTemp;
        // The adapter is refreshed even when no message matched. handleResult relies on this to
        // push each new page into the list.
        adapter.dataList = messages;
        adapter.notifyDataSetChanged();
        // The server is told only for positive ids, so the default msgId of -1 skips the request.
        if (id > 0) {
            MessageApi.setMessageRead(context, String.valueOf(id), "1");
        }
    }


    /**
     * 加载更多消息
     */
    // 滚动加载更多才调用
    final synchronized void loadMore() {
        // With an empty list there is nothing to page from.
        if (adapter.getCount() <= 0) {
            LogMaker.getInstance().logInfo(TAG, "loadMore get no data");
            return;
        }

        // This stops a second request while a page is still loading.
        boolean bool = footView.status == LoadFootView.Status.LOADING
                || footView.status == LoadFootView.Status.LOADING_MORE;
        if (bool) {
            return;
        }

        // For example, with totalRows 25: after page 2, 20 < 25, so page 3 is requested; after
        // page 3, 30 >= 25, so the footer shows that loading is finished.
        if ((pageIndex2 * 10) >= totalRows) {
            footView.setStatus(LoadFootView.Status.LOADING_FINISH);
            return;
        }
        footView.setStatus(LoadFootView.Status.LOADING_MORE);
        // 分页加载更多
        ++pageIndex2;
        loadingMore = true;
        MessageApi.getSysMessages(context, String.valueOf(pageIndex2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSysMsgResp event) {
        // Events carrying this fragment's own tag are the reposts from handleResult and
        // handleError. Handling them again would repost without end.
        if (TextUtils.equals(event.getFrom(), TAG)) {
            return;
        }

        // When offline, the response is dropped and only the loading indicators are stopped.
        if (!checkNetwork()) {
            ProgressDialogUtil.dismissProgress();
            stopRefreshing();
            return;
        }

        if(!event.isSuccess()) {
            if(!handleError(event)){
                return;
            }
        } else {
            handleResult(event);
        }

        // This runs after a success or a handled failure. It shows the empty layout when there are
        // no messages and the list otherwise, so a failed first load ends on the empty layout.
        showErrorView(BaseUtils.isListEmpty(messages)?3:0);
    }



    private synchronized boolean handleError(GetSysMsgResp event) {
        LogMaker.getInstance().logError(TAG, "get sys msg error");
        stopRefreshing();
        // 空白不展示错误
        if ("200916".equals(event.getResultCode())) {
            return false;
        }
        event.setFrom(TAG);
        EventBus.getDefault().post(event);
        // 有数据不阻断服务异常，刷新新数据才弹出服务异常
        if (!BaseUtils.isListEmpty(messages)) {
            ToastUtils.getInstance().showImageToast(context, getString(R.string.order_try_later), null, Toast.LENGTH_SHORT);
        }
        // Putting the footer back to LOADING_END lets loadMore run again. The page rollback means
        // a failed page 3 becomes page 2, and the next scroll asks for page 3 again. Page 1 stays
        // at 1.
        footView.setStatus(LoadFootView.Status.LOADING_END);
        if (pageIndex2 > 1) {
            pageIndex2--;
        }
        return true;
    }

    private synchronized void stopRefreshing() {
        // This only has an effect after a pull-to-refresh, because only the refresh task sets
        // refreshing.
        if (refreshing) {
            refreshing = false;
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (pullHelper.gallery != null) {
                pullHelper.gallery.setIsMoveEnabled(false);
            }
        }
    }

    private synchronized void handleResult(GetSysMsgResp event){
        // 下拉刷新高级功能
        stopRefreshing();
        // totalRows is updated from every successful response, so the paging limit follows the
        // latest server count.
        totalRows = event.getTotalRow();
        // msgList
        if (loadingMore) {
            messages.addAll(event.getSysMessageList());
        } else {
            messages = event.getSysMessageList();
        }
        // This hands the new list to the adapter and marks the notification's message read again
        // on every response. For a positive msgId it also repeats the server read request each
        // time.
        markRead(msgId);
        footView.setStatus(LoadFootView.Status.LOADING_END);
        event.setFrom(TAG);
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Only login events from ActivityMessageFragment are acted on.
        if (!TextUtils.equals(loginEvent.getFrom(), "ActivityMessageFragment")) {
            return;
        }
        // This event code reloads page 1 and replaces the list.
        if (loginEvent.getEventCode() == 4116) {
            loadingMore = false;
            pageIndex2 = 1;
            MessageApi.getSysMessages(context, String.valueOf(pageIndex2));
            return;
        }

        // This event code closes the screen. A screen opened from a notification with no home
        // activity present jumps to the home fragment instead of finishing.
        if (loginEvent.getEventCode() == 4098) {

            ProgressDialogUtil.dismissProgress();
            // 从通知栏跳转的登录
            if (fromNotification && !JumpHomePageUtils.isExitHomeActivity(context)) {
                JumpActivityUtils.jump2HomeFragment(context, true, true);
                return;
            }

            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public final void onReleaseResources() {
        super.onReleaseResources();
        // 注销greenrobot
        EventBus.getDefault().unregister(this);
        ProgressDialogUtil.dismissProgress();
        LogMaker.getInstance().logInfo(TAG, "onDestroy()");
    }

    /**
     * 根据消息类型跳转到对应页面
     */
    private void openMessage(SysMessage msg) {
        // Without a connection, a toast is shown and nothing opens. When context is null the check
        // is skipped and opening continues.
        if (!BaseUtils.isConnectionAvailable(context) && context != null) {
            ToastUtils.getInstance().showImageToast(context,
                    context.getResources().getString(R.string.net_error),
                    null, Toast.LENGTH_SHORT);
            return;
        }
        if (null == msg) {
            LogMaker.getInstance().logError(TAG, "got item is null");
            return;
        }
        MsgExtendParam ext = null;
        String extendparam = msg.getExtendparam();
        // An empty or malformed extend parameter leaves ext null and falls into the branch without
        // parameters.
        if (!TextUtils.isEmpty(extendparam)) {
            try {
                new SafeGsonUtils();
                ext = SafeGsonUtils.fromJson(extendparam, MsgExtendParam.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError(TAG, "JsonSyntaxException");
            }
        }
        String serviceType = msg.getServiceType();
        if (null == ext) {
            // Without parameters, only "11" opens a screen (coupons) and so does "12" (points),
            // with "12" opening only when the OVERSEA_POINT_ENABLED preference equals "true". The
            // error is logged after either case.
            switch (serviceType) {
                case "11":
                    Intent intentCoupons = new Intent();
                    intentCoupons.setClass(context, CouponsActivity.class);
                    startActivity(intentCoupons);
                    break;
                case "12":

                    if (TextUtils.equals(
                            SharedPerformanceManager.newInstance().getString(
                                    "OVERSEA_POINT_ENABLED", ""), "true")) {
                        Intent intentPoints = new Intent();
                        intentPoints.setClass(context, PointsDetailActivity.class);
                        startActivity(intentPoints);
                    }
                    break;
            }
            LogMaker.getInstance().logError(TAG, "got extendParams error");
            return;
        }
        // With parameters, "1" routes to product detail with prdId and skuCode, "3" opens order
        // detail and "2" opens order tracking, both given order_code. Any other type is logged.
        switch (serviceType) {
            case "1":
                String productId = ext.getPrdId();
                String skuCode = ext.getSkuCode();
                VMPostcard postcard = new VMPostcard("/product/productdetail");
                postcard.extras.putString("prdId", productId);
                postcard.extras.putString("skuCode", skuCode);
                JumpActivityUtils.startActivityByIntent(context, postcard);
                break;
            case "3":
                String orderCode = ext.getOrderCode();
                Intent intentOrderDetail = new Intent();
                intentOrderDetail.setClass(context, OrderDetailActivity.class);
                intentOrderDetail.putExtra("order_code", orderCode);
                startActivity(intentOrderDetail);
                break;
            case "2":
                String orderCode2 = ext.getOrderCode();
                Intent intentTrackOrder = new Intent();
                intentTrackOrder.setClass(context, TrackOrderActivity.class);
                intentTrackOrder.putExtra("order_code", orderCode2);
                startActivity(intentTrackOrder);
                break;
            default:
                LogMaker.AppLogger.logFatal(TAG, "got msg type error");
                break;
        }
    }
}
