/*
 * Displays product search results and drives their paging, sorting and layout. onCreate reads the
 * page id, keyword and search type from the intent, wires the search bar, sort tabs and list, then
 * calls loadData, which asks SearchManager for page one. Responses come back as EventBus events on
 * the main thread. The QueryPrdResp handler drops responses whose sort no longer matches, stores
 * or appends the products, and requests tag photos for their ids. The TagPhotoEntity handler then
 * turns productList into product floors in pageInfo and renders them through showPageInfo, so it
 * depends on the first handler having set queryResult and productList.
 */
package com.dorbebex.global.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.BaseUIData;
import com.android.vmalldata.bean.uikit.CommonTitleViewData;
import com.android.vmalldata.bean.uikit.FloorInfo;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.bean.uikit.ProductData;
import com.android.vmalldata.firebase.manager.AppIndexingUpdateService;
import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;
import com.dorbebex.global.JallevioApplication;
import com.dorbebex.global.home.entities.TagPhoto;
import com.dorbebex.global.home.entities.TagPhotoEntity;
import com.dorbebex.global.search.entities.ProductModelInfo;
import com.dorbebex.global.search.entities.QueryPrdResp;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.huawei.uikit.hwimageview.widget.HwImageView;
import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.jallevio.uikit.BaseUIActivity;
import com.jallevio.uikit.TangramScrollListener;
import com.jallevio.uikit.utils.ErrorHandler;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.core.AppIndexHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.SearchManager;
import app.core.TagPhotoRequest;
import app.core.TangramClickSupport;
import app.core.UIKitDataManager;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registered as a router destination under this path; the launching intent may carry pageId,
 * search_key_word and search_type extras, all optional.
 */
@Route(path = "/page/searchresult")
public class UIKitSearchResultActivity extends BaseUIActivity implements View.OnClickListener {

    /**
     * Asset fonts applied by setTabSelected: the medium weight marks the selected sort tab, the
     * regular weight every other tab.
     */
    private static final String FONT_FILE_DOZAR_REGULAR = "fonts/Font_Regular.ttf";
    private static final String FONT_FILE_DOZAR_MEDIUM = "fonts/Font_Medium.ttf";
    private ImageView priceIcon;
    private EditText searchEditText;
    private String searchKeyWord;
    /**
     * Issues product queries; its answers arrive through onEvent rather than as return values, and
     * its context is reused for the tag photo request.
     */
    private SearchManager presenter;
    private CustomFontTextView priceTitle;
    private CustomFontTextView popularityTitle;
    private CustomFontTextView defaultSortTitle;
    private CustomFontTextView latestTitle;
    private View emptyLayout;
    private View orderGroup;
    private View searchButton;
    private HwImageView backButton;
    private String searchType;
    private HwImageView changeButton;
    private HwSearchView searchView;
    /**
     * Sort tab code sent with each query and compared with each response's sort field: 0 default,
     * 3 popularity, 2 latest, 1 price. updateSortTabs highlights the tab that matches.
     */
    private int sortField;
    /**
     * Empty for every tab but price, where successive clicks alternate between asc and desc; a
     * response is accepted only when its sort type matches this value.
     */
    private String sortOrder;
    /**
     * Value handed to pageInfo.setSortType when a sort tab is clicked: 0 for default and
     * popularity, 1 for latest, 3 for price ascending, 4 for price descending.
     */
    private int sortType;
    /**
     * Last successful response accepted by the query handler; the tag photo handler reads its
     * result type.
     */
    private QueryPrdResp queryResult;
    /**
     * Products shown so far: replaced by the first page of a query, appended to by each later
     * page, and rebuilt into list cards whenever tag photos arrive.
     */
    private List<ProductModelInfo> productList;
    /**
     * Set by loadMore and cleared by any query response, so at most one load-more request is
     * outstanding at a time; first-page loads do not touch it.
     */
    private boolean requesting;
    private boolean gridMode;
    /**
     * Gates the scroll-triggered loadMore: raised when rendered page info allows loading more,
     * cleared once productList holds at least totalCount items.
     */
    private boolean hasMore;
    /**
     * Page number last reported by the server, starting at 1. loadMore requests the page after it,
     * and the tag photo handler multiplies it by 10 to decide whether more remain.
     */
    private int pageNum;
    public int totalCount;
    /**
     * True while the outstanding request is an extra page, so its products are appended instead of
     * replacing the list; loadData and doSearch reset it.
     */
    public boolean loadingMore;
    /**
     * Suggested keyword from SearchManager, shown as the query hint; when it is non-empty,
     * doSearch falls back to the hint text for a blank query.
     */
    private String defaultHint;

