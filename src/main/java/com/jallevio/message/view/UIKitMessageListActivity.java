/*
 * Shows one type of message, named by the "messageType" intent extra, as a paged list with
 * pull-to-refresh, drawn through the Tangram engine and the fields inherited from BaseUIActivity.
 * onCreate sets the title, marks that type as read with UpdateMsgTypeReadTask and asks
 * MessageManager for page 1. Results come back as EventBus events on the main thread. A
 * MessageListInfo event replaces or extends messageList, and the whole list is rebuilt into one
 * JSON floor for the engine. A long-click event opens a confirm dialog that runs
 * DeleteMessageTask, and its MessageDeleteEntity result reloads from page 1; loading, pageNo and
 * noMoreData control when scrolling asks for another page.
 */
package com.jallevio.message.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.vmalldata.bean.MsgLongClickEvent;
import com.android.vmalldata.bean.uikit.BaseUIData;
import com.android.vmalldata.bean.uikit.FloorInfo;
import com.android.vmalldata.bean.uikit.MsgModelWithStyle;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.jallevio.message.R;
import com.jallevio.message.entities.MessageDeleteEntity;
import com.jallevio.message.entities.MessageListInfo;
import com.jallevio.uikit.BaseUIActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionDialogFragment;
import app.core.DeleteMessageTask;
import app.core.DialogActionListener;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.MessageManager;
import org.greenrobot.eventbus.Subscribe;
import app.core.UIKitDataManager;
import app.core.UpdateMsgTypeReadTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * UIKitMessageListActivity
 *
 */
public class UIKitMessageListActivity extends BaseUIActivity {

    /**
     * backButton
     */
    private ImageView backButton;

    /**
     * title
     */
    private CustomFontTextView title;

    private boolean msgNeedLogin = false;

    private RecyclerView messageRecyclerView;

    private View noMessageLayout;

    private TextView noMessageText;

    /**
     * Stays -1 until onCreate maps messageType to it (LogisticsMsg and NtfMsg give 1, ActivityMsg
     * gives 0, InteractiveMsg gives 3); it is passed to DeleteMessageTask as the category.
     */
    private int messageCategory = -1;

    private ActionDialogFragment confirmDialog;

    private int startPage = 1;

    /**
     * 下拉刷新控件
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * The listener that asks for the next page when the last item is fully visible.
     */
    private RecyclerView.OnScrollListener scrollListener;

    private Context context;

    String messageType;

    /**
     * True while a list request is outstanding; set before each loadMessageList call and cleared
     * in onEvent(MessageListInfo), so repeated scroll callbacks do not send duplicate page
     * requests.
     */
    boolean loading = false;

    /**
     * Recomputed on every list event from the accumulated size and the total row count, and
     * checked before a scroll-triggered request.
     */
    boolean noMoreData = false;

    /**
     * Page number of the most recent request: loadMessages resets it to 1, scrolling increments
     * it, and a failed append rolls it back.
     */
    int pageNo = 1;

    /**
     * Holds every page loaded so far; the whole list is re-rendered after each event, not only the
     * new page.
     */
    private List<MsgModelWithStyle> messageList = new ArrayList<>();

