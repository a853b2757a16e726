/*
 * Shows one category of messages, chosen by the "messageType" intent extra, as a paged list with
 * swipe-to-refresh, load-more on scroll and delete on long press. Each page request goes through
 * MessageManager.loadMessages. Results come back as MessageListInfo events, delivered on the main
 * thread through EventBus. onEvent merges them into the shared messages list, tags each item with
 * a view type and hands the list to the adapter. A successful MessageDeleteEntity event reloads
 * page one. The activity is registered on EventBus in onCreate and unregistered in onDestroy, so
 * events only arrive between those calls.
 */
package com.jallevio.message.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.vmalldata.bean.uikit.MsgModelWithStyle;
import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.message.R;
import com.jallevio.message.entities.MessageDeleteEntity;
import com.jallevio.message.entities.MessageListInfo;
import com.jallevio.uikit.utils.UIKitUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionDialogFragment;
import app.core.DeleteMessageTask;
import app.core.DialogActionListener;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.MessageCallback;
import app.core.MessageListAdapter2;
import app.core.MessageManager;
import org.greenrobot.eventbus.Subscribe;
import app.core.UpdateMsgTypeReadTask;

import org.greenrobot.eventbus.ThreadMode;

public class MessageListActivityNew extends FragmentActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {
    /**
     * 标题文本
     */
    private CustomFontTextView titleView;

    /**
     * 左边返回按钮
     */
    private ImageView leftButton;

    /**
     * 消息列表滑动控件
     */
    private RecyclerView messagesView;

    /**
     * 消息列表滑动刷新控件
     */
    private SwipeRefreshLayout refreshLayout;

    private TextView noMsgText;
    private View noMessageLayout;
    /**
     * 查看消息详情时是否需要登录
     */
    private boolean needLogin = false;

    private MessageListAdapter2 adapter;

    private RecyclerView.OnScrollListener scrollListener;

    // 删除时的类型
    int deleteType = -1;

    private int defaultPage = 1;
    /**
     * True from the moment a page is requested until onEvent(MessageListInfo) runs, so scrolling
     * cannot start a second request while one is pending.
     */
    boolean loading = false;
    /**
     * Set in onEvent once the loaded count reaches the server's total row count; it stops further
     * load-more requests.
     */
    boolean allLoaded = false;
    /**
     * 1-based number of the last page requested; it is reset to 1 by loadFirstPage.
     */
    int currentPage = 1;

    /**
     * One list instance, handed to the adapter by reference in onEvent; it is cleared on
     * first-page loads and appended to on later pages.
     */
    private List<MsgModelWithStyle> messages = new ArrayList<>();


