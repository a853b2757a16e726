/*
 * Drives the search entry screen: the user types a keyword, picks a hot word, a history entry or a
 * suggested word, and is sent to the result page with a source code telling which of these was
 * used. Typing is throttled through a main-thread Handler that later requests suggested words for
 * whatever text is in the field at that moment. Network replies come back as EventBus events,
 * which fill the hot-word chips, the history list and the suggestion list, or store the search id
 * in shared preferences. linkListEnabled, set false when a search starts and true again in
 * onResume, keeps late suggestion replies from covering the screen.
 */
package com.dorbebex.global.search.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.view.AutoWrapLinearLayout;
import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;
import com.dorbebex.global.search.entities.AssociationWordInfo;
import com.dorbebex.global.search.entities.HotSearchEntity;
import com.dorbebex.global.search.entities.HotWord;
import com.dorbebex.global.search.entities.LinkDataEntity;
import com.dorbebex.global.search.entities.SearchClearHistoryEvent;
import com.dorbebex.global.search.entities.SearchHistory;
import com.dorbebex.global.search.entities.SearchHistoryItem;
import com.dorbebex.global.search.entities.SearchIdResp;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.AssociationWordAdapter;
import app.core.ClearSearchHistoryTask;
import app.core.EcommerceTracker;
import app.core.HotSearchTask;
import app.core.BaseHttpClient;
import app.core.LinkSearchRequest;
import app.core.LogMaker;
import app.core.SearchHistoryAdapter;
import app.core.SearchIdRequest;
import app.core.SearchManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_native_search)
@Route(path = "/page/search")
public class NativeSearchActivity extends BaseActivity
{
    @ViewInject(R.id.native_search_history_list)
    private ListView historyList;

    @ViewInject(R.id.native_search_quick_links)
    private AutoWrapLinearLayout quickLinks;

    @ViewInject(R.id.native_search_content_layout)
    private LinearLayout contentLayout;

    @ViewInject(R.id.search_scroll)
    private ScrollView scrollView;

    @ViewInject(R.id.link_list_view)
    private ListView linkListView;

    @ViewInject(R.id.native_search_history_layout)
    private LinearLayout historyLayout;

    @ViewInject(R.id.search_clean)
    ImageView clearButton;

    @ViewInject(R.id.native_search_search_view)
    EditText searchView;

    @ViewInject(R.id.native_search_quick_link_layout)
    private LinearLayout quickLinkLayout;

    AssociationWordAdapter linkAdapter;

    SearchHistoryAdapter historyAdapter;

    /**
     * Empty when SearchManager has no default word; doSearch only falls back to the hint when this
     * is non-empty.
     */
    private String defaultKeyword = "";

    /**
     * Cleared by doSearch and set again in onResume, so a suggestion reply arriving after a search
     * has started cannot reopen the list.
     */
    private boolean linkListEnabled = true;

    private SearchManager searchPresenter;

    /**
     * The only message type the handler acts on; removing it cancels a pending suggestion request.
     */
    public static final int MSG_WHAT_TYPE_LINK = 0x01;

    /**
     * Time the last suggestion request was scheduled, read and written by SearchTextWatcher for
     * throttling.
     */
    private long lastTextChangeTime = 0;

    /**
     * Back presses within 500 ms of this value are swallowed by onBack and onKeyDown.
     */
    private long resumeTime = 0;

