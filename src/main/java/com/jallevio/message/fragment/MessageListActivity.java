/*
 * Shows one category of messages, chosen by the "sysMessageType" intent extra, as a list with
 * pull-down refresh, scroll-to-bottom paging and long-press deletion. Each request goes out
 * through MessageManager.requestMessageList with a load-type tag, and the result comes back as a
 * MessageListInfo event on the EventBus main thread. That event is routed by tag: 0 builds the
 * list through setupListView, 1 merges a refresh or next page through updateDataList, and 2
 * reloads after a delete through handleNewMessages. The fields pageNum, isRefreshing, allLoaded
 * and dataList tie these paths together, so requestMessages must set pageNum and isRefreshing
 * before the result arrives, because updateDataList reads both to choose between replacing and
 * appending. A delete runs DeleteMessageTask, and the MessageDeleteEntity event then removes the
 * row and may trigger a reload.
 */
package com.jallevio.message.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.uikit.MsgModelWithStyle;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.message.R;
import com.jallevio.message.entities.MessageDeleteEntity;
import com.jallevio.message.entities.MessageListEntity;
import com.jallevio.message.entities.MessageListInfo;
import com.jallevio.message.view.LoadFootView;
import com.jallevio.message.view.MessageCenterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ActionDialogFragment;
import app.core.DeleteMessageTask;
import app.core.DialogActionListener;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.MessageListAdapter;
import app.core.MessageManager;
import app.core.Size;
import org.greenrobot.eventbus.Subscribe;
import app.core.UpdateMsgTypeReadTask;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener only for taps on the empty-state layout, which retry the load; the
 * back button has its own listener.
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener {

    private MessageCenterListView listView;
    private MessageListAdapter messageAdapter;
    private LoadFootView footView;
    private SwipeRefreshLayout refreshLayout; // 下拉刷新
    private LinearLayout noMessageLayout;
    /**
     * One-based page last requested: requestMessages increments it when paging and resets it to 1
     * for any other request.
     */
    private int pageNum = 1;

    /**
     * 是否已经全部加载过
     */
    private boolean allLoaded = false;
    /**
     * 是否正在刷新数据
     */
    boolean isRefreshing = false;
    /**
     * Set when the user taps the empty layout, so that a page-1 result of type 1 is merged and the
     * list is shown again even without a pull gesture.
     */
    private boolean isEmptyRefresh = false;
    /**
     * Guards the footer view and scroll callback so that repeated setupListView calls add them
     * only once.
     */
    private boolean listInitialized = false; // 是否已经初始化了ListView的状态

    /**
     * Latest response; updateDataList reads its message list, so every path assigns this field
     * before calling it.
     */
    private MessageListEntity messageListEntity = new MessageListEntity();

    /**
     * Only 0, 2, 3 and 4 are handled; onCreate finishes the activity for any other value.
     */
    private int sysMessageType = -1;
    private boolean needLogin = false;
    /**
     * Rows built by MsgModelWithStyle.addMsgToMap; the "id" key is used for de-duplication and
     * deletion, and every change is followed by notifyDataSetChanged.
     */
    private List<HashMap<String, Object>> dataList = new ArrayList<>();
    /**
     * Position of the row chosen by long press, or -1 when no delete is pending.
     */
    private int deleteIndex = -1;
    /**
     * Type passed to DeleteMessageTask: sysMessageType 0 or 2 gives 1, 3 gives 0, 4 gives 3, and
     * it stays -1 otherwise.
     */
    private int messageType = -1;

    private Context context;

    /**
     * 记录各Item相关的偏移量
     */
    private SparseArray itemOffsets = new SparseArray<>(0);

    private TextView noMsgText;

    private TextView titleView;
    private ImageView leftButton;

    /**
     * Starts at 1; type-2 results carrying a lower request id are ignored, and handleNewMessages
     * increments it after merging.
     */
    private int requestId = 1;

    /**
     * @MethodName onCreate
     * @Description onCreate 事件
     * @param: savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_center_layout);
        CommonUtils.setImmersionWhite(this);
        Intent intent = getIntent();
        if (getIntent() != null) {
            sysMessageType = intent.getIntExtra("sysMessageType", -1);
            needLogin = intent.getBooleanExtra("msgNeedLogin", false);
            // Each known type makes sure the MessageManager singleton exists, then starts an
            // UpdateMsgTypeReadTask with its own code (0→4, 2→3, 3→1, 4→2).
            if (sysMessageType == 0) { //TRACK ORDER
                if (MessageManager.instance == null) {
                    MessageManager.instance = new MessageManager(getApplicationContext());
                }
                MessageManager manager = MessageManager.instance;
                BaseHttpClient.runTask(new UpdateMsgTypeReadTask(manager.context, 4));
                messageType = 1;
            } else if (sysMessageType == 2) { //TYPE_NOTICE
                if (MessageManager.instance == null) {
                    MessageManager.instance = new MessageManager(getApplicationContext());
                }
                MessageManager manager = MessageManager.instance;
                BaseHttpClient.runTask(new UpdateMsgTypeReadTask(manager.context, 3));
                messageType = 1;
            } else if (sysMessageType == 3) { //TYPE_ACTIVITY
                if (MessageManager.instance == null) {
                    MessageManager.instance = new MessageManager(getApplicationContext());
                }
                MessageManager manager = MessageManager.instance;
                BaseHttpClient.runTask(new UpdateMsgTypeReadTask(manager.context, 1));
                messageType = 0;
            } else if (sysMessageType == 4) { //TYPE_LIVE_CHAT
                if (MessageManager.instance == null) {
                    MessageManager.instance = new MessageManager(getApplicationContext());
                }
                MessageManager manager = MessageManager.instance;
                BaseHttpClient.runTask(new UpdateMsgTypeReadTask(manager.context, 2));
                messageType = 3;
            }

            boolean isFromNotification = intent.getBooleanExtra("isFromNotification", false);
        }

        footView = new LoadFootView(this);
        titleView = (TextView) findViewById(R.id.title);
        leftButton = (ImageView) findView(R.id.left_btn);
        noMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        // Tapping the empty-state view goes to onClick, which re-requests the first page.
        noMessageLayout.setOnClickListener(this);
        listView = (MessageCenterListView) findViewById(R.id.msg_list);
        noMsgText = (TextView) findViewById(R.id.no_msg_text);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.message_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.q_and_a_btn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Pull-down uses request code 3, so requestMessages shows no progress dialog because the
        // swipe spinner is already visible.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                requestMessages(3); // pull-down refresh
                LogMaker.getInstance().logInfo("MessageListActivity", "onRefresh PULL_DOWN_REFRESH ");
            }
        });
        switch (sysMessageType) {
            case 2:
                titleView.setText(R.string.word_notifications);
                break;
            case 0:
                titleView.setText(R.string.word_track_orders);
                break;
            case 4:
                titleView.setText(R.string.word_live_chat);
                break;
            case 3:
                titleView.setText(R.string.word_activity);
                break;
            // An unknown type finishes the activity, but the rest of onCreate still runs;
            // fetchMessageList then sends no request for that type.
            default:
                finish();
                break;
        }

        context = this;
        // Registration has to come before the first fetch so that the MessageListInfo result is
        // delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ProgressDialogUtil.showProgress(this, R.string.loading);
        // Load type 0 sends the result to the branch of onEvent that builds the list through
        // setupListView.
        fetchMessageList(1, 0);
    }

    /**
     * @MethodName onDestroy
     * @Description onDestroy 事件
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     *  获取消息列表
     *
     * @param what 当前请求（3：下拉刷新，4：上拉加载更多）
     */
    final void requestMessages(int what) {
        LogMaker.getInstance().logInfo("MessageListActivity", "what = " + what);
        // Code 4 moves to the next page and any other code restarts at page 1; for example, on
        // page 2, code 4 requests page 3 and code 3 requests page 1.
        if (what == 4) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // The progress dialog is shown only for codes other than 3 and 4.
        if (what != 3 && what != 4) {
            ProgressDialogUtil.showProgress(this, R.string.loading);
        }
        LogMaker.getInstance().logInfo("MessageListActivity", "getMessage:mPageNum = " + pageNum);
        // Setting isRefreshing before the fetch makes updateDataList replace the list for page 1,
        // and it blocks scroll paging until the result has been handled.
        isRefreshing = true;
        listView.pullRefreshEnabled = false;
        fetchMessageList(pageNum, 1);
    }

    /**
     * @MethodName fetchMessageList
     * @Description fetchMessageList获取消息列表
     * @param: pageNum
     * @param: loadType 0：初始加载，1：刷新或翻页，2：删除后重新获取
     */
    private void fetchMessageList(int pageNum, int loadType) {
        // Maps each known type to the category string sent to the server; for an unknown type
        // nothing is requested. The pageNum parameter hides the field of the same name.
        if (sysMessageType == 0) { //TRACK ORDER
            if (MessageManager.instance == null) {
                MessageManager.instance = new MessageManager(getApplicationContext());
            }
            MessageManager.requestMessageList(this, pageNum, "LogisticsMsg", loadType);
            noMsgText.setText(R.string.message_list_no_content);
        } else if (sysMessageType == 2) { //TYPE_NOTICE
            if (MessageManager.instance == null) {
                MessageManager.instance = new MessageManager(getApplicationContext());
            }
            MessageManager.requestMessageList(this, pageNum, "NtfMsg", loadType);
            noMsgText.setText(R.string.message_list_no_content);
        } else if (sysMessageType == 3) { //TYPE_ACTIVITY
            if (MessageManager.instance == null) {
                MessageManager.instance = new MessageManager(getApplicationContext());
            }
            MessageManager.requestMessageList(this, pageNum, "ActivityMsg", loadType);
            noMsgText.setText(R.string.message_list_no_content);
        } else if (sysMessageType == 4) { //TYPE_LIVE_CHAT
            if (MessageManager.instance == null) {
                MessageManager.instance = new MessageManager(getApplicationContext());
            }
            MessageManager.requestMessageList(this, pageNum, "InteractiveMsg", loadType);
            noMsgText.setText(R.string.message_list_no_content);
        }
    }

    /**
     * @Title: onEvent
     * @Description: 接收登录消息
     * @param loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Only login events tagged with this class's simple name are handled.
        if (!TextUtils.equals(loginEvent.getFrom(), MessageListActivity.class.getSimpleName())) {
            return;
        }
        // Code 4116 reloads page 1 with load type 0, so the list is rebuilt as on first open.
        if (loginEvent.getEventCode() == 4116) {
            fetchMessageList(1, 0);
        } else if (loginEvent.getEventCode() == 4098) {
        }
    }

    /**
     * @Title: onEvent
     * @Description: 接收删除消息事件
     * @param deleteEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageDeleteEntity deleteEntity) {
        if (deleteEntity.isSuccess()) {
            LogMaker.getInstance().logInfo("MessageListActivity", "MessageDeleteEntity:mDeleteIndex=" + deleteIndex + "--mDataGetCompleted=" + allLoaded);
            // List.remove(Object) removes the first row whose map equals the returned one; this
            // works because the map was handed to DeleteMessageTask in onConfirm.
            if (deleteEntity.getMsgHash() != null) {
                dataList.remove(deleteEntity.getMsgHash());
                messageAdapter.notifyDataSetChanged();
            }
            // While more pages remain, the current page is fetched again with load type 2 so that
            // a row can move up to fill the gap; the result goes to handleNewMessages.
            if (!allLoaded) {
                fetchMessageList(pageNum, 2);
            }
            if (dataList.size() == 0) {
                noMessageLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            // Posts an android.os.Message with what 182 on the EventBus only when the deleted row
            // was at position 0.
            if (deleteIndex == 0) {
                Message msg = Message.obtain();
                msg.what = 182;
                EventBus.getDefault().post(msg);
            }
            deleteIndex = -1;
        } else {
            LogMaker.getInstance().logInfo("MessageListActivity", "MessageDeleteEntity:mDeleteIndex=" + deleteIndex + "--event.isSuccess()=" + deleteEntity.isSuccess());
            deleteIndex = -1;
            // Shows the server's message, or the generic delete-error string when that message is
            // empty.
            ToastUtils.getInstance().showShortToast(context, TextUtils.isEmpty(deleteEntity.getMsg())
                    ? getResources().getString(R.string.delete_error02) : deleteEntity.getMsg());
        }
    }

    /**
     * @MethodName onResume
     * @Description onResume 事件
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @MethodName onPause
     * @Description OnPause 事件
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * @MethodName setupListView
     * @Description setupListView 设置ListView
     * @param: hasLoadMore
     */
    private void setupListView(boolean hasLoadMore) {
        // Only the first call adds the footer and scroll callback; later calls skip this block, so
        // the footer is never added twice.
        if (!listInitialized) {
            listView.addFooterView(footView);
            listView.scrollCallback = new MessageCenterListView.ScrollCallback() {
                @Override
                public void onStateChanged(AbsListView view, int scrollState) {
                    // State 0 is AbsListView.SCROLL_STATE_IDLE, so paging is checked only once
                    // scrolling stops.
                    if (scrollState == 0) {
                        footView.setLoadCompleted();
                        // getCount includes the footer, so with 20 rows the count is 21; a last
                        // visible position of 20 means the footer is on screen, and the next page
                        // loads unless all pages are in or a request is in flight.
                        if (!allLoaded && view.getLastVisiblePosition() == view.getCount() - 1
                                && !isRefreshing) {
                            footView.setLoading();

                            // Jumps to the end so the footer that now shows the loading state is
                            // visible.
                            listView.setSelection(listView.getCount());
                            LogMaker.getInstance().logInfo("MessageListActivity", "onScroller PULL_UP_REFRESH");
                            requestMessages(4); // pull-up: load next page
                        } else {
                            if (allLoaded) {
                                footView.setAllLoaded();
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(AbsListView view, int firstVisibleItem) {
                    MessageListActivity.this.firstVisibleItem = firstVisibleItem;
                    View firstView = view.getChildAt(0);
                    if (firstView != null) {
                        // Caches one Size per position, with width holding the item height and
                        // height holding its top offset, reusing the object if it already exists.
                        Size itemOffset = (Size) itemOffsets.get(firstVisibleItem);
                        if (itemOffset == null) {
                            itemOffset = new Size();
                        }
                        itemOffset.width = firstView.getHeight();
                        itemOffset.height = firstView.getTop();
                        itemOffsets.append(firstVisibleItem, itemOffset);

                        // 累加前面各项的高度，得出列表的滚动距离
                        int scrollY = 0;
                        // Positions never cached add nothing, so the total is only exact once
                        // every earlier row has been seen.
                        for (int i = 0; i < MessageListActivity.this.firstVisibleItem; i++) {
                            Size offset = (Size) itemOffsets.get(i);
                            if (offset != null) {
                                scrollY += offset.width;
                            }
                        }
                        Size offset = (Size) itemOffsets.get(MessageListActivity.this.firstVisibleItem);
                        if (offset == null) {
                            offset = new Size();
                        }
                        // Subtracting the top gives the distance scrolled into the first row; for
                        // example, heights 100 and 100 with top -30 at position 2 give 200 + 30 =
                        // 230.
                        scrollY -= offset.height;
                    }
                }
            };
        }

        if (allLoaded) {
            footView.setAllLoaded();
        }

        // A null response calls this method with true and leaves the empty view clickable for a
        // retry; a non-null empty one passes false and disables the tap.
        if (dataList.isEmpty()) {
            if (!hasLoadMore) {
                noMessageLayout.setClickable(false);
            }
            noMessageLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noMessageLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        // Chooses the adapter's list type from the category: 0→3, 2→2, 3→1, 4→4.
        if (sysMessageType == 0) {
            listType = 3;
        } else if (sysMessageType == 2) {
            listType = 2;
        } else if (sysMessageType == 3) {
            listType = 1;
        } else if (sysMessageType == 4) {
            listType = 4;
        }

        // A new adapter over dataList is created on each call.
        messageAdapter = new MessageListAdapter(context, dataList, listType);
        listView.setAdapter(messageAdapter);
        messageAdapter.longClickListener = new MessageListAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                LogMaker.getInstance().logDebug("MessageListActivity", "LongDelete：position" + position);
                // Stored before the dialog opens, because onConfirm reads deleteIndex at confirm
                // time rather than capturing the position.
                deleteIndex = position;
                // The dialog is created once and reused for later long presses.
                if (deleteDialog == null) {
                    deleteDialog = new ActionDialogFragment(new DialogActionListener() {
                        @Override
                        public void onConfirm() {
                            HashMap<String, Object> hashMap = null;
                            // Bounds are checked again because the list may have changed between
                            // the long press and the confirm.
                            if (deleteIndex >= 0 && CommonUtils.indexNotOutOfBounds(dataList, deleteIndex)) {
                                hashMap = dataList.get(deleteIndex);
                            }
                            if (hashMap != null) {
                                String msgId = (String) hashMap.get("id");
                                if (MessageManager.instance == null) {
                                    MessageManager.instance = new MessageManager(context.getApplicationContext());
                                }
                                MessageManager manager = MessageManager.instance;
                                // The row map goes to the task with its id; the
                                // MessageDeleteEntity event later removes a matching map from
                                // dataList.
                                BaseHttpClient.runTask(new DeleteMessageTask(manager.context, messageType, msgId, hashMap));
                                LogMaker.getInstance().logInfo("MessageListActivity", "msgId=" + msgId + "--mDeleteIndex=" + deleteIndex);
                            }
                            if (deleteDialog != null) {
                                deleteDialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    }, "delete_type");
                }
                deleteDialog.show(getSupportFragmentManager(), "MessageListActivity");
            }
        };

        // Closes the progress dialog opened in onCreate or onClick.
        ProgressDialogUtil.dismissProgress();
        listInitialized = true;
    }

    ActionDialogFragment deleteDialog;
    private int listType;

    /**
     * 更新列表数据
     */
    private void updateDataList() {
        List<HashMap<String, Object>> dataToAdd = new ArrayList<>();
        // Only a page-1 refresh takes every returned row; otherwise rows whose id is already
        // present are skipped, so with ids {a, b} shown, a response of {b, c} appends only c.
        boolean replaceRows = 1 == pageNum && isRefreshing;
        for (MsgModelWithStyle item : messageListEntity.getMessageList()) {
            if (!replaceRows && containsId(item.getId())) {
                continue;
            }
            HashMap<String, Object> msg = new HashMap<>();
            item.addMsgToMap(msg);
            dataToAdd.add(msg);
        }

        // A refresh clears the list and then adds the rows, so rows deleted on the server
        // disappear from the screen.
        if (1 == pageNum && isRefreshing) {
            dataList.clear();
            dataList.addAll(dataToAdd);
            messageAdapter.notifyDataSetChanged();
            LogMaker.getInstance().logInfo("MessageListActivity", "setDataToMap:mIsRefreshing--requestId=" + requestId);
        } else if (pageNum > 1) {
            dataList.addAll(dataToAdd);
            messageAdapter.notifyDataSetChanged();
            LogMaker.getInstance().logInfo("MessageListActivity", "setDataToMap:mPageNum=" + pageNum);
        } else {
            dataList.addAll(dataToAdd);
            if (null != messageAdapter) {
                messageAdapter.notifyDataSetChanged();
            }
            LogMaker.getInstance().logInfo("MessageListActivity", "setDataToMap:first load");
        }

        if (listView != null) {
            // The header is reset to state 3 only when it differs, which avoids a redundant update
            // call.
            if (listView.state != 3) {
                listView.state = 3;
                listView.updateHeaderState();
            }
            // Clearing isRefreshing lets the idle-scroll check request the next page again.
            isRefreshing = false;
            listView.pullRefreshEnabled = false;
        }
    }

    private int firstVisibleItem;

    /**
     * Linear scan over dataList; a null id never matches, and de-duplicating a page costs rows ×
     * page size comparisons.
     */
    private boolean containsId(Object id) {
        for (HashMap<String, Object> hashMap : dataList) {
            if (hashMap != null && id != null && id.equals(hashMap.get("id"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param v button View
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        if (R.id.no_message_layout == v.getId()) {
            // Marks this as an empty-state retry so that the type-1 result shows the list again or
            // puts back the empty view.
            isEmptyRefresh = true;
            noMessageLayout.setVisibility(View.GONE);
            ProgressDialogUtil.showProgress(this, R.string.loading);
            requestMessages(3); // pull-down refresh
            LogMaker.getInstance().logInfo("MessageListActivity", "onClick：=PULL_DOWN_REFRESH--mDeleteIndex=" + deleteIndex);
        }
    }

    /**
     * 接收消息列表请求结果事件
     *
     * @param messageListInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageListInfo messageListInfo) {
        LogMaker.getInstance().logInfo("MessageListActivity", "handleMessageByTypeInfo:");
        if (messageListInfo != null) {
            if (0 == messageListInfo.getLoadType()) {
                final MessageListEntity messageListEntity = messageListInfo.getMessageListEntity();
                final int totalRow = messageListInfo.getTotalRow();
                this.messageListEntity = messageListEntity;
                // A null response or list builds the list with the empty view left clickable.
                if (messageListEntity == null || messageListEntity.getMessageList() == null) {
                    setupListView(true);
                } else {
                    if (messageListEntity.getMessageList() != null) {
                        updateDataList();
                    }
                    // Compares only this response's size with totalRow; for example, 20 rows of 45
                    // leaves allLoaded false.
                    allLoaded = messageListEntity.getMessageList().size() >= totalRow;
                    setupListView(false);
                }
            }
            // The swipe spinner is stopped for every result type.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (1 == messageListInfo.getLoadType()) {
                final MessageListEntity messageListEntity = messageListInfo.getMessageListEntity();
                final int totalRow = messageListInfo.getTotalRow();
                this.messageListEntity = messageListEntity;
                ProgressDialogUtil.dismissProgress();
                listView.pullRefreshEnabled = false;
                // A null, empty or failed response ends paging: page 2 and later mark the footer
                // as all loaded, page 1 hides it, and allLoaded stops further scroll requests.
                if (this.messageListEntity == null || BaseUtils.isListEmpty(this.messageListEntity.getMessageList()) || !this.messageListEntity.isSuccess()) {
                    if (isEmptyRefresh) {
                        noMessageLayout.setVisibility(View.VISIBLE);
                    }
                    if (listView.state != 3) {
                        listView.state = 3;
                        listView.updateHeaderState();
                    }
                    isRefreshing = false;
                    if (footView != null) {
                        if (pageNum > 1) {
                            footView.setAllLoaded();
                        } else {
                            footView.setVisibility(View.GONE);
                        }
                    }
                    allLoaded = true;
                } else if (pageNum == 1 && this.messageListEntity.getMessageList().isEmpty()) {
                    noMessageLayout.setClickable(false);
                    noMessageLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    isEmptyRefresh = false;
                } else {
                    if (isEmptyRefresh) {
                        noMessageLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }

                    // Page 1 is merged only when a refresh or an empty-state retry asked for it;
                    // requestMessages always sets isRefreshing, so a normal pull merges.
                    if (pageNum == 1) {
                        if (isRefreshing || isEmptyRefresh) {
                            updateDataList();
                        }
                    } else if (pageNum > 1) {
                        if (null != footView) {
                            footView.setVisibility(View.GONE);
                        }
                        updateDataList();
                    }
                    // Uses the accumulated row count; for example, 40 rows of 45 keeps paging on,
                    // while 45 marks all loaded.
                    allLoaded = (dataList.size() < totalRow ? false : true);
                    if (allLoaded) {
                        footView.setAllLoaded();
                    } else {
                        footView.setLoadCompleted();
                    }

                    if (listView.state != 3) {
                        listView.state = 3;
                        listView.updateHeaderState();
                    }
                    isRefreshing = false;
                    isEmptyRefresh = false;
                }
            }
            if (2 == messageListInfo.getLoadType()) {
                LogMaker.getInstance().logInfo("MessageListActivity", "handleMessageByTypeInfo:info.getRequestId()=" + messageListInfo.getRequestId() + "--requestId=" + requestId);
                // Ignores delete-reload results whose request id is older than the current
                // counter.
                if (messageListInfo.getRequestId() >= requestId) {
                    handleNewMessages(messageListInfo.getMessageListEntity());
                }
            }
        }
    }

    /**
     * @MethodName handleNewMessages
     * @Description handleNewMessages 处理新消息
     * @param messageListEntity 接收返回数据
     */
    private void handleNewMessages(MessageListEntity messageListEntity) {
        this.messageListEntity = messageListEntity;
        // Only a non-empty, successful response is considered.
        if (this.messageListEntity != null && !BaseUtils.isListEmpty(this.messageListEntity.getMessageList()) && this.messageListEntity.isSuccess()) {
            boolean isNew;
            if (messageListEntity != null && !BaseUtils.isListEmpty(messageListEntity.getMessageList())) {
                final List<MsgModelWithStyle> messageList = messageListEntity.getMessageList();
                isNew = false;
                // Only the first returned item is compared with the rows already shown.
                final MsgModelWithStyle msgModel = messageList.get(0);
                if (msgModel != null) {
                    // isNew becomes true as soon as any row in dataList has the same id.
                    for (HashMap<String, Object> hashMap : dataList) {
                        if (hashMap != null) {
                            final String key = "id";
                            isNew = msgModel.getId().equals(hashMap.get(key));
                            if (isNew) {
                                break;
                            }
                        }
                    }
                } else {
                    isNew = true;
                }
            } else {
                isNew = true;
            }
            // Merges only when that first id is not yet shown; a null first item sets the flag and
            // skips the merge. updateDataList then appends the rows that are missing, unless a
            // page-1 refresh is pending, in which case it replaces the list.
            if (!isNew) {
                requestId++;
                updateDataList();
            }
        }
    }

}