    /**
     * 消息类型
     */
    String messageType;

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.uikit_msg_center_layout);
        // 设置黑色字体沉浸式状态
        ImmersionUtil.setStatusBarWithDarkMode(this);
        context = this;
        EventBus.getDefault().register(this);

        SafeIntentEx intent = new SafeIntentEx(getIntent());

        // The value picks the title, the read-mark code, the delete type and, in onEvent, the item
        // view type.
        messageType = intent.getStringExtra("messageType");
        needLogin = intent.getBooleanExtra("msgNeedLogin", false);

        // 初始化界面控件
        this.titleView = (CustomFontTextView) findViewById(R.id.title);
        this.leftButton = (ImageView) findViewById(R.id.left_btn);
        this.messagesView = (RecyclerView) findViewById(R.id.uikit_messages_view);
        this.refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipere_freshlayout);
        this.noMsgText = (TextView)findViewById(R.id.no_msg_text);
        this.noMessageLayout = findViewById(R.id.no_message_layout);

        // 设置标题
        if (!TextUtils.isEmpty(messageType)) {
            switch (messageType) {
                case "ActivityMsg":
                    titleView.setText(R.string.word_activity);
                    break;
                case "LogisticsMsg":
                    titleView.setText(R.string.word_track_orders);
                    break;
                case "NtfMsg":
                    titleView.setText(R.string.word_notifications);
                    break;
                case "InteractiveMsg":
                    titleView.setText(R.string.word_live_chat);
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }

        adapter = new MessageListAdapter2(this, itemClickListener, this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        messagesView.setAdapter(adapter);
        messagesView.setLayoutManager(manager);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取布局
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //判断是否滑到最后一个
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    if (!allLoaded && !loading) {
                        // The counter is advanced before the request. If the append fails, onEvent
                        // steps it back so the same page is asked for again.
                        currentPage++;
                        loading = true;
                        // The manager instance is created lazily with the application context
                        // before every request in this class.
                        if (MessageManager.instance == null) {
                            MessageManager.instance = new MessageManager(getApplicationContext());
                        }
                        // A last argument of 1 marks the load as an append; loadFirstPage passes 0
                        // for replace.
                        MessageManager.loadMessages(MessageListActivityNew.this, currentPage, messageType, 1);
                    }
                }
            }
        };
        messagesView.addOnScrollListener(scrollListener);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Blocks scroll-triggered loads while the refresh is pending; loadFirstPage sets
                // the flag again.
                loading = true;
                loadFirstPage();
            }
        });

        noMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty-state view retries page one with a progress dialog.
                ProgressDialogUtil.showProgress(MessageListActivityNew.this, R.string.loading);
                loadFirstPage();
            }
        });

        loadFirstPage();
        // Marks the category read with code 4 (Logistics), 3 (Ntf), 1 (Activity) or 2
        // (Interactive), and chooses the matching delete type.
        if (TextUtils.equals(messageType, "LogisticsMsg")) {
            if (MessageManager.instance == null) {
                MessageManager.instance = new MessageManager(this.getApplicationContext());
            }
            BaseHttpClient.runTask(new UpdateMsgTypeReadTask(MessageManager.instance.context, 4));
            deleteType = 1;
        } else if (TextUtils.equals(messageType, "NtfMsg")) {
            if (MessageManager.instance == null) {
                MessageManager.instance = new MessageManager(this.getApplicationContext());
            }
            BaseHttpClient.runTask(new UpdateMsgTypeReadTask(MessageManager.instance.context, 3));
            deleteType = 1;
        } else if (TextUtils.equals(messageType, "ActivityMsg")) {
            if (MessageManager.instance == null) {
                MessageManager.instance = new MessageManager(this.getApplicationContext());
            }
            BaseHttpClient.runTask(new UpdateMsgTypeReadTask(MessageManager.instance.context, 1));
            deleteType = 0;
        } else if (TextUtils.equals(messageType, "InteractiveMsg")) {
            if (MessageManager.instance == null) {
                MessageManager.instance = new MessageManager(this.getApplicationContext());
            }
            BaseHttpClient.runTask(new UpdateMsgTypeReadTask(MessageManager.instance.context, 2));
            deleteType = 3;
        }
        // The dialog is shown after the first request. It is dismissed by the next MessageListInfo
        // event, whether or not that load succeeded.
        ProgressDialogUtil.showProgress(this, R.string.loading);
    }

    /**
     * 处理消息加载的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageListInfo event) {
        // The progress dialog and the refresh spinner are both stopped before the result is
        // checked, so a failed load does not leave them on screen.
        if(ProgressDialogUtil.isProgressShow()) {
            ProgressDialogUtil.dismissProgress();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        // A null entity counts as a failed load. For an append, the page counter is rolled back,
        // for example from 3 to 2, so the next scroll asks for page 3 again. A failed first page
        // leaves the current list as it is.
        if (event.getMessageListEntity() == null) {
            if (event.getLoadType() == 1 && currentPage > 1) {
                currentPage--;
            }
            return;
        }
        int loadType = event.getLoadType();
        List<MsgModelWithStyle> messageList = event.getMessageListEntity().getMessageList();
        // An empty first page clears the list and shows the empty-state layout. An empty appended
        // page leaves the list unchanged.
        if (BaseUtils.isListEmpty(messageList)) {
            if (loadType == 0) {
                messages.clear();
                noMessageLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noMessageLayout.setVisibility(View.GONE);
            if (loadType == 0) {
                messages.clear();
                messages.addAll(messageList);
            }
            if (loadType == 1) {
                messages.addAll(messageList);
            }
        }
        int totalRow = event.getTotalRow();
        // For example, with totalRow 45 and pages of 20, the count goes 20, 40, 45, and this
        // becomes true after the third page. A totalRow of 0 makes it true at once.
        allLoaded = messages.size() >= totalRow;
        // Every item is re-tagged on each event, not only the new ones. A serviceType of "8" or
        // "16" gets the system layout; otherwise ActivityMsg gets the first layout and every other
        // type gets the second.
        for (MsgModelWithStyle msg : messages) {
            String serviceType = msg.getServiceType();
            String type = TextUtils.equals(serviceType, "8") || TextUtils.equals(serviceType, "16")
                    ? "msg_list_system_view" : TextUtils.equals(messageType, "ActivityMsg") ? "msg_list_first_view": "msg_list_second_view";
            msg.setType(type);
            msg.setMsgType(messageType);
        }
        if(adapter != null){
            // The adapter shares the same list object, and notifyDataSetChanged redraws all rows.
            adapter.messages = messages;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 处理删除消息的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageDeleteEntity event) {
        // On success the whole list is reloaded from page one and scrolled to the top, instead of
        // removing a single row. On failure the server message is shown, or a default text if that
        // message is empty.
        if (event.isSuccess()) {
            loadFirstPage();
            if (messagesView != null) {
                messagesView.scrollToPosition(0);
            }
        } else {
            String msg = TextUtils.isEmpty(event.getMsg()) ? getResources().getString(R.string.delete_error02)
                    : event.getMsg();
            ToastUtils.getInstance().showShortToast(context, msg);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Resets to page one and requests it with load type 0, so onEvent replaces the list instead of
     * appending.
     */
    final void loadFirstPage() {
        currentPage = 1;
        loading = true;
        if (MessageManager.instance == null) {
            MessageManager.instance = new MessageManager(this.getApplicationContext());
        }
        MessageManager.loadMessages(this, currentPage,
                messageType, 0);
    }

    @Override
    public void onClick(View v) {
        // Only these item view ids open a message. The message is read from the view's
        // msg_click_tag tag.
        int id = v.getId();
        if (id == com.jallevio.uikit.R.id.system_msg_content || id == com.jallevio.uikit.R.id.expandable_text
                || id == com.jallevio.uikit.R.id.card_view_sys || id == com.jallevio.uikit.R.id.card_view_pic
                || id == com.jallevio.uikit.R.id.rl_item_second || id == com.jallevio.uikit.R.id.system_msg_content_second) {
            MsgModelWithStyle entity = (MsgModelWithStyle)v.getTag(com.jallevio.uikit.R.id.msg_click_tag);
            handleItemClick(entity);
        }
    }

    /**
     * 处理消息点击
     */
    protected final void handleItemClick(MsgModelWithStyle entity){
        // A view without a tagged message is ignored.
        if(entity == null){
            return;
        }
        // The overseas system-message jump gets the first chance to handle the click. When it
        // returns false, a non-empty URL is opened; an empty URL does nothing.
        if(UIKitUtils.overseaSysMsgJump(entity.getExtendparam(), entity.getServiceType(), entity.getMsgType(), context, entity.getContent())){
            return;
        }
        String url = entity.getUrl();
        if(!TextUtils.isEmpty(url)) {
            UIKitUtils.toLocalPageOrWebPage(context, url);
        }
    }

    /**
     * Time of the last ACTION_DOWN in milliseconds, or -1 before any touch.
     */
    private long lastTouchTime = -1;

    /**
     * 短按时处理消息条目点击(长按不处理)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Counts a press as a click when the time from down to up is under the long-press timeout.
        // For example, with a 500 ms timeout, a 120 ms press opens the message. Returning false
        // leaves the event to the view, so long clicks still fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long timeSinceLastTouch = System.currentTimeMillis() - lastTouchTime;

                if (timeSinceLastTouch < ViewConfiguration.getLongPressTimeout()) {
                    //长按事件不处理
                    MsgModelWithStyle entity = (MsgModelWithStyle)v.getTag(com.jallevio.uikit.R.id.msg_click_tag);
                    itemClickListener.onMessage(entity);
                }
                break;
        }
        return false;
    }

    /**
     * Code of the message chosen by the latest long press. The dialog listener reads it when
     * Confirm is pressed.
     */
    String selectedMsg = "";

    @Override
    public boolean onLongClick(View v) {
        MsgModelWithStyle entity = (MsgModelWithStyle)v.getTag(com.jallevio.uikit.R.id.msg_click_tag);
        // Untagged views and ActivityMsg items cannot be deleted. Returning true still consumes
        // the long press.
        if(entity == null || TextUtils.equals(entity.getMsgType(), "ActivityMsg")){
            return true;
        }
        selectedMsg = entity.getCode();
        // A message without a code is not offered for deletion.
        if(TextUtils.isEmpty(selectedMsg)){
            return true;
        }

        // The dialog is built once and reused. Its listener reads selectedMsg and deleteType at
        // confirm time, so it always uses the latest selection.
        if(deleteDialog == null){
            deleteDialog = new ActionDialogFragment(new DialogActionListener() {
                @Override
                public void onConfirm() {
                    // 确认删除
                    if (MessageManager.instance == null) {
                        MessageManager.instance = new MessageManager(context.getApplicationContext());
                    }
                    BaseHttpClient.runTask(new DeleteMessageTask(MessageManager.instance.context, deleteType, selectedMsg));
                    deleteDialog.dismiss();
                }

                @Override
                public void onCancel() {}

                @Override
                public void onDismiss() {}
            }, "delete_type");
        }
        deleteDialog.show(getSupportFragmentManager(), "MessageListActivity");
        return true;
    }

    ActionDialogFragment deleteDialog;

    /**
     * Assigned when the activity object is constructed, so it is already set when onCreate passes
     * it to the adapter. onTouch also uses it, and every path ends in handleItemClick.
     */
    protected MessageCallback itemClickListener = new MessageCallback() {
        @Override
        public void onMessage(MsgModelWithStyle message) {
            handleItemClick(message);
        }
    };
}