    /**
     * Code of the message last long-clicked; onConfirm reads the field when it runs, so the
     * dialog, which is built once, always deletes the latest target.
     */
    private String messageCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_msg_center_layout);
        ImmersionUtil.setStatusBarWithDarkMode(this);
        context = this;
        // Registration comes before the first loadMessages call so that result events reach this
        // activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);// 注册
        Intent intent = new SafeIntentEx(getIntent());
        messageType = intent.getStringExtra("messageType");
        msgNeedLogin = intent.getBooleanExtra("msgNeedLogin", false);
        title = (CustomFontTextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.left_btn);
        messageRecyclerView = findViewById(R.id.uikit_messages_view);
        refreshLayout = findViewById(R.id.swipere_freshlayout);
        noMessageText = findViewById(R.id.no_msg_text);
        noMessageLayout = findViewById(R.id.no_message_layout);
        // An empty or unknown type calls finish(), but finish() does not return, so the rest of
        // onCreate still runs for that instance.
        if (!TextUtils.isEmpty(messageType)) {
            switch (messageType) {
                case "ActivityMsg":
                    title.setText(R.string.word_activity);
                    break;
                case "LogisticsMsg":
                    title.setText(R.string.word_track_orders);
                    break;
                case "NtfMsg":
                    title.setText(R.string.word_notifications);
                    break;
                case "InteractiveMsg":
                    title.setText(R.string.word_live_chat);
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }
        // recyclerView and engine are inherited; the engine must be bound to the view before
        // setData is called in switchSearchResultData.
        recyclerView = messageRecyclerView;
        engine.bindView(messageRecyclerView);
        // Only forwards scroll changes to the engine; paging is done by the separate listener
        // below.
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
            }
        });

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
                LinearLayoutManager linearLayoutManager
                        = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Compares fully visible positions, not partly visible ones: with 20 items, the
                // next page is requested once index 19 is completely on screen.
                if (lastVisibleIndex == linearLayoutManager.getItemCount() - 1) {
                    if (!noMoreData && !loading) {
                        // pageNo advances before the request, and loadType 1 tells onEvent to
                        // append; if the response has no entity, the number is stepped back.
                        pageNo = pageNo + 1;
                        loading = true;
                        // MessageManager.instance is created lazily with the application context;
                        // the same check appears before every later use of it.
                        if (MessageManager.instance == null) {
                            MessageManager.instance =
                                    new MessageManager(getApplicationContext());
                        }
                        MessageManager.loadMessageList(UIKitMessageListActivity.this,
                                pageNo, messageType, 1);
                    }
                }
            }
        };
        messageRecyclerView.addOnScrollListener(scrollListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A refresh reloads page 1 with loadType 0, which replaces the list; onEvent stops
                // the spinner.
                loading = true;
                loadMessages();
            }
        });
        // Tapping the empty-state view retries the first page behind a progress dialog.
        noMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressDialogUtil.showProgress(UIKitMessageListActivity.this, R.string.loading);
                loadMessages();
            }
        });
        // switchSearchResultData writes into pageInfo, so it must exist before any list event
        // arrives.
        pageInfo = new PageInfo();
        loadMessages();
        // Each known type sends a different numeric code to UpdateMsgTypeReadTask (4, 3, 1, 2) and
        // sets the category later used for deletion.
        if (TextUtils.equals(messageType, "LogisticsMsg")) {
            if (MessageManager.instance == null) {
                MessageManager.instance =
                        new MessageManager(getApplicationContext());
            }
            MessageManager manager = MessageManager.instance;
            BaseHttpClient.runTask(new UpdateMsgTypeReadTask(manager.context, 4));
            messageCategory = 1;
        } else if (TextUtils.equals(messageType, "NtfMsg")) {
            if (MessageManager.instance == null) {
                MessageManager.instance =
                        new MessageManager(getApplicationContext());
            }
            MessageManager manager = MessageManager.instance;
            BaseHttpClient.runTask(new UpdateMsgTypeReadTask(manager.context, 3));
            messageCategory = 1;
        } else if (TextUtils.equals(messageType, "ActivityMsg")) {
            if (MessageManager.instance == null) {
                MessageManager.instance =
                        new MessageManager(getApplicationContext());
            }
            MessageManager manager = MessageManager.instance;
            BaseHttpClient.runTask(new UpdateMsgTypeReadTask(manager.context, 1));
            messageCategory = 0;
        } else if (TextUtils.equals(messageType, "InteractiveMsg")) {
            if (MessageManager.instance == null) {
                MessageManager.instance =
                        new MessageManager(getApplicationContext());
            }
            MessageManager manager = MessageManager.instance;
            BaseHttpClient.runTask(new UpdateMsgTypeReadTask(manager.context, 2));
            messageCategory = 3;
        }
        // The progress dialog is shown after the request is sent; onEvent(MessageListInfo)
        // dismisses it if it is still showing.
        ProgressDialogUtil.showProgress(this, R.string.loading);
    }

    /**
     * Always restarts at page 1 with loadType 0; noMoreData is not reset here but is recomputed
     * when the result arrives.
     */
    final void loadMessages() {
        pageNo = 1;
        loading = true;
        if (MessageManager.instance == null) {
            MessageManager.instance =
                    new MessageManager(getApplicationContext());
        }
        MessageManager.loadMessageList(this, pageNo, messageType, 0);
    }

    /**
     * The dialog opens only when both the dialog type and the code are non-empty; it is created on
     * the first event, so later events reuse the first dialogType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgLongClickEvent event) {
        String dialogType = event.getDialogType();
        messageCode = event.getCode();
        if (!TextUtils.isEmpty(dialogType) && !TextUtils.isEmpty(messageCode)) {
            if (confirmDialog == null) {
                confirmDialog = new ActionDialogFragment(new DialogActionListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        if (MessageManager.instance == null) {
                            MessageManager.instance =
                                    new MessageManager(context.getApplicationContext());
                        }
                        MessageManager manager = MessageManager.instance;
                        // The outcome of the delete comes back as a MessageDeleteEntity event,
                        // handled below.
                        BaseHttpClient.runTask(new DeleteMessageTask(manager.context, messageCategory, messageCode));
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }
                }, dialogType);
            }
            confirmDialog.show(getSupportFragmentManager(), "UIKitMessageListActivity");
        }
    }

    @Override
    public final void configureBuilder(TangramBuilder.InnerBuilder builder) {

    }

    /**
     * This screen draws from the EventBus handlers, and these inherited callbacks do nothing here.
     */
    @Override
    public final void onSuccess(PageInfo result) {
    }

    @Override
    public final void onFailure(int errorNo, String msg) {

    }

    @Override
    public final void configureEngine(TangramEngine engine) {

    }

    /**
     * A successful delete reloads from page 1 and scrolls to the top; a failure shows the server
     * message, or delete_error02 when that message is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageDeleteEntity entity) {
        if (entity.isSuccess()) {
            loadMessages();
            if (messageRecyclerView != null) {
                messageRecyclerView.scrollToPosition(0);
            }
        } else {
            ToastUtils.getInstance().showShortToast(context,
                    TextUtils.isEmpty(entity.getMsg()) ? this.getResources().getString(R.string.delete_error02) : entity.getMsg());
        }
    }

    /**
     * Runs for both refresh (loadType 0) and append (loadType 1) results, and first clears every
     * loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListInfo messageListInfo) {
        if (ProgressDialogUtil.isProgressShow()) {
            ProgressDialogUtil.dismissProgress();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        // A missing entity counts as a failed request: for an append, pageNo is rolled back, so a
        // failed request for page 3 leaves pageNo at 2 and the next scroll asks for page 3 again.
        if (messageListInfo.getMessageListEntity() == null) {
            if (messageListInfo.getLoadType() == 1 && pageNo > 1) {
                pageNo = pageNo - 1;
            }
            return;
        }
        int loadType = messageListInfo.getLoadType();
        List<MsgModelWithStyle> newMessages = messageListInfo.getMessageListEntity().getMessageList();
        // An empty first page clears the list and shows the empty layout; an empty appended page
        // keeps the items already shown.
        if (BaseUtils.isListEmpty(newMessages)) {
            if (loadType == 0) {
                messageList.clear();
                noMessageLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noMessageLayout.setVisibility(View.GONE);
            if (loadType == 0) {
                messageList.clear();
                messageList.addAll(newMessages);
            }
            if (loadType == 1) {
                messageList.addAll(newMessages);
            }
        }
        int total = messageListInfo.getTotalRow();
        // With 20 items held and a totalRow of 20, noMoreData becomes true and scrolling stops
        // requesting; with a totalRow of 35 it stays false.
        noMoreData = messageList.size() < total ? false : true;
        switchSearchResultData(messageList);
    }

    @Override
    public final void showPageInfo(PageInfo pageInfo) {
    }

    /**
     * 消息列表数据渲染
     *
     * @param messageList 消息列表
     */
    protected void switchSearchResultData(List<MsgModelWithStyle> messageList) {
        List<BaseUIData> items = new ArrayList<>();
        for (MsgModelWithStyle entity : messageList) {
            String style;
            // serviceType "8" selects the system style whatever the message type is; otherwise
            // ActivityMsg items use the first style and all others the second.
            if (TextUtils.equals(entity.getServiceType(), "8")) {
                style = "msg_list_system_view";
            } else if (TextUtils.equals(messageType, "ActivityMsg")) {
                style = "msg_list_first_view";
            } else {
                style = "msg_list_second_view";
            }
            // Each entity is changed in place with its style and message type before it is added
            // to the floor items.
            entity.setType(style);
            entity.setMsgType(messageType);
            items.add(entity);
        }
        // All items go into a single floor with the OneColumnLayout type.
        List<FloorInfo> floorInfoList = new ArrayList<>();
        FloorInfo floorInfo = new FloorInfo();
        floorInfo.setItems(items);
        floorInfo.setType("OneColumnLayout");
        floorInfoList.add(floorInfo);
        // 转换成JSON字符串，再转换成JSONArray
        try {
            new SafeGsonUtils();
            // The floors are converted to JSON text and then to a JSONArray; if parsing fails,
            // pageInfo keeps its previous data source.
            String filterJson = SafeGsonUtils.toJson(floorInfoList);
            JSONArray searchResultDataSource =
                    new JSONArray(filterJson);
            pageInfo.setDataSource(searchResultDataSource);
        } catch (JSONException e) {
            LogMaker.getInstance().logError("UIKitMessageListActivity",
                    "switchSearchResultData JSONException");
        }
        UIKitDataManager.switchProductColumn(pageInfo, false);
        JSONArray dataSource = pageInfo.getDataSource();
        // setData runs only when a data source exists, which is not the case if the first
        // conversion failed.
        if (dataSource != null) {
            engine.setData(dataSource);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy() so that events posted afterwards no longer reach
        // this activity.
        EventBus.getDefault().unregister(this);// 注销
        super.onDestroy();
    }

}
