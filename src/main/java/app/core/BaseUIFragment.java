/*
 * Loads a page layout by its numeric page id through UIKitDataManager and renders the returned
 * JSON data source with a Tangram engine inside a RecyclerView. onCreate builds the engine, and
 * onCreateView binds the views, so both must run before loadPage. A load result flows from
 * onSuccess to onPageInfoLoaded, then bindPageInfo, then showData. A failure goes to onFailure,
 * which falls back to the copy that a successful load saved in the country-site shared store when
 * cacheEnabled is set. A scroll listener refreshes the engine at the top and asks for the next
 * page at the bottom. The progress bar, content and error view are switched by showLoading,
 * showContent and showError.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.kit.common.view.CommonTitleView;
import com.dorbebex.global.home.view.DullSwipeRefreshLayout;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.utils.Immersion.ImmersionHeightView;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.tmall.wireless.tangram.support.CardSupport;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.tmall.wireless.vaf.framework.VafContext;
import com.jallevio.uikit.R;
import com.jallevio.uikit.utils.ErrorHandler;
import com.jallevio.uikit.view.CategoryFooterView;
import com.jallevio.uikit.view.CategoryHeaderView;
import com.jallevio.uikit.view.ContentHView;
import com.jallevio.uikit.view.ContentView;
import com.jallevio.uikit.view.CouponCardView;
import com.jallevio.uikit.view.CouponPrdView;
import com.jallevio.uikit.view.CouponsView;
import com.jallevio.uikit.view.CustomBannerView;
import com.jallevio.uikit.view.EmptyView;
import com.jallevio.uikit.view.GridIconView;
import com.jallevio.uikit.view.MoreDataView;
import com.jallevio.uikit.view.PicAndDoubleTextView;
import com.jallevio.uikit.view.PicAndTextView;
import com.jallevio.uikit.view.PicView;
import com.jallevio.uikit.view.PrdSimpleView;
import com.jallevio.uikit.view.ProductHView;
import com.jallevio.uikit.view.ProductView;
import com.jallevio.uikit.view.StaggeredContentView;
import com.jallevio.uikit.view.SubscribeView;
import com.jallevio.uikit.view.ThreeProductView;

import org.json.JSONArray;

/**
 * Subclasses supply the two configure hooks, and callers must set pageId (and optionally
 * sourceName) before loadPage.
 */
public abstract class BaseUIFragment extends BaseViewPagerFragment implements LoadResultCallback, Refreshable {
    protected ErrorHandler errorHandler;
    protected DullSwipeRefreshLayout refreshLayout;
    protected RecyclerView.OnScrollListener scrollListener;
    protected RecyclerView recyclerView;
    /**
     * Set to true when the last bind received a page and false when it fell back to the error
     * state.
     */
    protected boolean hasPageInfo;
    public String sourceName;
    protected PageInfo pageInfo;
    /**
     * Copied from PageInfo.isLoadMore on each bind; the scroll listener requests the next page
     * only while this is true.
     */
    public boolean canLoadMore;
    /**
     * When true, each successful page is saved under "pageInfo" plus pageId, and failed or empty
     * loads fall back to that saved copy.
     */
    public boolean cacheEnabled;
    public TangramEngine engine;
    protected View exceptionLayout;
    public String pageId;
    protected ImmersionHeightView titleContainer;
    protected TangramBuilder.InnerBuilder builder;
    protected CommonTitleView titleView;
    private View progressBar;
    /**
     * Makes only the first loadPage after view creation show the full-screen spinner; later
     * reloads keep the current content visible.
     */
    private boolean firstLoad = true;
    // Set by a pull-to-refresh or retry; makes the next data binding re-run the scroll checks.
    private boolean refreshRequested = false;

    /**
     * Called in onCreate after every built-in card and cell is registered and before the engine is
     * built, so subclass registrations are included in the engine.
     */
    protected abstract void configureBuilder(TangramBuilder.InnerBuilder innerBuilder);

    /**
     * Called once the engine and its default services exist, before auto load-more, the template,
     * click support and card supports are set up.
     */
    protected abstract void configureEngine(TangramEngine tangramEngine);

    public final String getPageId() {
        return this.pageId;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is treated as a PageInfo and passed on to the same path used by any other
        // load.
        onPageInfoLoaded((PageInfo) result);
    }

    public final void scrollToTop() {
        RecyclerView view = this.recyclerView;
        if (view != null) {
            // Does nothing before onCreateView has assigned recyclerView; otherwise it
            // smooth-scrolls to position 0.
            view.getLayoutManager().smoothScrollToPosition(this.recyclerView, new RecyclerView.State(), 0);
        }
    }

