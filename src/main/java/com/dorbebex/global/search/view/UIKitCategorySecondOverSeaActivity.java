/*
 * Shows one category's product list as a Tangram page with sort tabs, fetching pages from
 * UIKitDataManager and appending more as the user scrolls. onCreate reads pageId, dataId and
 * categoryName from the intent, reuses the shared PageInfo or builds a one-card product page, then
 * calls loadData for page 1. loadData and loadMore request the data source with sortBy, sortType
 * and a page number, turn the response into floors, serialize them into pageInfo's data source and
 * pass it to showPageInfo, which renders it and logs analytics. The field items holds every
 * product fetched since the last loadData, and loadGeneration lets loadMore drop responses that
 * started before a newer first-page load.
 */
package com.dorbebex.global.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.DapReportManager;
import com.android.kit.common.view.CommonTitleView;
import com.android.vmalldata.bean.report.GAProduct;
import com.android.vmalldata.bean.report.GAProductItems;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.BaseUIData;
import com.android.vmalldata.bean.uikit.CardAttr;
import com.android.vmalldata.bean.uikit.CardInfo;
import com.android.vmalldata.bean.uikit.CommonTitleViewData;
import com.android.vmalldata.bean.uikit.DataSourceInfo;
import com.android.vmalldata.bean.uikit.FloorInfo;
import com.android.vmalldata.bean.uikit.LayoutInfo;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.bean.uikit.TemplateInfo;
import com.android.vmalldata.firebase.entities.ProductItem;
import com.android.vmalldata.firebase.utils.ReportUtils;
import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.jallevio.uikit.BaseUIActivity;
import com.jallevio.uikit.TangramScrollListener;
import com.jallevio.uikit.utils.ErrorHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.EcommerceTracker;
import app.core.IoScheduler;
import app.core.LogMaker;
import app.core.MainScheduler;
import app.core.SimpleObserver;
import app.core.TangramClickSupport;
import app.core.UIKitDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级分类列表
 */
@Route(path = "/page/categorysubpage")
public class UIKitCategorySecondOverSeaActivity extends BaseUIActivity implements View.OnClickListener, CommonTitleView.CategoryToggleListener {

    /**
     * 最上面的title
     */
    protected CommonTitleView titleView;

    /**
     * Sort tab containers; updateSortViews only ever makes them visible, one per token of the
     * template's order rule.
     */
    private View popularityGroup, timeGroup, remarkGroup, priceGroup, categoryOrderGroup;
    private CustomFontTextView popularityTitle, latestTitle, remarkTitle;
    private CustomFontTextView priceTitle;
    private ImageView priceIcon;
    /**
     * Either "", "asc" or "desc"; only the price tab sets a non-empty value.
     */
    private String sortType = "";
    /**
     * Sent as the sortBy request extra and compared in updateSortViews to pick the highlighted
     * tab: "sale", "time", "remark" or "price".
     */
    private String sortBy = "sale";
    /**
     * Passed to pageInfo.setSortType: 0 sale, 1 time, 2 remark, 3 price ascending, 4 price
     * descending.
     */
    private int sortIndex = 0;
    /**
     * True while a next-page request is in flight, so repeated scroll events send only one request
     * at a time.
     */
    private boolean loading;
    /**
     * The single data-source code used by every request and by the default card built in onCreate.
     */
    private String dataId;
    private String categoryName;
    /**
     * Set by onToggle; when true, showPageInfo calls switchProductColumn on every page it shows so
     * appended pages keep the toggled layout.
     */
    private boolean fromCache = false;
    /**
     * Serializes the FloorInfo list into JSON before it is parsed back into the JSONArray data
     * source.
     */
    private SafeGsonUtils gsonUtils = new SafeGsonUtils();
    // Increases on every first-page load so that older next-page responses can be told apart.
    private int loadGeneration;

    // 数据源
    private List<BaseUIData> items = new ArrayList<>();