    public UIKitSearchResultActivity() {
        sortOrder = "";
        sortField = 0;
        sortType = 0;
        gridMode = false;
        pageNum = 1;
        totalCount = 0;
        loadingMore = false;
    }

    /**
     * Called by SearchFocusChangeListener when the query field gains focus, so the search button
     * replaces the layout toggle while the user types.
     */
    static void switchToSearchMode(UIKitSearchResultActivity activity) {
        activity.setSearchBarMode(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit transition so the screen closes without animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_activity_search_result);

        Intent intent = new SafeIntentEx(getIntent());
        try {
            // parseInt throws for a missing or non-numeric extra, in which case 5 is used; for
            // example "12" gives 12 and null gives 5.
            pageId = Integer.parseInt(intent.getStringExtra("pageId"));
        } catch (Exception e) {
            pageId = 5;
        }

        pageKey = "search";
        presenter = new SearchManager(this);
        searchKeyWord = intent.getStringExtra("search_key_word");
        searchType = intent.getStringExtra("search_type");
        // A missing or empty type becomes "1", the same value doSearch sets for typed searches; it
        // is only passed on to search reporting.
        if (TextUtils.isEmpty(searchType)) {
            searchType = "1";
        }
        // The incoming keyword is recorded as an app index entry and an indexing job is queued
        // before any results load.
        AppIndexHelper.addEntry(searchKeyWord);
        AppIndexingUpdateService.enqueueIndexing(JallevioApplication.getInstance());
        // This registration enables both onEvent handlers; onDestroy unregisters after the base
        // teardown.
        EventBus.getDefault().register(this);


        RecyclerView rv = (RecyclerView) findViewById(R.id.uikit_search_result_view);
        // Besides forwarding scrolls to the Tangram engine, this triggers paging: loadMore runs
        // when the last item is completely visible and hasMore is set. With 20 items, reaching
        // fully visible position 19 fires it. Further scroll callbacks before the response arrives
        // are dropped by the requesting flag, and the cast requires a LinearLayoutManager.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                engine.onScrolled();

                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                int id = manager.findLastCompletelyVisibleItemPosition();
                //判断是否滚动到底部
                if (id == manager.getItemCount() - 1
                        && hasMore) {
                    loadMore();
                }
            }
        });
        ImmersionUtil.setStatusBarWithDarkMode(this);

        backButton = (HwImageView) this.findViewById(R.id.search_result_action_bar_back);

        searchView = (HwSearchView) this.findViewById(R.id.search_result_view);
        searchButton = this.findViewById(R.id.search_result_action_bar_search);

        changeButton = (HwImageView) this.findViewById(R.id.search_result_action_bar_change);
        searchEditText = (EditText) this.findViewById(R.id.search_src_text);
        backButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        ImageView searchIcon = findViewById(R.id.hwsearchview_search_src_icon);
        searchIcon.setColorFilter(getResources().getColor(R.color.uikit_subTab_bg));
        SearchView.SearchAutoComplete searchTextView = findViewById(R.id.search_src_text);
        searchTextView.setHintTextColor(getResources().getColor(R.color.uikit_color_secondary));
        searchTextView.setTextColor(getResources().getColor(R.color.uikit_color_secondary));

        // Prefills the box with the incoming keyword without submitting; the first query is issued
        // by loadData at the end of onCreate.
        searchView.setQuery(searchKeyWord, false);
        // The default word doubles as the hint and, in doSearch, as the keyword when the box is
        // left blank. Without one, a fixed prompt is shown and a blank submit is rejected.
        defaultHint = SearchManager.getDefaultSearchWord();
        if (!TextUtils.isEmpty(defaultHint)) {
            searchView.setQueryHint(defaultHint);
        } else {
            searchView.setQueryHint(getString(R.string.common_title_view_search));
        }
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchView.setOnQueryTextFocusChangeListener(new SearchFocusChangeListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // Starts in search mode; the query handler switches to the layout toggle once results
        // exist.
        setSearchBarMode(true);
        defaultSortTitle = this.findViewById(R.id.uikit_popularity_default);
        defaultSortTitle.setOnClickListener(this);

        popularityTitle = this.findViewById(R.id.uikit_popularity_title);
        popularityTitle.setOnClickListener(this);

        latestTitle = this.findViewById(R.id.uikit_latest_title);
        latestTitle.setOnClickListener(this);

        findViewById(R.id.uikit_price_layout).setOnClickListener(this);
        priceTitle = this.findViewById(R.id.uikit_price_title);

        priceIcon = this.findViewById(R.id.uikit_price_icon);

        orderGroup = this.findViewById(R.id.order_group);
        emptyLayout = this.findViewById(R.id.search_empty_layout);

        View exceptionLayout = findViewById(R.id.uikit_exception_layout);
        // Retrying from the error view reloads from page one with the current sort.
        errorHandler = new ErrorHandler(this, exceptionLayout, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                loadData();
            }
        });
        // Stores the list in the field that the show and hide overrides below toggle, then binds
        // the Tangram engine to it.
        recyclerView = rv;

        engine.bindView(rv);
        rv.addOnScrollListener(new TangramScrollListener(this));
        // The initial highlight follows sortField 0, so the default tab starts selected.
        updateSortTabs();

        // pageInfo must exist before loadData, which writes its load flags, and before any
        // response reaches showPageInfo or the tag photo handler.
        pageInfo = new PageInfo();

        loadData();
    }

    @Override
    public final void configureBuilder(TangramBuilder.InnerBuilder builder) {

    }

    @Override
    public final void configureEngine(TangramEngine engine) {
        // Tangram cell clicks are routed through TangramClickSupport; builder configuration above
        // is left unchanged.
        engine.addSimpleClickSupport(new TangramClickSupport());
    }

    /**
     * Exactly one of the two action-bar buttons is visible: true shows the search button and hides
     * the grid/list toggle, and false does the reverse.
     */
    private void setSearchBarMode(boolean searchMode) {
        changeButton.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        searchButton.setVisibility(searchMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Restarts the query at page 1 with the current sort. It clears loadingMore so the response
     * replaces productList, and marks pageInfo as incomplete with more to load. It neither checks
     * nor sets requesting, so a reload is never dropped, even while a load-more is outstanding.
     */
    @Override
    public final void loadData() {
        loadingMore = false;
        pageNum = 1;
        pageInfo.setLoadComplete(false);
        pageInfo.setLoadMore(true);
        DapReportManager.getInstance().reportSearch(this.getApplicationContext(), searchKeyWord, searchType);
        presenter.queryProduct(searchKeyWord, sortField, sortOrder, pageNum);
    }

    @Override
    public final void loadMore() {
        // Flag is set only when the call is not dropped below.
        if (this.requesting) {
            return;
        }
        // loadingMore makes the response append. The request asks for pageNum + 1, for example
        // page 3 after page 2 was shown; pageNum itself only advances when a successful response
        // reports its page.
        loadingMore = true;
        requesting = true;
        DapReportManager.getInstance().reportSearch(this, searchKeyWord, searchType);
        presenter.queryProduct(searchKeyWord, sortField, sortOrder, pageNum + 1);
    }

    /**
     * Sends the load report first, even when the activity is already destroyed. A null page or
     * null data source shows the error view, and an empty data source shows the empty layout. Only
     * a non-empty data source replaces this.pageInfo and reaches handleDataSource.
     */
    @Override
    public final void showPageInfo(PageInfo pageInfo) {
        ReportMoudleBean reportBean = new ReportMoudleBean();
        reportBean.setPageId(String.valueOf(pageId));
        reportBean.setPageType(pageKey);
        DapReportManager.getInstance().reportPageLoad(this, "110000006", reportBean);
        if (isDestroyed()) {
            return;
        }
        if (pageInfo == null) {
            this.orderGroup.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            super.showErrorView();
            return;
        }

        if (pageInfo.getTitle() != null) {
            CommonTitleViewData title = pageInfo.getTitle();
            // When a title is present, it is relabelled with the current keyword before rendering.
            title.setKey_layout_type("5");
            title.setKey_text_title(searchKeyWord);
        }
        if (pageInfo.getDataSource() == null) {
            this.orderGroup.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            super.showErrorView();
            return;
        } else if (pageInfo.getDataSource().length() == 0) {
            this.orderGroup.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        this.pageInfo = pageInfo;

        // hasMore is only raised here, never cleared; the query handler clears it once productList
        // reaches totalCount.
        if (pageInfo.isLoadMore()) {
            hasMore = true;
        }

        emptyLayout.setVisibility(View.GONE);
        this.orderGroup.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // Freshly built floors use the layout chosen in the tag photo handler, so in grid mode the
        // column switch is applied again before rendering.
        if (gridMode) {
            UIKitDataManager.switchProductColumn(this.pageInfo, true);
            super.handleDataSource(this.pageInfo.getDataSource());
        } else {
            super.handleDataSource(pageInfo.getDataSource());
        }
    }

    /**
     * Back, layout toggle and search are handled first. Any other id is treated as a sort tab,
     * which needs a network connection and then updates the sort state and reloads page 1.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean handled = true;
        switch (id) {
            case R.id.search_result_action_bar_back: {
                this.finish();
                break;
            }

            case R.id.search_result_action_bar_change: {
                // gridMode only changes when a page is loaded, and the current floors are then
                // re-rendered in the new column layout; the icon is refreshed either way.
                boolean newMode = !gridMode;
                if (this.pageInfo != null) {
                    this.gridMode = newMode;
                    UIKitDataManager.switchProductColumn(this.pageInfo, this.gridMode);
                    handleDataSource(this.pageInfo.getDataSource());
                }

                changeButton.setImageResource(this.gridMode ? R.drawable.list_icon : R.drawable.app_icon);
                break;
            }

            case R.id.search_result_action_bar_search: {
                doSearch();
                break;
            }

            default: {
                handled = false;
            }
        }

        if (handled) {
            LogMaker.getInstance().logInfo("UIKitSearchResultActivity", "have done");
        } else if (!BaseUtils.isConnectionAvailable(this)) {
            ToastUtils.getInstance().showImageToast(this, this.getString(R.string.net_error_toast), null, 0);
        } else {
            if (id == R.id.uikit_popularity_default) {
                this.sortField = 0;
                this.sortType = 0;
                this.sortOrder = "";
            } else if (id == R.id.uikit_popularity_title) {
                this.sortField = 3;
                this.sortType = 0;
                this.sortOrder = "";
            } else if (id == R.id.uikit_latest_title) {
                this.sortField = 2;
                this.sortType = 1;
                this.sortOrder = "";
            } else if (id == R.id.uikit_price_layout) {
                this.sortField = 1;
                if (this.sortOrder.equals("asc")) {
                    this.sortOrder = "desc";
                    this.sortType = 4;
                } else {
                    this.sortOrder = "asc";
                    this.sortType = 3;
                }
            }

            // The new sort type is pushed into pageInfo, the list scrolls to the top and the tabs
            // are restyled before loadData requests page 1. Responses still in flight for the
            // previous sort are then discarded by the sort checks in onEvent.
            pageInfo.setSortType(sortType);
            recyclerView.smoothScrollToPosition(0);
            updateSortTabs();
            loadData();
        }
    }

    /**
     * Runs a new search, reached from the search button and from query submits. A blank query
     * falls back to the current hint only when defaultHint is non-empty. For example, a query of "
     * " with default word "phone" searches "phone" and writes it back into the box; with no
     * default word, the empty-keyword toast shows and nothing is requested.
     */
    final void doSearch() {
        if (!BaseUtils.isConnectionAvailable(this)) {
            ToastUtils.getInstance().showImageToast(this, this.getString(R.string.net_error_toast), null, 0);
            return;
        }
        // Old products are dropped up front; since loadingMore is false, the response then
        // replaces the list rather than appending to it.
        if (productList != null) {
            productList.clear();
        }
        loadingMore = false;
        searchView.clearFocus();
        CommonUtils.hiddenSoft(this);
        String hint = searchView.getQuery().toString();
        String hintStr = searchView.getQueryHint() == null ? "" : searchView.getQueryHint().toString();
        if (TextUtils.isEmpty(hint.trim())) {
            if (TextUtils.isEmpty(defaultHint)) {
                hint = "";
            } else {
                hint = hintStr;
            }
        }
        if (TextUtils.isEmpty(hint.trim())) {
            ToastUtils.getInstance().showImageToast(this, this.getString(R.string.search_keyword_empty), null, 0);
            return;
        }
        searchKeyWord = hint;
        this.searchView.setQuery(searchKeyWord, false);
        recyclerView.smoothScrollToPosition(0);

        pageNum = 1;
        // Sort is reset to the default tab so the restyled tabs and the stale-response checks both
        // use code 0 and an empty order.
        sortField = 0;
        sortOrder = "";
        updateSortTabs();
        // Typed searches always report search type "1", overriding the type the screen was opened
        // with.
        searchType = "1";
        DapReportManager.getInstance().reportSearch(this, searchKeyWord, searchType);
        // Unlike loadData, this path leaves pageInfo's load flags alone and calls the presenter
        // directly.
        presenter.queryProduct(searchKeyWord, sortField, sortOrder, pageNum);
    }


    @Override
    public final void onSuccess(PageInfo pageInfo) {
        showPageInfo(((PageInfo) pageInfo));
    }

    @Override
    public final void showErrorView() {
        // The sort bar and list are hidden together with the base error view, and shown again
        // alongside the content view below.
        orderGroup.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        super.showErrorView();
    }

    @Override
    public final void showContentView() {
        orderGroup.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        super.showContentView();
    }

    /**
     * Highlights the tab whose code equals sortField and restyles the price arrow. For price, asc
     * shows the up arrow and any other order the down arrow, both untinted. For other tabs the
     * default arrow is shown, tinted only in dark mode.
     */
    private void updateSortTabs() {
        this.setTabSelected(defaultSortTitle, sortField == 0);
        this.setTabSelected(popularityTitle, sortField == 3);
        this.setTabSelected(latestTitle, sortField == 2);
        this.setTabSelected(priceTitle, sortField == 1);
        if (sortField == 1) {
            priceIcon.setImageResource(sortOrder.equals("asc") ? R.drawable.icon_arrow_up_brand : R.drawable.icon_arrow_down_brand);
            this.priceIcon.setColorFilter(this.getResources().getColor(R.color.transparent));
        } else {
            priceIcon.setImageResource(R.drawable.icon_arrow_default);
            if (UIUtils.isDarkMode(getResources().getConfiguration())) {
                this.priceIcon.setColorFilter(this.getResources().getColor(R.color.font_color_6));
            }
        }
    }

    /**
     * Colours are read from resources on every call. The selected tab gets the brand colour and
     * medium font; every other tab gets font_color_6 and the regular font.
     */
    private void setTabSelected(CustomFontTextView tab, boolean selected) {
        int normal = this.getResources().getColor(R.color.font_color_6);
        int brand = this.getResources().getColor(R.color.brand_color);
        if (selected) {
            tab.setTextColor(brand);
            tab.setTypeface(this, FONT_FILE_DOZAR_MEDIUM);
        } else {
            tab.setTextColor(normal);
            tab.setTypeface(this, FONT_FILE_DOZAR_REGULAR);
        }
    }

    @Override
    public void onDestroy() {
        // Clear InputMethodManager references to this activity's views so it is not leaked
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Each of these three input method fields is read by reflection, and a View belonging
            // to this activity is cleared. Null or non-View values are skipped. The first View
            // from another context stops the loop, leaving the remaining fields untouched. Any
            // reflection failure, such as a field absent on the running platform, is ignored for
            // that field only.
            String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
            for (String name : fieldNames) {
                try {
                    Field field = imm.getClass().getDeclaredField(name);
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }

                    Object view = field.get(imm);
                    if (view == null || !(view instanceof View)) {
                        continue;
                    }

                    if (((View) view).getContext() != this) {
                        break;
                    }

                    field.set(imm, null);
                } catch (Throwable ignore) {
                    //ignored
                }
            }
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // query return
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(QueryPrdResp result) {
        // Handles a product query response. Only result type 1 is processed, and it is dropped as
        // stale if its sort field or sort type differs from the current sort, for example an asc
        // price response arriving after the user switched to desc. An accepted success stores the
        // response, replaces or appends productList and requests tag photos; rendering happens
        // when that tag photo response arrives. The checks at the end run for every response.
        List<ProductModelInfo> productModes;
        // Cleared before any check, even when the activity is finishing or the response is stale,
        // so an ignored response does not block a later loadMore.
        requesting = false;
        if (this.isFinishing()) {
            LogMaker.companion.logFatal("UIKitSearchResultActivity", "got activity is finishing");
            return;
        }

        if (result.getResultType() == 1) {
            setSearchBarMode(false);
            this.orderGroup.setVisibility(View.VISIBLE);
            if (this.sortField != result.getSortField()) {
                LogMaker.companion.logFatal("UIKitSearchResultActivity", "old data ignore");
                ProgressDialogUtil.dismissProgress();
            } else {
                String responseSortType = result.getSortType() == null ? "" : result.getSortType();
                // A non-empty response sort type must equal sortOrder, while an empty or null one
                // matches only an empty sortOrder. So a response with no sort type is accepted for
                // default, popularity and latest, but not for price.
                if (!TextUtils.isEmpty(responseSortType) ? responseSortType.equals(this.sortOrder) : TextUtils.isEmpty(this.sortOrder)) {
                    if (result.isSuccess()) {
                        queryResult = result;
                        if (loadingMore) {
                            // Appending relies on productList holding an earlier page; the first
                            // page of a query always replaces it.
                            productList.addAll(queryResult.getResultList());
                        } else {
                            productList = queryResult.getResultList();
                        }

                        // hasMore is cleared once the accumulated count reaches the total, for
                        // example 30 products of totalCount 30. loadingMore is not reset here, so
                        // later pages keep appending until loadData or doSearch runs.
                        totalCount = this.queryResult.getTotalCount();
                        pageNum = this.queryResult.getPageNum();
                        if (this.productList.size() >= this.totalCount) {
                            hasMore = false;
                        }

                        productModes = this.queryResult.getResultList();
                        if (BaseUtils.isListEmpty(productModes)) {
                            LogMaker.companion.logFatal("SearchManager", "getTagPhotoData is null");
                        } else {
                            // Only this page's product ids are serialized as a JSON array and sent
                            // as productIDs, and the tag photo response drives the next render. An
                            // empty page skips this request, so no render follows from it.
                            List<Long> productIds = new ArrayList<>();
                            for (ProductModelInfo info : productModes) {
                                productIds.add(Long.valueOf(info.getProductId()));
                            }
                            String productIdsJson = new SafeGsonUtils().toJson(productIds);
                            ArrayMap<String, String> params = URLUtils.initRequestParams();
                            params.put("productIDs", productIdsJson);
                            BaseHttpClient.runTask(new TagPhotoRequest(presenter.context, params));
                        }
                    } else {
                        // On failure, pageNum steps back only when it is above 1 and the request
                        // was not an extra page, for example from 3 to 2.
                        if (pageNum > 1 && !loadingMore) {
                            --pageNum;
                        }

                        ProgressDialogUtil.dismissProgress();
                    }
                } else {
                    LogMaker.companion.logFatal("UIKitSearchResultActivity", "old data ignore");
                    ProgressDialogUtil.dismissProgress();
                }
            }
        }


        // Whatever the outcome, an empty accumulated list shows the empty layout and returns to
        // search mode. A non-empty list leaves search mode unless this response was an extra page.
        if (BaseUtils.isListEmpty(this.productList)) {
            setSearchBarMode(true);
            this.orderGroup.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            ProgressDialogUtil.dismissProgress();
        } else if (!loadingMore) {
            setSearchBarMode(false);
        }


        // A failed extra page shows the network toast. When the data source holds exactly two
        // floors, it removes the one at index 1, which is the load-more floor when the tag photo
        // handler built the list, then re-renders the existing products.
        if (loadingMore && !result.isSuccess()) {
            ToastUtils.getInstance().showImageToast(this, this.getString(R.string.net_error_toast), null, 0);
            JSONArray dataSource = pageInfo.getDataSource();
            if (dataSource != null && dataSource.length() == 2) {
                dataSource.remove(1);
            }

            showPageInfo(pageInfo);
        }
    }

    /**
     * Handles the tag photo response for the ids requested by the query handler. It attaches photo
     * paths to matching products, rebuilds every product in productList as a card and renders them
     * into pageInfo. Because the whole accumulated list is rebuilt, each load-more replaces the
     * data source with all pages so far instead of adding floors.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(TagPhotoEntity result) {
        if (this.isFinishing()) {
            LogMaker.companion.logFatal("UIKitSearchResultActivity", "got activity is finishing");
        } else {
            List<TagPhoto> photoList = result.getPhotoList();
            if (!BaseUtils.isListEmpty(photoList)) {
                for (TagPhoto photo : photoList) {
                    for (int i = 0; i < this.productList.size(); i++) {
                        ProductModelInfo product = productList.get(i);
                        // Matching compares the product id as a string with the photo id, and
                        // every product with that id receives the photo path.
                        if (String.valueOf(product.getProductId()).equals(photo.getId())) {
                            product.setTagPhoto(PathUtils.getImageRealPath(photo.getPath(), "", photo.getName()));
                            productList.set(i, product);
                        }
                    }
                }
            }

            // Only result type 1 is turned into cards; queryResult must already be set by an
            // accepted query response.
            if (queryResult.getResultType() == 1) {
                List<BaseUIData> products = new ArrayList();
                if (productList != null) {
                    for (int i = 0; i < productList.size(); i++) {
                        ProductData productData = new ProductData();
                        ProductModelInfo productInfo = productList.get(i);
                        productData.setPrdId(productInfo.getProductId() + "");
                        productData.setPrdName(productInfo.getName());
                        productData.setPhotoPath(productInfo.getPhotoPath());
                        productData.setPhotoName(productInfo.getPhotoName());
                        // The promotional price wins only when it is strictly above zero. Price
                        // 100 with promo 80 gives current 80 and origin 100, while promo 0 gives
                        // current 100 and no origin price.
                        if (productInfo.getPromoPrice().compareTo(new BigDecimal(0)) == 1) {
                            productData.setCurrentPrice(productInfo.getPromoPrice());
                            productData.setOriginPrice(productInfo.getPrice());
                        } else {
                            productData.setCurrentPrice(productInfo.getPrice());
                        }
                        productData.setPriceMode(productInfo.getPriceMode());
                        productData.setButtonMode(productInfo.getButtonMode());
                        productData.setSkuCode(productInfo.getSkucode());
                        // The more-options tag shows only for products with two or more SKUs.
                        productData.setShowMoreTag(productInfo.getSkuCount() > 1);
                        productData.setGoodReviewRate(productInfo.getGoodRate());
                        productData.setReviewCount(new BigDecimal(productInfo.getRateCount()));
                        productData.setPrdPromotion(productInfo.getPromotionInfo());
                        productData.setType("productHView");
                        productData.setShowPromotion(true);
                        products.add(productData);
                    }
                }

                // More pages are assumed while pageNum * 10 is below totalCount. Page 2 of 25
                // gives 20 < 25, so loading continues; page 3 gives 30, so the list is marked
                // complete.
                int count = pageNum * 10;
                if (count < totalCount) {
                    pageInfo.setLoadMore(true);
                    pageInfo.setLoadComplete(false);
                } else {
                    pageInfo.setLoadMore(false);
                    pageInfo.setLoadComplete(true);
                }

                UIKitDataManager.getInstance();
                PageInfo panePageInfo = pageInfo;
                // The single-column layout name is remapped for 8- and 12-column grids; any other
                // grid keeps it.
                int columnNum = UIUtils.gridType(AppContext.context);
                List<FloorInfo> floorsInfo = new ArrayList();
                String productLayoutType = "OneColumnLayout";
                if (columnNum == 8) {
                    productLayoutType = UIKitDataManager.mapLayoutForGrid8(productLayoutType);
                } else if (columnNum == 12) {
                    productLayoutType = UIKitDataManager.mapLayoutForGrid12(productLayoutType);
                }

                // first product floors
                FloorInfo produtctFloor = new FloorInfo();
                // The data source is replaced only when there are products; with none, pageInfo
                // keeps its previous floors. When more pages remain, a second floor holding a
                // single moreDataView item follows the products.
                if (!BaseUtils.isListEmpty(products)) {
                    produtctFloor.setItems(products);
                    produtctFloor.setType(productLayoutType);
                    ((List) floorsInfo).add(produtctFloor);
                    if (!panePageInfo.isLoadComplete()) {
                        panePageInfo.setLoadMore(true);
                        FloorInfo moreFloor = new FloorInfo();
                        moreFloor.setType("OneColumnLayout");
                        BaseUIData moreDataViewBaseUIData = new BaseUIData();
                        moreDataViewBaseUIData.setType("moreDataView");
                        List<BaseUIData> moreList = new ArrayList();
                        moreList.add(moreDataViewBaseUIData);
                        moreFloor.setItems(moreList);
                        ((List) floorsInfo).add(moreFloor);
                    }

                    // Floors are serialized through Gson and parsed into the JSONArray that the
                    // engine consumes; a parse failure is only logged and leaves the old data
                    // source in place.
                    try {
                        panePageInfo.setDataSource(new JSONArray(SafeGsonUtils.toJson(floorsInfo)));
                    } catch (JSONException e) {
                        LogMaker.getInstance().logError("UIKitDataManager", "switchSearchResultData JSONException");
                    }
                }

                // Rendering goes through showPageInfo, which re-applies the grid column switch
                // when grid mode is on.
                showPageInfo(pageInfo);
            }

            // The progress dialog is dismissed after rendering, and is left alone when the
            // activity is finishing.
            ProgressDialogUtil.dismissProgress();
        }

    }
}
