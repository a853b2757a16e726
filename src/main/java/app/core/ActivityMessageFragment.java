/*
 * Shows a paged list of activity messages. loadPage asks MessageApi for a page, and the reply
 * comes back as a GetActMsgResp event on the main thread, where handleResult merges it into the
 * list. A refresh (page 1) wipes the ActMessage table, re-saves the current user's stored
 * ActMessageFcm messages with the server page, and reads from the database whenever any such
 * messages exist. A load-more saves the new page and appends the matching database page. Scrolling
 * to the bottom triggers load-more, pull-to-refresh reloads page 1 after a delay, and tapping an
 * item marks it read and opens a product or web page.
 */
package app.core;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.vmalldata.bean.messageCenter.ActMessage;
import com.android.vmalldata.bean.messageCenter.ActMessageFcm;
import com.android.vmalldata.bean.messageCenter.GetActMsgResp;
import com.android.vmalldata.manager.MessageDatabaseOpenHelper;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.R;
import com.dorbebex.global.common.view.LoadFootView;
import com.dorbebex.global.messageCenter.utils.JumpHomePageUtils;
import com.dorbebex.global.messageCenter.view.MessageCenterFragmentActivity;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.product.view.ProductWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ActivityMessageFragment extends BaseFragment{
    private View rootView = null;
    Context context;
    /**
     * Row count reported by the server, set in handleResult; together with fcmCount it caps how
     * many pages load-more may request.
     */
    public int totalRow;//总数
    /**
     * Last page number requested, at 10 rows a page; loadMore compares page * 10 with the total,
     * and a failed load-more steps it back by one outside WAP_COUNTRY mode.
     */
    public int page;
    @ViewInject(R.id.empty_layout)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.msg_list)
    private ListView msgList;

    @ViewInject(R.id.msg_refresh_layout)
    private SwipeRefreshLayout refreshLayout;
    /**
     * 下拉刷新
     */
    boolean isRefreshing = false;

    /**
     * 网络错误页
     */
    @ViewInject(com.jallevio.login.R.id.honor_channel_network_error)
    protected RelativeLayout networkErrorLayout;
    /**
     * 服务器错误页
     */
    @ViewInject(com.jallevio.login.R.id.honor_channel_server_error)
    protected RelativeLayout serverErrorLayout;
    /**
     * 错误页面主布局
     */
    @ViewInject(R.id.error_layout)
    protected LinearLayout errorLayout;
    /**
     * listview 中尾部"加载中"提示
     */
    public LoadFootView footView;
    /**
     * Built in onCreateView while messages is still null; updateReceiveStatus later gives it the
     * real list through dataList.
     */
    MessageAdapter adapter;
    /**
     * Rows on screen: replaced on refresh, appended to on load-more, and edited in place when an
     * item is marked read.
     */
    List<ActMessage> messages;
    /**
     * 是否为查看更多
     */
    public boolean isLoadMore = false;

    /**
     * Shared database from MessageDatabaseOpenHelper, holding both the ActMessage display cache
     * rebuilt on refresh and the ActMessageFcm table.
     */
    DbManager db;
    /**
     * Set by cacheFcmMessages on every refresh; a nonzero value makes the refresh read its list
     * from the database, and it is added to totalRow in the load-more bound.
     */
    public int fcmCount = 0; // fcm消息个数
    private List<ActMessageFcm> fcmMessages = new ArrayList<>();

    /**
     * Only its gallery's move flag is used here: turned on when pull-to-refresh starts and off
     * again in stopRefreshing.
     */
    GalleryAutoScroller scrollHelper;

    /**
     * Read from the host activity's intent; it decides where a login cancel event sends the user.
     */
    private boolean fromNotification = false;
    /**
     * Stays -1 when the intent has no msg_id, and updateReceiveStatus ignores negative ids, so no
     * item is marked read in that case.
     */
    private long msgId;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_msg_center,null);
        context = getActivity();
        // Injection must run before any @ViewInject field below is touched, or those fields are
        // still null.
        x.view().inject(this, rootView);
        // Registered before the first loadPage so the response event is not missed; the matching
        // unregister is in onReleaseResources.
        EventBus.getDefault().register(this);

        if (getActivity() != null) {
            SafeIntentEx intent = new SafeIntentEx(getActivity().getIntent());
            msgId = intent.getLongExtra("msg_id", -1); // 是否需要更新指定消息的状态
            fromNotification = intent.getBooleanExtra("is_from_notification", false);
        }

        db = MessageDatabaseOpenHelper.getInstance().db;

        adapter = new MessageAdapter(messages, context);
        footView = new LoadFootView(context);
        // The footer is added before setAdapter and is not selectable; its status doubles as the
        // loading lock in loadMore.
        msgList.addFooterView(footView, null, false);
        footView.setVisibility(View.GONE);
        msgList.setAdapter(adapter);
        msgList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        checkNetwork();
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
            // Tapping the network error page asks the host to rebuild its containers; the cast
            // requires the host to be MessageCenterFragmentActivity.
            @Override
            public void onClick(View view) {
                ((MessageCenterFragmentActivity) getActivity()).initContainers();
            }
        });

        scrollHelper = new GalleryAutoScroller(getContext());

        msgList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                float height = view.getHeight();
                // Fires only when the last item, footer included, is visible and the last child's
                // bottom edge sits exactly at the list's height, that is, the list is scrolled
                // fully to the end.
                if (totalItemCount > 0 && view.getLastVisiblePosition() == totalItemCount - 1
                        && height == view.getChildAt(view.getChildCount() - 1).getBottom()) {
                    loadMore();
                }
            }
            private void loadMore() {
                // With nothing in the adapter there is no page to continue from.
                if (adapter.getCount() <= 0) {
                    LogMaker.getInstance().logInfo("ActivityMessageFragment", "loadMore get no data");
                    return;
                }
                boolean isLoading = false;
                // LOADING or LOADING_MORE acts as a lock, because onScroll fires many times per
                // gesture; handleResult and the failure path release it by setting LOADING_END.
                if (footView.status == LoadFootView.Status.LOADING || footView.status == LoadFootView.Status.LOADING_MORE) {
                    isLoading = true;
                }
                if (!isLoading) {//没有在加载
                    // Example: page 2, totalRow 25, fcmCount 3 gives 20 < 28, so page 3 is
                    // requested; at page 3, 30 is not below 28, so the footer shows
                    // LOADING_FINISH.
                    if (page * 10 < totalRow + fcmCount) {//已加载的条数小于总条数
                        footView.setStatus(LoadFootView.Status.LOADING_MORE);
                        loadPage(page + 1, true);
                    } else {//所有数据都加载完了
                        footView.setStatus(LoadFootView.Status.LOADING_FINISH);
                    }
                }
            }
        });


        refreshLayout.setColorSchemeResources(com.jallevio.login.R.color.q_and_a_btn);
        //下拉刷新
        refreshLayout.setOnRefreshListener(() -> {
            // The gallery may move while the refresh runs; stopRefreshing turns this off again.
            if (scrollHelper.gallery != null) {
                scrollHelper.gallery.setIsMoveEnabled(true);
            }
            // After 500 ms, isRefreshing is set so stopRefreshing knows a gesture started this
            // reload, and page 1 is reloaded as a refresh.
            handler.postDelayed(() -> {
                isRefreshing = true;
                loadPage(1, false);
            }, 500L);
        });

        // Despite its name, msg_id is a list position, checked against the bounds of messages
        // before use.
        adapter.onItemClickListener = msg_id -> {
            if (BaseUtils.checkListPositionExistence(messages, msg_id)) {
                if (null == messages.get(msg_id)) {
                    return;
                }
                ActMessage msg = messages.get(msg_id);
                Long id = msg.getId();
                // Marks the item read in memory first, so the list redraws at once.
                updateReceiveStatus(id);
                if (!TextUtils.isEmpty(msg.getNewsUrl()) || !TextUtils.isEmpty(msg.getNewsProduct())) {
                    String url = msg.getNewsProduct();
                    String newsUrl = msg.getNewsUrl();
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(url)) {
                        String skuCode = "";
                        String prdId = "";
                        // Example: a newsProduct of "a/b/12345.html#678" gives skuCode "678";
                        // cutting at ".html" leaves "a/b/12345", and the last "/" gives prdId
                        // "12345"; with no "#", skuCode stays empty.
                        int lastSharpIndex = url.lastIndexOf("#");
                        if (lastSharpIndex > 0) {
                            skuCode = url.substring(lastSharpIndex + 1);
                        }

                        int lastPointIndex = url.lastIndexOf(".html");
                        if (lastPointIndex > 0) {
                            url = url.substring(0, lastPointIndex);
                        }
                        int lastIndex = url.lastIndexOf("/");
                        if (lastIndex > 0) {
                            prdId = url.substring(lastIndex + 1);
                        }
                        // The product page is set up only when a prdId was found; otherwise the
                        // intent has no component and the launch below is skipped.
                        if (!TextUtils.isEmpty(prdId)) {
                            intent.setClass(context, ProductWebActivity.class);
                            intent.putExtra("prdId", prdId);
                            intent.putExtra("skuCode", skuCode);
                        }
                    } else if (!TextUtils.isEmpty(newsUrl)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("url", newsUrl);
                        JumpActivityUtils.startWebPageWithUrl(context,
                                SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false), map);
                    }

                    if (intent.getComponent() != null) {
                        if (context != null) {
                            context.startActivity(intent);
                        }
                    }
                } else {
                    // A message with no link only reports its id with status "0" to the server and
                    // returns, skipping the unread task and the database update below.
                    if (id > 0) {
                        MessageApi.updateMessageStatus(context, String.valueOf(id), "0");
                    }
                    return;
                }

                // Runs after a link was followed: sends an UnreadMsgTask through BaseHttpClient,
                // then marks the stored ActMessageFcm row read.
                UnreadMsgTask task = new UnreadMsgTask(context);
                BaseHttpClient.runTask(task);
                //更新数据库数据（已经读）
                try {
                    // Setting receiveStatus "1" on the ActMessageFcm row with this msgId means the
                    // copy rebuilt into the cache on the next refresh also shows as read.
                    db.update(ActMessageFcm.class, WhereBuilder.b("msgId", "=", id), new KeyValue("receiveStatus", "1"));
                } catch (DbException e) {
                    LogMaker.getInstance().logInfo("ActivityMessageFragment", "DbException");
                }

            } else {
                return;
            }
        };

        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // NotificationManager.cancelAll removes every notification this app has posted
                // once the message screen is opened.
                manager.cancelAll(); // 清除所有通知栏通知
            }
        }
        // First load is a refresh of page 1, so the cache table is rebuilt.
        loadPage(1, false);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showErrorView(int showType) {
        // Codes: 0 shows the list, 1 the network error page, 2 the server error page, 3 the empty
        // page; other values leave the views unchanged.
        switch (showType) {
            case 0:
                errorLayout.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                msgList.setVisibility(View.VISIBLE);
                break;
            case 2:
                errorLayout.setVisibility(View.VISIBLE);
                serverErrorLayout.setVisibility(View.VISIBLE);
                networkErrorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                msgList.setVisibility(View.GONE);
                break;
            case 1:
                errorLayout.setVisibility(View.VISIBLE);
                serverErrorLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                msgList.setVisibility(View.GONE);
                break;
            case 3:
                errorLayout.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                msgList.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 更新消息状态（已读）
     *
     * @param count 消息Id
     */
    final void updateReceiveStatus(long count) {
        List<ActMessage> receivedmessages = messages;
        // Negative ids skip the search, but the list is still re-bound and redrawn below.
        if (count >= 0) {
            for (int i = 0; receivedmessages != null && i < receivedmessages.size(); i++) {
                ActMessage item = receivedmessages.get(i); // 父adapter中显示的对象
                // Only the first item with a matching id is changed.
                if (item.getId() == count) { // 通过id比较
                    item.setReceiveStatus("1");
                    receivedmessages.set(i, item);
                    break;
                }
            }
        }
        messages = receivedmessages;
        // This is how the adapter gets the new list after a refresh or load-more, so handleResult
        // relies on this call to redraw.
        adapter.dataList = messages;
        adapter.notifyDataSetChanged();
    }

    /**
     * 格式化返回的消息
     * 1、去除html标签
     * 2、去除换行符
     *
     * @param msgs 消息列表
     * @return 格式化后的消息列表
     */
    private List<ActMessage> formatMessages(List<ActMessage> msgs) {
        // Items are changed in place; a null input becomes an empty list, so callers can save or
        // assign it without a null check.
        List<ActMessage> messages = msgs;
        if (messages == null) {
            messages = new ArrayList<ActMessage>();
        } else {
            for (ActMessage msg : messages) {
                // Removes anything shaped like an HTML tag, plus newlines: "<b>Sale</b>\nnow"
                // becomes "Salenow".
                msg.setContent(msg.getContent().replaceAll("</?[^>]+>|\\n", ""));
                // createTime is replaced by display text before the rows are saved or shown.
                msg.setCreateTime(CommonUtils.getCustomizedTimeText(context, msg.getCreateTime()));
            }
        }
        return messages;
    }

    /**
     * 加载数据
     *
     * @param page     页码
     * @param loadMore 查看更多 or 刷新
     */
    public final void loadPage(int page, boolean loadMore) {
        // Both fields are stored before the request because handleResult reads them to choose
        // between append and replace, and which database page to query.
        isLoadMore = loadMore;
        this.page = page;
        MessageApi.getActivityMessages(context, String.valueOf(this.page),
                SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false));
    }

    /**
     * 获取列表数据
     *
     * @param resp GetActMsgResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetActMsgResp resp) {
        // Responses that this fragment has already handled are tagged with its name and reposted;
        // skipping them here stops them being handled a second time.
        if (TextUtils.equals(resp.getFrom(), "ActivityMessageFragment")) {
            return;
        }
        int errorView = 0;
        // Without a network the spinner and progress dialog are stopped, and the method returns
        // before any list change.
        if (!checkNetwork()) {
            ProgressDialogUtil.dismissProgress();
            stopRefreshing();
            return;
        }
        if (!resp.isSuccess()) {
            LogMaker.getInstance().logError("ActivityMessageFragment", "get sys msg error");
            stopRefreshing();
            // Outside WAP_COUNTRY mode, result code 200916 or a missing code starts login; in
            // WAP_COUNTRY mode only 200916 does. The outcome comes back as a LoginEvent tagged
            // with this fragment's name.
            if (!SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
                if ("200916".equals(resp.getResultCode()) || resp.getResultCode() == null) {
                    LoginManager.getInstance().startLogin(getActivity(), "ActivityMessageFragment");
                    return;
                }
            } else {
                if ("200916".equals(resp.getResultCode())) {
                    LoginManager.getInstance().startLogin(getActivity(), "ActivityMessageFragment");
                    return;
                }
            }

            // In WAP_COUNTRY mode a failed response is still processed as data.
            if (SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
                handleResult(resp);
            }
            // Tagged and reposted so other subscribers see it; the check at the top of this method
            // makes this one ignore it.
            resp.setFrom("ActivityMessageFragment");
            EventBus.getDefault().post(resp);
            // The try-later toast appears only when items are already listed.
            if (!BaseUtils.isListEmpty(messages)
                    && !SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
                ToastUtils.getInstance().showImageToast(context, getString(com.jallevio.login.R.string.order_try_later), null, 0);
            }
            footView.setStatus(LoadFootView.Status.LOADING_END);
            // Stepping back lets the next scroll to the bottom retry the same page.
            if (this.page > 1 && !SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
                this.page -= 1; // 加载更多时，页码回退
            }
        } else {
            handleResult(resp);
        }
        // An empty list after handling shows the empty page (3); otherwise the list is shown (0).
        if (BaseUtils.isListEmpty(messages)) {
            errorView = 3;
        }
        showErrorView(errorView);
    }

    /**
     * 登录回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (!TextUtils.equals(event.getFrom(), "ActivityMessageFragment")) {
            return;
        }
        // 4116 reloads page 1. For 4098 the screen goes to the home fragment if it was opened from
        // a notification and isExitHomeActivity returns false; otherwise the activity finishes.
        if (event.getEventCode() == 4116) {
            loadPage(1, false);
        } else if (event.getEventCode() == 4098) {
            ProgressDialogUtil.dismissProgress();
            if (fromNotification && !JumpHomePageUtils.isExitHomeActivity(context)) {
                JumpActivityUtils.jump2HomeFragment(context, true, true);
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    private void stopRefreshing() {
        // Acts only for a refresh started by the pull gesture, and turns the gallery's move flag
        // off again.
        if (isRefreshing) {
            isRefreshing = false;
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (scrollHelper.gallery != null) {
                scrollHelper.gallery.setIsMoveEnabled(false);
            }
        }
    }

    /**
     * 处理数据
     *
     * @param resp GetActMsgResp
     */
    private void handleResult(GetActMsgResp resp) {
        //下拉刷新执行完成
        stopRefreshing();
        totalRow = resp.getTotalRow();
        List<ActMessage> receivedmessages = formatMessages(resp.getActivityMessageList());

        // On load-more the rows shown come from the database page, not straight from the response,
        // so saved FCM copies stay part of the paging.
        if (isLoadMore) {
            //加载更多，数据库添加数据
            try {
                db.save(receivedmessages);
            } catch (DbException e) {
                LogMaker.getInstance().logInfo("ActivityMessageFragment", "DbException");
            }
            messages.addAll(queryDbPage(page));
        } else { //刷新 - 刷新消息
            // Rows with no owner are assigned to the current user first, then the ActMessage table
            // is cleared, so the cache holds only this refresh.
            clearUserMessages();
            try {
                db.delete(ActMessage.class);
            } catch (DbException e) {
                LogMaker.getInstance().logInfo("ActivityMessageFragment", "DbException");
            }

            // fcm消息查db列表添加到数据库，添加数据库同时格式化createTime
            cacheFcmMessages();

            try {
                // 返回消息添加到数据库
                db.save(receivedmessages);
            } catch (DbException e) {
                LogMaker.getInstance().logInfo("ActivityMessageFragment", "DbException");
            }
            // With no FCM messages the server page is shown as it came; otherwise database page 1
            // mixes both sets, ordered by createTime.
            if (fcmCount != 0) {
                messages = queryDbPage(page);
            } else {
                messages = receivedmessages;
            }
        }
        // 从指定的推送跳转到应用的消息中心，更新消息状态
        updateReceiveStatus(msgId);
        // Releases the footer lock so loadMore can fire again.
        footView.setStatus(LoadFootView.Status.LOADING_END);
        resp.setFrom("ActivityMessageFragment");
        EventBus.getDefault().post(resp);
    }

    @Override
    public void onReleaseResources() {
        super.onReleaseResources();
        // Pairs with the register in onCreateView; without it, events would keep reaching a
        // released fragment.
        EventBus.getDefault().unregister(this);
        ProgressDialogUtil.dismissProgress();
        LogMaker.getInstance().logInfo("ActivityMessageFragment", "onDestroy()");
    }

    /**
     * 查询当前账号的fcm消息，转换后保存到消息表
     */
    private void cacheFcmMessages() {
        List<ActMessage> fcmList = new ArrayList<>(); // fcm消息暂存
        try {
            // Matches rows on the encrypted current user id and the current country; if the query
            // throws, fcmMessages keeps its previous list.
            fcmMessages = db.selector(ActMessageFcm.class).where("userid", "=", BaseUtils.encrypt(LoginManager.getInstance().getUserId()))
                    .and("country", "=", CommonUtils.getCountry()).orderBy("createTime", true).findAll();
        } catch (DbException e) {
            LogMaker.getInstance().logInfo("ActivityMessageFragment", "DbException");
        }
        if (fcmMessages == null) {
            fcmCount = 0;
        } else {
            // Counts every stored row, including any that fail to convert and are skipped below.
            fcmCount = fcmMessages.size();
            String countText = "totalGoogleCount=" + fcmCount;
            if (countText == null) {
                countText = "";
            }
            String finalCountText = countText;
            LogMaker.getInstance().logInfo("ActivityMessageFragment", finalCountText);
            try {
                SafeGsonUtils gson = new SafeGsonUtils();
                for (ActMessageFcm fcmMessage : fcmMessages) {
                    // Copies fields with matching names through JSON; a null result skips that
                    // row.
                    ActMessage temp = convertBean(fcmMessage, ActMessage.class);
                    if (temp == null) {
                        continue;
                    }
                    temp.setCreateTime(CommonUtils.getCustomizedTimeText(context, temp.getCreateTime()));
                    fcmList.add(temp);
                }
            } catch (JsonSyntaxException e) {
            }

            try {
                // Converted rows go into the ActMessage table, so queryDbPage pages them along
                // with the server rows.
                db.save(fcmList);
            } catch (DbException e) {
                LogMaker.getInstance().logInfo("ActivityMessageFragment", "DbException");
            }
        }

    }

    /**
     * 查询数据库数据，分页展示
     *
     * @param page 页码
     * @return 数据库数据集合
     */
    private List<ActMessage> queryDbPage(int page) {
        List<ActMessage> msgs = null;
        // Example: page 3 gives offset 20, so rows 21 to 30 are read.
        int offset = (page - 1) * 10;
        try {
            msgs = db.selector(ActMessage.class).orderBy("createTime", true)
                    .limit(10).offset(offset).findAll();
        } catch (DbException e) {
            LogMaker.getInstance().logInfo("ActivityMessageFragment", "DbException");
        }
        // A failed or empty query yields an empty list, so callers can addAll or assign the result
        // without a null check.
        if (msgs == null) {
            msgs = new ArrayList<>();
        }
        return msgs;
    }

    /**
     * 查询db中userId为空的数据并更新为当前账号
     */
    private void clearUserMessages() {
        try {
            // Rows for the current country with an empty userid get the current user's encrypted
            // id, so the user filter in cacheFcmMessages includes them.
            db.update(ActMessageFcm.class, WhereBuilder.b("userid", "=", "").and("country", "=", CommonUtils.getCountry()), new KeyValue("userid", BaseUtils.encrypt(LoginManager.getInstance().getUserId())));
        } catch (DbException e) {
            LogMaker.getInstance().logInfo("ActivityMessageFragment", "DbException");
        }
    }

    /**
     * 把fromValue类型的转为toClazz类型，主要用于查询数据库的数据转为显示用的数据
     *
     * @param fromValue fromClazz类型的对象
     * @param toClazz   期望输出的对象类型
     * @param <A>       输入对象的类型
     * @param <T>       要输出的对象类型
     */
    private static <A, T> T convertBean(A fromValue, Class<T> toClazz) {
        try {
            // Serialises the source and parses it as the target type; any exception yields null.
            String json = SafeGsonUtils.toJson(fromValue);
            return SafeGsonUtils.fromJson(json, toClazz);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; it runs
     * the delayed pull-to-refresh reload.
     */
    Handler handler = new Handler();
}