    /**
     * Besides the null case, every call sends the page-load report first, because showPageInfo
     * does that before any check.
     */
    @Override
    public final void onSuccess(PageInfo pageInfo) {
        // A null page is passed on and shown as the error view.
        showPageInfo(pageInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_activity_second_categoryt);
        titleView = findViewById(R.id.uikit_sencond_category_title);
        recyclerView = findViewById(R.id.uikit_sencond_category_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires on every scroll event while the last item is fully visible; hasLoaded
                // stays false until showPageInfo has shown a page, and loadMore's own guards
                // absorb repeated triggers.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && hasLoaded) {
                    loadMore();// 更多产品逻辑
                }
            }
        });
        engine.bindView(recyclerView);
        recyclerView.addOnScrollListener(new TangramScrollListener(this));
        popularityGroup = findViewById(R.id.popularity_sort_group);
        timeGroup = findViewById(R.id.time_sort_group);
        remarkGroup = findViewById(R.id.remark_sort_group);
        priceGroup = findViewById(R.id.price_sort_group);
        categoryOrderGroup = findViewById(R.id.category_order_group);
        popularityTitle = findViewById(R.id.uikit_popularity_title);
        popularityTitle.setOnClickListener(this);

        latestTitle = findViewById(R.id.uikit_latest_title);
        latestTitle.setOnClickListener(this);

        remarkTitle = findViewById(R.id.uikit_remark_title);
        remarkTitle.setOnClickListener(this);

        findViewById(R.id.uikit_price_layout).setOnClickListener(this);
        priceTitle = findViewById(R.id.uikit_price_title);
        priceIcon = findViewById(R.id.uikit_price_icon);


        View view = findViewById(R.id.uikit_exception_layout);
        errorHandler = new ErrorHandler(this, view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        ImmersionUtil.setStatusBarWithDarkMode(this);
        Intent intent = new SafeIntentEx(getIntent());
        try {
            // A missing extra makes parseInt throw as well, so both missing and non-numeric values
            // fall back to 4.
            pageId = Integer.parseInt(intent.getStringExtra("pageId"));
        } catch (Exception e) {
            pageId = 4;
        }
        pageKey = "second_category";
        dataId = intent.getStringExtra("dataId");
        String categoryNameStr = intent.getStringExtra("categoryName");
        try {
            // Decodes URL escapes, for example "Phones%20%26%20Tablets" becomes "Phones & Tablets"
            // and '+' becomes a space; if decoding throws, categoryName keeps its previous value,
            // null on a fresh activity.
            categoryName = TextUtils.isEmpty(categoryNameStr) ? "" : URLDecoder.decode(categoryNameStr, "utf-8");
        } catch (UnsupportedEncodingException exception) {
            LogMaker.getInstance().logError("UIKitCategorySecondOverSeaActivity", "UnsupportedEncodingException");
        } catch (IllegalArgumentException exception) {
            LogMaker.getInstance().logError("UIKitCategorySecondOverSeaActivity", "IllegalArgumentException");
        }
        // Reuses the PageInfo held by UIKitDataManager when one is set; otherwise a one-card
        // product page bound to dataId is built, with a page size of 10 matching the fixed "10"
        // that loadMore requests.
        pageInfo = UIKitDataManager.getInstance().pageInfo;
        if (pageInfo == null) {
            pageInfo = new PageInfo();
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardType("prod");
            List<DataSourceInfo> dataSourceList = new ArrayList<>();
            DataSourceInfo dataSourceInfo = new DataSourceInfo();
            dataSourceInfo.setDataSourceCode(dataId);
            dataSourceInfo.setDataSourceType("prod");
            dataSourceList.add(dataSourceInfo);
            cardInfo.setDataSourceList(dataSourceList);
            LayoutInfo layoutInfo = new LayoutInfo();
            layoutInfo.setMore(4);
            layoutInfo.setPageSize(10);
            layoutInfo.setLayoutType("OneColumnLayout");
            CardAttr attr = new CardAttr();
            attr.setMutiTagTagShow(true);
            attr.setOriginPriceShow(true);
            attr.setOutOfStockTagShow(true);
            attr.setProdTagShow(true);
            attr.setPromotionShow(true);
            attr.setPromotionTagShow(true);
            attr.setCommentCountShow(true);
            cardInfo.setAttribute(attr);

            cardInfo.setLayoutInfo(layoutInfo);
            List<CardInfo> cards = new ArrayList<>();
            cards.add(cardInfo);
            pageInfo.setCards(cards);
        }
        // These three settings apply to both the shared and the newly built PageInfo;
        // setLoadMore(true) is what later lets showPageInfo set hasLoaded.
        pageInfo.setRelatedPageType(pageKey);
        pageInfo.setPageSize(10);
        pageInfo.setLoadMore(true);

        updateSortViews();
        CommonTitleViewData commonTitleViewData = new CommonTitleViewData();
        commonTitleViewData.setKey_text_title(categoryName);
        commonTitleViewData.setKey_layout_type("5");
        commonTitleViewData.setRelatedPageId(getPageId());
        commonTitleViewData.setRelatedPageType(getPageKey());
        titleView.setVisibility(View.VISIBLE);
        titleView.bindData(commonTitleViewData);
        titleView.listener = this;
        loadData();
    }

    @Override
    public void loadData() {
        // Clearing items and bumping loadGeneration together start a fresh list, and any next-page
        // response still in flight is ignored when it arrives.
        items.clear();
        loadGeneration++;
        // Reset here because a stale loadMore returns before clearing its own flag; without this,
        // loading could stay true and block paging.
        loading = false;
        // Page 1 is requested here; loadMore then asks for currentPageIndex + 1 and advances the
        // index only after a non-empty result.
        pageInfo.setCurrentPageIndex(1);
        pageInfo.setLoadComplete(false);
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("sortBy", sortBy);
        extras.put("sortType", sortType);
        extras.put("pageNumber", String.valueOf(pageInfo.getCurrentPageIndex()));
        extras.put("pageSize", String.valueOf(pageInfo.getPageSize()));
        List<String> dataSourceCodes = new ArrayList<>();
        dataSourceCodes.add(dataId);
        UIKitDataManager.getInstance().fetchDataSources(dataSourceCodes, extras)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(new SimpleObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject value) {
                        List<Object> datas = new ArrayList<>();
                        SparseArray<FloorInfo> resultMap = new SparseArray<FloorInfo>();
                        // applyPageData fills resultMap from the response's "dataMap"; the loop
                        // below copies the entries for keys 0 to size-1 into a plain list.
                        UIKitDataManager.getInstance().applyPageData(resultMap, pageInfo, value.optJSONObject("dataMap"), null);
                        for (int i = 0; i < resultMap.size(); i++) {
                            datas.add(resultMap.get(i));
                        }
                        try {
                            if (datas.size() > 0) {
                                // Seeds items with the first page so loadMore can append to it; a
                                // response with no floors shows the error view instead.
                                items.addAll(((FloorInfo) datas.get(0)).getItems());
                                pageInfo.setDataSource(new JSONArray(gsonUtils.toJson(datas)));
                                showPageInfo(pageInfo);
                                // A new sort or retry replaces the list, so the view returns to
                                // the top.
                                recyclerView.scrollToPosition(0);
                            } else {
                                showErrorView();
                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showErrorView();
                    }
                });
    }

    @Override
    public void loadMore() {
        if (pageInfo.isLoadComplete()) {
            return;
        }
        if (loading) {
            return;
        }

        loading = true;
        // Example: page 2 is requested with generation 1, then the user taps Price; loadData
        // raises the generation to 2, so the late page-2 response is dropped instead of adding
        // old-sort products to the new list.
        final int generation = loadGeneration;
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("sortBy", sortBy);
        extras.put("sortType", sortType);
        extras.put("pageNumber", String.valueOf(pageInfo.getCurrentPageIndex() + 1));
        // Page size is fixed at 10 here rather than read from pageInfo.
        extras.put("pageSize", "10");
        List<String> dataSourceCodes = new ArrayList<>();
        dataSourceCodes.add(dataId);
        UIKitDataManager.getInstance().fetchDataSources(dataSourceCodes, extras)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(new SimpleObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject value) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        loading = false;
                        List<Object> datas = new ArrayList<>();
                        SparseArray<FloorInfo> resultMap = new SparseArray<FloorInfo>();
                        UIKitDataManager.getInstance().applyPageData(resultMap, pageInfo, value.optJSONObject("dataMap"), null);
                        for (int i = 0; i < resultMap.size(); i++) {
                            datas.add(resultMap.get(i));
                        }
                        try {
                            if (datas.size() > 0) {
                                // Example: with 10 products held and a 10-product page returned,
                                // items grows to 20 and replaces the floor's items, so the data
                                // source re-renders all 20 and the page index goes from 1 to 2.
                                items.addAll(((FloorInfo) datas.get(0)).getItems());
                                ((FloorInfo) datas.get(0)).setItems(items);
                                pageInfo.setDataSource(new JSONArray(gsonUtils.toJson(datas)));
                                // An empty result leaves the index unchanged, so the next scroll
                                // to the end asks for the same page again.
                                pageInfo.setCurrentPageIndex(pageInfo.getCurrentPageIndex() + 1);
                                showPageInfo(pageInfo);
                            }
                        } catch (RuntimeException e) {
                            LogMaker.getInstance().logError("UIKitCategorySecondOverSeaActivity", "RuntimeException");
                        } catch (Exception e) {
                            LogMaker.getInstance().logError("UIKitCategorySecondOverSeaActivity", "Exception");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A stale failure must not clear loading, since that flag now belongs to
                        // the newer generation's requests.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Clearing the flag lets the next scroll to the end retry the same page.
                        loading = false;
                    }
                });
    }

    @Override
    public void showPageInfo(PageInfo data) {
        // The page-load report is sent on every call, including next pages and empty or null data,
        // and before the destroyed check.
        ReportMoudleBean bean = new ReportMoudleBean();
        bean.setPageId(String.valueOf(pageId));
        bean.setPageType(pageKey);

        //AT事件 pageLoad上报
        DapReportManager.getInstance().reportPageLoad(this, "110000005", bean);
        // Responses arrive asynchronously and can land after the activity is destroyed, so nothing
        // is touched then.
        if (isDestroyed()) {
            return;
        }
        if (data == null) {
            categoryOrderGroup.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            super.showErrorView();
            return;
        } else if (data.getDataSource() == null || data.getDataSource().length() == 0) {
            categoryOrderGroup.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            super.showErrorView();
            return;
        }
        // Keeps the shown data as the current page so onToggle and loadMore work on it.
        pageInfo = data;
        if (pageInfo.isLoadMore()) {
            hasLoaded = true;
        }

        // pageInfo equals data at this point, so the branches differ only in switching the product
        // column before indexes are filled.
        if (fromCache) {
            UIKitDataManager.switchProductColumn(pageInfo, true);
            JSONArray jsonArray = fillItemIndexes(pageInfo.getDataSource());
            handleDataSource(jsonArray);
        } else {
            JSONArray jsonArray = fillItemIndexes(data.getDataSource());
            handleDataSource(jsonArray);
        }

        JSONArray jsonArray = data.getDataSource();
        try {
            // Only the first data-source entry is read; after loadMore it holds every product
            // fetched so far, so each call logs the whole accumulated list.
            GAProductItems gaProductItems = SafeGsonUtils.fromJson(jsonArray.getJSONObject(0).toString(), GAProductItems.class);
            if (gaProductItems != null && !BaseUtils.isListEmpty(gaProductItems.getItems())) {
                // This local list shadows the field items; the field is not changed here.
                ArrayList<ProductItem> items = new ArrayList<>();
                for (int i = 0; i < gaProductItems.getItems().size(); i++) {
                    GAProduct gaProduct = gaProductItems.getItems().get(i);
                    // Positions count from 1, for example the third product gets "3".
                    ProductItem productItem = new ProductItem(gaProduct, categoryName, String.valueOf(i + 1));
                    items.add(productItem);
                }

                EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
                String listName = categoryName;
                Bundle bundle = new Bundle();
                ArrayList<Bundle> bundles = ReportUtils.product2Bundle(items, 1);
                bundle.putParcelableArrayList("items", bundles);
                bundle.putString("item_list", listName);
                tracker.logEvent("view_category_list", bundle);
            }
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError("UIKitCategorySecondOverSeaActivity", "json RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError("UIKitCategorySecondOverSeaActivity", "json Exception");
        }

    }

    /**
     * 添加index和cardName
     */
    private JSONArray fillItemIndexes(JSONArray jsonArray) {
        try {
            // Works on the first data-source entry's "items" array and changes its objects in
            // place, so the returned array is the same instance that was passed in.
            JSONArray items = jsonArray.getJSONObject(0).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = (JSONObject) items.get(i);
                if (item != null) {
                    // Example: a three-product array gets index 1, 2 and 3, each with cardName set
                    // to the category name; on a JSON or null error the array is returned with
                    // whatever was filled before the failure.
                    item.put("index", i + 1);
                    item.put("cardName", categoryName);
                }

            }
        } catch (JSONException e) {
            LogMaker.getInstance().logError("UIKitCategorySecondOverSeaActivity", "json Exception");
        } catch (NullPointerException e) {
            LogMaker.getInstance().logError("UIKitCategorySecondOverSeaActivity", "null Exception");
        }
        return jsonArray;
    }

    @Override
    public void configureEngine(TangramEngine engine) {
        // Registers TangramClickSupport so taps on the rendered cards are handled.
        engine.addSimpleClickSupport(new TangramClickSupport());
    }

    @Override
    public void configureBuilder(TangramBuilder.InnerBuilder builder) {
    }

    @Override
    public void showErrorView() {
        // The sort bar is hidden together with the list so an error page shows no sort tabs.
        categoryOrderGroup.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        super.showErrorView();
    }

    @Override
    public void showContentView() {
        // Makes the sort bar visible on every content show, including one the order rule had
        // hidden.
        categoryOrderGroup.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        super.showContentView();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.uikit_popularity_title) {
            sortBy = "sale";
            sortIndex = 0;
            sortType = "";
        } else if (view.getId() == R.id.uikit_latest_title) {
            sortBy = "time";
            sortIndex = 1;
            sortType = "";
        } else if (view.getId() == R.id.uikit_remark_title) {
            sortBy = "remark";
            sortIndex = 2;
            sortType = "";
        } else if (view.getId() == R.id.uikit_price_layout) {
            sortBy = "price";
            // The price tab cycles: from any other tab or from "desc" it goes to "asc" (index 3),
            // and from "asc" to "desc" (index 4).
            if (sortType.equals("asc")) {
                sortType = "desc";
                sortIndex = 4;
            } else {
                sortType = "asc";
                sortIndex = 3;
            }
        }
        // Every click, even on the tab already selected, stores the index and reloads from page 1
        // with the new sort.
        pageInfo.setSortType(sortIndex);
        updateSortViews();
        loadData();
    }

    private void updateTabStyle(CustomFontTextView tabTitle, boolean selected) {
        // Skips tabs whose view was not found.
        if (tabTitle == null) {
            return;
        }
        int color = getResources().getColor(R.color.font_color_6);
        int brandColor = getResources().getColor(R.color.brand_color);
        if (selected) {
            tabTitle.setTextColor(brandColor);
            tabTitle.setTypeface(this,"fonts/Font_Medium.ttf");
        } else {
            tabTitle.setTextColor(color);
            tabTitle.setTypeface(this,"fonts/Font_Regular.ttf");
        }
    }


    private void updateSortViews() {
        updateTabStyle(popularityTitle, "sale".equals(sortBy));
        updateTabStyle(latestTitle, "time".equals(sortBy));
        updateTabStyle(remarkTitle, "remark".equals(sortBy));
        updateTabStyle(priceTitle, "price".equals(sortBy));
        if ("price".equals(sortBy)) {
            priceIcon.setImageResource(sortType.equals("asc") ? R.drawable.icon_arrow_up_brand : R.drawable.icon_arrow_down_brand);
            // The price arrow drawables are left untinted by a transparent filter; the default
            // arrow is tinted only in dark mode.
            priceIcon.setColorFilter(getResources().getColor(R.color.transparent));
        } else {
            priceIcon.setImageResource(R.drawable.icon_arrow_default);
            if (UIUtils.isDarkMode(getResources().getConfiguration())) {
                priceIcon.setColorFilter(getResources().getColor(R.color.font_color_6));
            }
        }
        TemplateInfo templateInfo = UIKitDataManager.getInstance().templateInfo;
        // Without template info, the sort groups keep the visibility they already have.
        if (templateInfo == null) {
            return;
        }
        String categoryListOrderRule = templateInfo.getCategoryListOrderRule();
        if (TextUtils.isEmpty(categoryListOrderRule)) {
            categoryOrderGroup.setVisibility(View.GONE);
            return;
        }
        // Example: "2#3" shows the popularity and price groups; unknown tokens are ignored, and
        // token order does not reorder the groups.
        String[] orders = categoryListOrderRule.split("#");
        for (int i = 0; i < orders.length; i++) {
            if (orders[i].equals("1")) {
                timeGroup.setVisibility(View.VISIBLE);
            } else if (orders[i].equals("2")) {
                popularityGroup.setVisibility(View.VISIBLE);
            } else if (orders[i].equals("3")) {
                priceGroup.setVisibility(View.VISIBLE);
            } else if (orders[i].equals("4")) {
                remarkGroup.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onToggle(boolean isToggle) {
        // Nothing is rendered yet, so there is nothing to switch.
        if (pageInfo == null) {
            return;
        }
        this.fromCache = isToggle;
        // Re-renders the data already held without a network request; the flag also tells later
        // showPageInfo calls to switch new pages the same way.
        UIKitDataManager.switchProductColumn(pageInfo, this.fromCache);
        JSONArray jsonArray = fillItemIndexes(pageInfo.getDataSource());
        handleDataSource(jsonArray);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the exit uses these transition animations.
        overridePendingTransition(R.anim.finish_activity_in, R.anim.finish_activity_out);
    }
}