    /**
     * Bound to the main looper so the delayed message can read searchView and change views
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper())
    {
        /**
         * Requests association words for the current keyword.
         *
         * @param msg Message
         */
        @Override
        public final void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(msg.what == MSG_WHAT_TYPE_LINK)
            {
                // Connectivity is checked when the message fires, not when it was queued; offline,
                // nothing is sent and the list keeps its current state.
                boolean connected = BaseUtils.isConnectionAvailable(NativeSearchActivity.this);
                if(connected)
                {
                    String keyword = searchView.getText().toString();
                    // An empty field hides the suggestion list instead of sending a request.
                    if(TextUtils.isEmpty(keyword))
                    {
                        updateLinkList(null);
                    }else if(keyword.length() < 20)
                    {
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("keyword", keyword);
                        params.put("limit", "10");
                        params.put("isHighLight", "true");
                        // The common parameters are merged after the search keys, so a key of the
                        // same name from them would replace the value set above.
                        params.putAll((Map) URLUtils.initRequestParams());
                        BaseHttpClient.runTask(new LinkSearchRequest(searchPresenter.context, params));
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.start_activity_in, R.anim.start_activity_out);
        Utils.setImmersionWhite(this);
        // Must run before any @ViewInject field is touched; searchView, historyList and the others
        // are null until this call.
        x.view().inject(this);

        searchPresenter = new SearchManager(this);
        defaultKeyword = SearchManager.getDefaultSearchWord();
        // The default word becomes the hint, which doSearch later uses as the keyword when the
        // field is left blank.
        if (!TextUtils.isEmpty(defaultKeyword))
        {
            searchView.setHint(defaultKeyword);
        } else
        {
            searchView.setHint(getString(R.string.common_title_view_search));
        }

        // add histroy
        historyAdapter = new SearchHistoryAdapter(this);
        historyList.setAdapter(historyAdapter);

        // add link
        linkAdapter = new AssociationWordAdapter(this);
        linkListView.setAdapter(linkAdapter);

        // event bus
        EventBus.getDefault().register(this);

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action starts a search; other editor actions are left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    doSearch("1");
                    return true;
                }
                return false;
            }
        });

        searchView.addTextChangedListener(new SearchTextWatcher(clearButton));
        clearButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Setting empty text also runs afterTextChanged, which hides the button and queues
                // a lookup that will hide the suggestion list.
                searchView.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });

        // set link list listener
        linkListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                AssociationWordInfo linkSearchEntity = (AssociationWordInfo) linkAdapter
                        .getItem(position);
                String keyword = linkSearchEntity.getWord();
                // Highlighted suggestions carry font markup; Html.fromHtml turns it into plain
                // text so the field gets only the word, e.g. "<font color='red'>ab</font>c"
                // becomes "abc".
                if (keyword.contains("</font>"))
                {
                    keyword = Html.fromHtml(keyword).toString();
                }
                // This setText runs the watcher and may queue a lookup, which doSearch removes
                // right after.
                searchView.setText(keyword);
                searchView.setSelection(searchView.getText().length());

                doSearch("4");
            }
        });

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                SearchHistoryItem historyItem = (SearchHistoryItem) historyAdapter.getItem(position);
                searchView.setText(historyItem.keyword);
                searchView.setSelection(searchView.getText().length());

                doSearch("3");
            }
        });

        // fetch hot words, and the search id when none is stored yet
        BaseHttpClient.runTask(new HotSearchTask(searchPresenter.context));
        // The search id is requested only when none is stored yet; the SearchIdResp subscriber
        // saves it under the same "search_id" key.
        if (TextUtils.isEmpty(SharedPerformanceManager.newInstance().getString("search_id", "")))
        {
            BaseHttpClient.runTask(new SearchIdRequest(searchPresenter.context));
        }

        EcommerceTracker ecommerceTracker = EcommerceTracker.Holder.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "StartSearchPage");
        ecommerceTracker.logEvent("screenView", bundle);

        // DAP start search page load
        DapReportManager.getInstance();
        Context context = this.getApplicationContext();
        String eventId = "100090001";
        LinkedHashMap<String, Object> extParams = new LinkedHashMap<String, Object>();
        extParams.put("load", "1");
        // Reports the page-load event with the single extra parameter load=1, using the
        // application context.
        DapReportManager.reportEvent(context, eventId, extParams);
    }

    /**
     * links
     */
    @SuppressWarnings({"unchecked"})
    private void updateLinkList(List<AssociationWordInfo> wordList)
    {
        // A null list or a disabled list hides the suggestions; a non-empty list shows them, while
        // an empty non-null list is stored in the adapter but the list stays hidden.
        if (wordList == null || !linkListEnabled)
        {
            LogMaker.getInstance().logDebug("NativeSearchActivity", "updateLinkList is null");
            showLinkList(false);
        } else
        {
            showLinkList(wordList.size() > 0);
            linkAdapter.wordList = wordList;
            linkAdapter.notifyDataSetChanged();
            // Scrolls back to the top so the first suggestion is visible.
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 智能提示列表是否显示，非智能提示列表显示时，搜索内容显示
     *
     * @param showList
     */
    private void showLinkList(boolean showList)
    {
        // The suggestion list and the main content are shown alternately, never both.
        linkListView.setVisibility(showList ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(showList ? View.GONE : View.VISIBLE);
    }

    // 监听返回事件
    @Event(R.id.custom_back_image)
    private void onBack(View view)
    {
        // Taps within half a second of onResume are ignored, so a back press carried over from the
        // previous screen does not close this one.
        if (System.currentTimeMillis() - resumeTime > 500)
        {
            finish();
        }
    }

    // 点击搜索按钮
    @Event(R.id.native_search_text)
    private void onSearch(View view)
    {
        doSearch("1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchClearHistoryEvent entity)
    {
        ToastUtils.getInstance().showImageToast(this, entity.isSuccess() ? getString(R.string.search_history_clear_success) : getString(R.string.search_history_clear_fail), null, 0);
        if(entity.isSuccess())
        {
            // After a successful clear, requestSearchInfo is called again, the same request
            // onResume makes.
            searchPresenter.requestSearchInfo();
        }
    }

    /**
     * 热门推荐
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HotSearchEntity entity)
    {
        // Failed replies, and replies arriving while the activity is finishing, are dropped
        // without touching the views.
        if (entity.isSuccess() && !isFinishing())
        {
            List<HotWord> words = entity.getHotWordList();

            // An empty or missing word list returns early, leaving quickLinkLayout in whatever
            // visibility it had.
            if (BaseUtils.isListEmpty(words))
            {
                LogMaker.getInstance().logDebug("NativeSearchActivity", "got hot words null");
                return;
            }

            quickLinkLayout.setVisibility(View.VISIBLE);

            final LayoutInflater inflater = LayoutInflater.from(this);

            CustomFontTextView wordItem;

            // Cleared first so a repeated event replaces the chips instead of appending
            // duplicates.
            quickLinks.removeAllViews();

            // init style
            quickLinks.marginTop = getResources().getDimensionPixelOffset(R.dimen.font8);
            quickLinks.marginBottom = getResources().getDimensionPixelOffset(R.dimen.font8);
            quickLinks.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.font8);
            // The container width is the screen width minus the font76 dimension, with at most two
            // rows of chips.
            quickLinks.maxWidth = Constants.getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.font76);
            quickLinks.limitLines = true;
            quickLinks.maxLines = 2;

            for (final HotWord word : words)
            {
                // Inflated with a null parent, so layout attributes on the item's root are not
                // applied until addView.
                wordItem = (CustomFontTextView) inflater.inflate(
                        R.layout.search_hot_word_item, null);

                // Each chip is capped at the container width and given at least the font72
                // dimension as width.
                wordItem.setMaxWidth(UIUtils.screenWidth(NativeSearchActivity.this) - getResources().getDimensionPixelOffset(R.dimen.font76));
                wordItem.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.font72));
                wordItem.setText(word.getWord());
                wordItem.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        searchView.setText(word.getWord());
                        searchView.setSelection(searchView.getText().length());
                        // Source "2" marks a hot-word click.
                        doSearch("2");
                    }
                });
                quickLinks.addView(wordItem);
            }
        }
    }

    /**
     * 历史记录词
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchHistory entity)
    {
        if (isFinishing())
        {
            return;
        }
        List<SearchHistoryItem> items = entity.getSearchHistoryList();
        // Null-guarded, while historyLayout below is used unguarded.
        if(historyAdapter != null)
        {
            historyAdapter.historyItems = items;
            historyAdapter.notifyDataSetChanged();
        }
        // The history section is hidden when the list is null or empty.
        historyLayout.setVisibility(BaseUtils.isListEmpty(items)? View.GONE : View.VISIBLE);
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 相关词
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkDataEntity entity)
    {
        if (entity.isSuccess() && !isFinishing())
        {
            updateLinkList(entity.getWordList());
        }
    }

    /**
     * Delivered on a background thread, since it only writes shared preferences and touches no
     * view.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SearchIdResp entity)
    {
        if (entity.isSuccess() && !isFinishing())
        {
            String name = "search_id";
            String value = entity.getTid();
            SharedPerformanceManager.newInstance().saveString(name, value);
        }
    }

    /**
     * 跳转到搜索结果页
     *
     * @param source 搜索来源 1.点击搜索 2.点击推荐词 3.点击搜索历史词 4.点击相关词
     */
    private void doSearch(String source)
    {
        // Offline, the search stops here with a toast, before the keyboard is hidden or the
        // suggestion list is disabled.
        if(!BaseUtils.isConnectionAvailable(this))
        {
            ToastUtils.getInstance().showImageToast(this, getString(R.string.net_error_toast), null, 0);
            return;
        }
        CommonUtils.hiddenSoft(this);
        // Cancelling the pending lookup and disabling the list keeps a late suggestion reply from
        // covering the content after navigation.
        handler.removeMessages(MSG_WHAT_TYPE_LINK);
        linkListEnabled = false;
        linkListView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        String keyword = searchView.getText().toString();
        String hintWord = searchView.getHint() == null ? "" : searchView.getHint().toString();

        // A blank field falls back to the hint only when a default word exists; e.g. text "   "
        // with default "phone" searches "phone", while with no default it ends in the
        // empty-keyword toast.
        if (TextUtils.isEmpty(keyword.trim()))
        {
            if (TextUtils.isEmpty(defaultKeyword))
            {
                keyword = "";
            } else
            {
                keyword = hintWord;
            }
        }

        if (TextUtils.isEmpty(keyword.trim()))
        {
            ToastUtils.getInstance().showImageToast(this, getString(R.string.search_keyword_empty), null, 0);
            return;
        }


        // A typed keyword is passed untrimmed, so "  tv " is sent with its spaces.
        JumpActivityUtils.jump2SearchResultPage(this, keyword, source);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-enables suggestions that doSearch turned off before leaving this screen.
        linkListEnabled = true;
        resumeTime = System.currentTimeMillis();
        if(searchView != null)
        {
            // Posted so focus and the soft keyboard are requested after the view is laid out.
            searchView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    searchView.requestFocus();
                    CommonUtils.showSoft(searchView);
                }
            });
        }
        // 查询searchIds
        searchPresenter.requestSearchInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is always consumed; it closes the screen only once 500 ms have passed since
        // onResume.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(System.currentTimeMillis() - resumeTime > 500)
            {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        overridePendingTransition(R.anim.finish_activity_in, R.anim.finish_activity_out);
    }

    /**
     * Inner class so it can use the outer handler and lastTextChangeTime.
     */
    final class SearchTextWatcher implements TextWatcher
    {
        private View clearButton;

        SearchTextWatcher(View clearButton)
        {
            this.clearButton = clearButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            String keyword = s.toString();
            // At 20 or more characters the clear button is shown but the throttle is not updated;
            // reaching exactly 20 cancels a pending request.
            if(keyword.length() >= 20)
            {
                if(keyword.length() == 20)
                {
                    handler.removeMessages(MSG_WHAT_TYPE_LINK);
                }
                clearButton.setVisibility(View.VISIBLE);
                return;
            }
            if(TextUtils.isEmpty(keyword))
            {
                clearButton.setVisibility(View.GONE);
            }else
            {
                if(clearButton.getVisibility() != View.VISIBLE)
                {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
            long currentTime = System.currentTimeMillis();
            // Schedules at most one request per 500 ms, each delayed 1000 ms; typing at 0 ms
            // queues for 1000 ms, a key at 300 ms changes nothing, a key at 600 ms moves it to
            // 1600 ms, and the handler reads the field's text when it fires.
            if(currentTime - lastTextChangeTime > 500)
            {
                lastTextChangeTime  = currentTime;
                handler.removeMessages(MSG_WHAT_TYPE_LINK);
                handler.sendEmptyMessageDelayed(MSG_WHAT_TYPE_LINK, 1000);
            }
        }
    }

    @Event(R.id.search_popup_clear_layout)
    private void onClearListener(View view)
    {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Sends the stored search id, or an empty string when none has been saved yet.
        params.put("searchId", SharedPerformanceManager.newInstance().getString("search_id", ""));
        BaseHttpClient.runTask(new ClearSearchHistoryTask(searchPresenter.context, params));
    }
}