    public final void loadPage() {
        // A null or empty pageId makes this a no-op, so nothing is requested and no spinner
        // appears.
        if (TextUtils.isEmpty(this.pageId)) {
            return;
        }
        PageInfo info = this.pageInfo;
        // Refreshes canLoadMore from the previously bound page before the new request goes out.
        if (info != null) {
            this.canLoadMore = info.isLoadMore();
        }
        try {
            // Integer.parseInt throws for a non-numeric pageId such as "home"; the exception is
            // caught below, so the spinner is not shown and firstLoad stays true.
            UIKitDataManager.getInstance().loadPageInfo(Integer.parseInt(this.pageId), this.sourceName, this);
            if (this.firstLoad) {
                showLoading();
            }
            this.firstLoad = false;
        } catch (RuntimeException unused) {
            LogMaker.getInstance().logError("BaseUIFragment", "RuntimeException");
        } catch (Exception unused2) {
            LogMaker.getInstance().logError("BaseUIFragment", "Exception");
        }
    }

    public final void loadNextPage() {
        PageInfo info = this.pageInfo;
        // No next-page request is made until a first page has been bound, and none is made once
        // that page reports it is complete.
        if (info != null && !info.isLoadComplete()) {
            UIKitDataManager.getInstance().loadMorePage(this.pageInfo, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard and clears focus from the title view whenever the fragment stops
        // being in the foreground.
        CommonUtils.hiddenSoft(getActivity());
        View view = this.titleView;
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * The three state methods each show exactly one of the progress bar, the refresh layout and
     * the error view. They need the views from onCreateView.
     */
    protected void showLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.refreshLayout.setVisibility(View.GONE);
        this.errorHandler.hideView();
    }

    protected void showContent() {
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.errorHandler.hideView();
        this.progressBar.setVisibility(View.GONE);
    }

    protected void showError() {
        this.refreshLayout.setVisibility(View.GONE);
        this.errorHandler.showView();
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns null when caching is off, when nothing is stored for this pageId, or when parsing
     * fails, and otherwise returns the page with its data source restored.
     */
    protected final PageInfo loadPageInfoFromCache() {
        PageInfo pageInfo = null;
        if (this.cacheEnabled) {
            String pageJson = CountrySiteSharedManager.getCountrySiteInstance().getString("pageInfo" + this.pageId, "");
            String dataSourceJson = CountrySiteSharedManager.getCountrySiteInstance().getString("pageInfo" + this.pageId + "_dataSource", "");
            if (!TextUtils.isEmpty(pageJson)) {
                try {
                    PageInfo parsedPage;
                    try {
                        new SafeGsonUtils();
                        parsedPage = (PageInfo) SafeGsonUtils.fromJson(pageJson, PageInfo.class);
                    } catch (RuntimeException unused) {
                        LogMaker.getInstance().logError("BaseUIFragment", "loadPageInfoFromCache RuntimeException");
                        return pageInfo;
                    }
                    try {
                        // The data-source string may be empty or may not be a JSON array. In that
                        // case new JSONArray throws JSONException, a checked exception that skips
                        // the RuntimeException handler and reaches the outer catch, so null is
                        // returned.
                        parsedPage.setDataSource(new JSONArray(dataSourceJson));
                        return parsedPage;
                    } catch (RuntimeException unused2) {
                        pageInfo = parsedPage;
                        LogMaker.getInstance().logError("BaseUIFragment", "loadPageInfoFromCache RuntimeException");
                        return pageInfo;
                    }
                } catch (Exception unused3) {
                    LogMaker.getInstance().logError("BaseUIFragment", "loadPageInfoFromCache error");
                    return pageInfo;
                }
            }
        }
        return pageInfo;
    }

    /**
     * Does nothing once the activity is no longer alive. A null page switches to the error state
     * instead of clearing the current content.
     */
    protected void bindPageInfo(PageInfo info) {
        if (!isActivityAlive()) {
            return;
        }
        if (info != null) {
            this.pageInfo = info;
            this.canLoadMore = this.pageInfo.isLoadMore();
            this.hasPageInfo = true;
            showData(this.pageInfo.getDataSource());
            return;
        }
        this.hasPageInfo = false;
        showError();
    }

    /**
     * Always stops the pull-to-refresh spinner first. A null data source shows the error view, and
     * any other value replaces the engine's data.
     */
    public void showData(JSONArray dataSource) {
        if (this.refreshLayout.isRefreshing()) {
            this.refreshLayout.setRefreshing(false);
        }
        if (dataSource != null) {
            showContent();
            this.engine.setData(dataSource);
        } else {
            showError();
        }
        if (this.refreshRequested) {
            // Once refreshRequested is set, the scroll checks are replayed 100 ms later with a
            // zero scroll. The top-refresh and load-more conditions are then tested against the
            // layout that follows setData, even if the user does not scroll.
            this.recyclerView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Skips the replay if the fragment was detached during the delay or the
                    // listener has not been created.
                    if (!BaseUIFragment.this.isDetached() && BaseUIFragment.this.scrollListener != null) {
                        BaseUIFragment.this.scrollListener.onScrolled(BaseUIFragment.this.recyclerView, 0, 0);
                    }
                }
            }, 100L);
            // Cleared at once so only the data binding right after a refresh or retry replays the
            // scroll checks.
            this.refreshRequested = false;
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        try {
            if (isActivityAlive()) {
                if (this.refreshLayout.isRefreshing()) {
                    this.refreshLayout.setRefreshing(false);
                }
                PageInfo cachedPage = loadPageInfoFromCache();
                if (cachedPage != null) {
                    bindPageInfo(cachedPage);
                    return;
                }
                this.hasPageInfo = false;
                showError();
            }
        } catch (RuntimeException unused) {
            LogMaker.getInstance().logInfo("BaseUIFragment", "onFail RuntimeException");
        } catch (Exception unused2) {
            LogMaker.getInstance().logInfo("BaseUIFragment", "onFail Exception");
        }
    }

    /**
     * With caching on, a non-null page is saved before it is bound. A null page is replaced by the
     * cached copy, which may itself be null and then leads to the error state.
     */
    public void onPageInfoLoaded(PageInfo pageInfo) {
        try {
            if (isActivityAlive()) {
                if (pageInfo != null) {
                    if (this.cacheEnabled) {
                        // The data source is cached separately from the rest of the page info.
                        JSONArray dataSource = pageInfo.getDataSource();
                        // The data source is cleared while Gson serializes the rest of the page,
                        // then restored, because bindPageInfo reads it from the same object. For
                        // pageId "12" the keys are "pageInfo12" and "pageInfo12_dataSource".
                        pageInfo.setDataSource((JSONArray) null);
                        CountrySiteSharedManager.getCountrySiteInstance().saveString("pageInfo" + this.pageId, new SafeGsonUtils().toJson(pageInfo, PageInfo.class));
                        // A null data source is stored as an empty string, which
                        // loadPageInfoFromCache later cannot parse, so that cached page is never
                        // returned.
                        CountrySiteSharedManager.getCountrySiteInstance().saveString("pageInfo" + this.pageId + "_dataSource", dataSource != null ? dataSource.toString() : "");
                        pageInfo.setDataSource(dataSource);
                    }
                } else {
                    pageInfo = loadPageInfoFromCache();
                }
                bindPageInfo(pageInfo);
            }
        } catch (Exception unused) {
            LogMaker.getInstance().logInfo("BaseUIFragment", "onSuccess Exception");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Maps card type names to layout classes and cell type names to view classes; these are
        // the type strings the engine matches in the page's data source.
        this.builder = TangramBuilder.newInnerBuilder(getContext());
        this.builder.registerCard("OneColumnLayout", TypeOneTask.class);
        this.builder.registerCard("TwoColumnLayout", TwoColumnLayoutHelper.class);
        this.builder.registerCard("ThreeColumnLayout", TypeThreeRequest.class);
        this.builder.registerCard("FourColumnLayout", FourColumnCard.class);
        this.builder.registerCard("FiveColumnLayout", FiveColumnCard.class);
        this.builder.registerCard("SixColumnLayout", SixColumnCard.class);
        this.builder.registerCard("SevenColumnLayout", SevenColumnCard.class);
        this.builder.registerCard("EightColumnLayout", EightColumnCard.class);
        this.builder.registerCard("NineColumnLayout", TypeNineTask.class);
        this.builder.registerCard("TenColumnLayout", TenColumnCard.class);
        this.builder.registerCard("TwelveColumnLayout", FixedPoolConfig.class);
        this.builder.registerCard("FifteenColumnLayout", FifteenColumnCard.class);
        this.builder.registerCard("BannerLayout", BannerLayout.class);
        this.builder.registerCard("ScrollLayout", ScrollLayoutCard.class);
        this.builder.registerCard("StaggeredLayout", StaggeredCard.class);
        this.builder.registerCard("OnePlusNLayout", OnePlusNLayoutCard.class);
        this.builder.registerCell("picView", BaseCell.class, PicView.class);
        this.builder.registerCell("productHView", BaseCell.class, ProductHView.class);
        this.builder.registerCell("threeProductView", BaseCell.class, ThreeProductView.class);
        this.builder.registerCell("productView", BaseCell.class, ProductView.class);
        this.builder.registerCell("prdSimpleView", BaseCell.class, PrdSimpleView.class);
        this.builder.registerCell("picAndTextView", BaseCell.class, PicAndTextView.class);
        this.builder.registerCell("commonTitleView", BaseCell.class, CommonTitleView.class);
        this.builder.registerCell("contentView", BaseCell.class, ContentView.class);
        this.builder.registerCell("contentHView", BaseCell.class, ContentHView.class);
        this.builder.registerCell("StaggeredContentView", BaseCell.class, StaggeredContentView.class);
        this.builder.registerCell("CategoryHeaderView", BaseCell.class, CategoryHeaderView.class);
        this.builder.registerCell("CategoryFooterView", BaseCell.class, CategoryFooterView.class);
        this.builder.registerCell("EmptyView", BaseCell.class, EmptyView.class);
        this.builder.registerCell("moreDataView", BaseCell.class, MoreDataView.class);
        this.builder.registerCell("subscription", BaseCell.class, SubscribeView.class);
        this.builder.registerCell("icon_text_list", BaseCell.class, PicAndDoubleTextView.class);
        this.builder.registerCell("gridIconView", BaseCell.class, GridIconView.class);
        this.builder.registerCell("coupon_card_view", BaseCell.class, CouponCardView.class);
        this.builder.registerCell("coupon_item_view", BaseCell.class, CouponsView.class);
        this.builder.registerCell("coupon_prd_item_view", BaseCell.class, CouponPrdView.class);
        // Both the numeric key -2 and "container-banner" map to CustomBannerView.
        this.builder.registerCell(-2, CustomBannerView.class);
        this.builder.registerCell("container-banner", CustomBannerView.class);
        // The subclass hook runs here, after the defaults, so a subclass can add or replace
        // registrations before build.
        configureBuilder(this.builder);
        this.engine = this.builder.build();
        // Registers shared services that cards and cells look up from the engine, such as the
        // load-more callback served by UIKitDataManager.
        this.engine.register(CardLoadMoreCallback.class, UIKitDataManager.getInstance());
        this.engine.register(ResourceLoader.class, LoginRouter.getInstance());
        this.engine.register(DataLoader.class, CouponRequester.getInstance());
        configureEngine(this.engine);
        this.engine.enableAutoLoadMore(true);
        this.engine.setVirtualViewTemplate(TangramTemplates.VIRTUAL_VIEW);
        this.engine.addSimpleClickSupport(new TangramClickSupport());
        this.engine.register(CardSupport.class, new CardBackgroundSupport());
        this.engine.register(CardLoadSupport.class, new CardLoadSupport());
        // Routes virtual-view image loading through Glide; getService must find the VafContext
        // that the built engine already provides.
        this.engine.getService(VafContext.class).setImageLoaderAdapter(new GlideImageLoader(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, wires the scroll, refresh and retry listeners to the engine built
        // in onCreate, and resets the load flags for the new view.
        View rootView = inflater.inflate(R.layout.base_ui_fragment, container, false);
        this.titleView = (CommonTitleView) rootView.findViewById(R.id.uikit_fragment_title);
        this.titleContainer = (ImmersionHeightView) rootView.findViewById(R.id.uikit_fragment_title_container);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.uikit_fragment_recycler_view);
        // Keeps up to 50 off-screen item views ready to reattach without rebinding.
        this.recyclerView.setItemViewCacheSize(50);
        this.progressBar = rootView.findViewById(R.id.uikit_progress_bar);
        // Hands the RecyclerView to the engine, which then supplies its layout manager and
        // adapter.
        this.engine.bindView(this.recyclerView);
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                BaseUIFragment.this.engine.onScrolled();
                // The listener assumes the engine's layout manager is a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A fully visible first item means the list is at the top, so the engine is
                // refreshed there.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    BaseUIFragment.this.engine.refresh(false);
                }
                // Example: with 20 items, a last visible position of 19 triggers loadNextPage,
                // provided canLoadMore is true.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && BaseUIFragment.this.canLoadMore) {
                    BaseUIFragment.this.loadNextPage();
                }
            }
        };
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.refreshLayout = (DullSwipeRefreshLayout) rootView.findViewById(R.id.uikit_fragment_refresh_layout);
        this.refreshLayout.setColorSchemeResources(R.color.q_and_a_btn);
        // A pull-to-refresh marks the next binding to replay the scroll checks and then reloads
        // the first page.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                BaseUIFragment.this.refreshRequested = true;
                BaseUIFragment.this.loadPage();
            }
        });
        this.exceptionLayout = rootView.findViewById(R.id.uikit_fragment_exception_layout);
        // The retry action in the error view behaves the same as a pull-to-refresh.
        this.errorHandler = new ErrorHandler(getContext(), this.exceptionLayout, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseUIFragment.this.refreshRequested = true;
                BaseUIFragment.this.loadPage();
            }
        });
        // Reset so a recreated view shows the spinner again on its first load.
        this.firstLoad = true;
        this.refreshRequested = false;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the engine from the RecyclerView before the view hierarchy is torn down.
        this.engine.unbindView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The engine lives from onCreate to onDetach and is destroyed here; a new one is built by
        // the next onCreate.
        if (this.engine != null) {
            this.engine.destroy();
        }
    }
}
