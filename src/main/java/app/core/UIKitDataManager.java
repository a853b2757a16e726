/*
 * Builds the display data for server-configured pages: it loads the bottom-bar template, fetches a
 * page's card list, requests content for each card and turns the replies into an ordered JSON
 * array of floors stored on the PageInfo. loadPageInfo parses each card's configInfo,
 * buildPageRequests turns the cards into API observables (one per paged card, one batched request
 * per other data source type), and applyPageData files each reply's floors into a SparseArray
 * keyed by card index, which onComplete flattens into the page's data source. Two load-more paths
 * then edit that data source in place: loadMorePage pages the whole page, and onResult pages a
 * single card from its footer. Both are guarded by loadingFlags keyed by dataId, and onResult
 * depends on the page and callback that applyPageData registered in pendingLoadMore.
 */
package app.core;

import android.text.TextUtils;
import android.util.SparseArray;

import com.android.kit.common.manager.PageInfoManager;
import com.android.vmalldata.bean.uikit.BaseUIData;
import com.android.vmalldata.bean.uikit.BottomBarInfo;
import com.android.vmalldata.bean.uikit.CardAttr;
import com.android.vmalldata.bean.uikit.CardInfo;
import com.android.vmalldata.bean.uikit.CategoryFooterData;
import com.android.vmalldata.bean.uikit.CategoryHeaderData;
import com.android.vmalldata.bean.uikit.CategoryInfo;
import com.android.vmalldata.bean.uikit.CommonTitleViewData;
import com.android.vmalldata.bean.uikit.ContentViewData;
import com.android.vmalldata.bean.uikit.CouponInfoData;
import com.android.vmalldata.bean.uikit.DataSourceInfo;
import com.android.vmalldata.bean.uikit.FloorFooter;
import com.android.vmalldata.bean.uikit.FloorHeader;
import com.android.vmalldata.bean.uikit.FloorInfo;
import com.android.vmalldata.bean.uikit.GridIconViewData;
import com.android.vmalldata.bean.uikit.LayoutInfo;
import com.android.vmalldata.bean.uikit.MsgModelWithStyle;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.bean.uikit.PageInfoData;
import com.android.vmalldata.bean.uikit.PicAndDoubleTextData;
import com.android.vmalldata.bean.uikit.PicAndTextData;
import com.android.vmalldata.bean.uikit.PicViewData;
import com.android.vmalldata.bean.uikit.ProductData;
import com.android.vmalldata.bean.uikit.SubscribeViewData;
import com.android.vmalldata.bean.uikit.TemplateInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.UIUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.uikit.utils.LayoutUtils;
import com.jallevio.uikit.utils.UIKitUtils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance. It implements CardLoadMoreCallback, so
 * footer load-more requests for a card arrive in onResult with that card's dataId.
 */
public final class UIKitDataManager implements CardLoadMoreCallback
{

    /**
     * Used for the typed list parses that need a TypeToken type: the dataSourceList in
     * loadPageInfo, card items in parseCardItems and load-more items in parseTypedItems.
     */
    private SafeGsonUtils gson;

    /**
     * Keyed by card dataId. applyPageData adds an entry when a card gets an in-card load-more
     * footer (more == 5 with rows still left), and onResult reads it back to find the page and the
     * callback to answer. A later registration for the same dataId overwrites the earlier one.
     */
    private HashMap<String, PageEntry> pendingLoadMore;

    /**
     * Static, but filled by the private constructor, which runs once through InstanceHolder. It
     * maps a componentType string to the Gson list type its items parse into. Several keys share
     * one type; for example productView, productHView, prdSimpleView and threeProductView all
     * parse as List<ProductData>. A componentType that is not a key here, including null, makes
     * buildCardItems and parseTypedItems return null, so that card gets no floor and no load-more
     * items.
     */
    private static HashMap<String, Type> typeMap = new HashMap();
    /**
     * Built once in the constructor from the open-API base URL. Every loader checks it for null
     * first and then either fails the callback or returns an observable that emits nothing.
     */
    public ContentApi apiService;

    /**
     * Private, so the only instance is the one InstanceHolder creates. loadingFlags is created
     * here even though its declaration sits further down the class.
     */
    private UIKitDataManager()
    {
        gson = new SafeGsonUtils();
        pendingLoadMore = new HashMap<String, PageEntry>();
        loadingFlags = new HashMap<String, Boolean>();
        apiService = (ContentApi) ServiceFactory.createService(ContentApi.class, GlobalDomainManager.getInstance().getOpenApiUrl());
        
        // The keys match the values componentTypeOf can return, plus "prdSimpleView", which
        // applyPageData forces for pages of type 3.
        typeMap.put("picView", new TypeToken<List<PicViewData>>() {
        }.getType());
        typeMap.put("commonTitleView", new TypeToken<List<CommonTitleViewData>>() {
        }.getType());
        typeMap.put("productView", new TypeToken<List<ProductData>>() {
        }.getType());
        typeMap.put("productHView", new TypeToken<List<ProductData>>() {
        }.getType());
        typeMap.put("prdSimpleView", new TypeToken<List<ProductData>>() {
        }.getType());
        typeMap.put("threeProductView", new TypeToken<List<ProductData>>() {
        }.getType());
        typeMap.put("picAndTextView", new TypeToken<List<PicAndTextData>>() {
        }.getType());
        typeMap.put("contentView", new TypeToken<List<ContentViewData>>() {
        }.getType());
        typeMap.put("contentHView", new TypeToken<List<ContentViewData>>() {
        }.getType());
        typeMap.put("StaggeredContentView", new TypeToken<List<ContentViewData>>() {
        }.getType());
        typeMap.put("subscription", new TypeToken<List<SubscribeViewData>>() {
        }.getType());
        typeMap.put("icon_text_list", new TypeToken<List<PicAndDoubleTextData>>() {
        }.getType());
        typeMap.put("gridIconView", new TypeToken<List<GridIconViewData>>() {
        }.getType());
        typeMap.put("coupon_card_view", new TypeToken<List<CouponInfoData>>() {
        }.getType());
    }


    /**
     * Reads the template JSON that loadBottomBarInfo stores under "systemTemplate" after a
     * successful request. If parsing throws, the error is logged and null is returned, and callers
     * then treat the template as missing.
     */
    private static TemplateInfo loadTemplateInfoFromCache() {
        String systemTemplateJson = CountrySiteSharedManager.getCountrySiteInstance().getString("systemTemplate", "");
        TemplateInfo templateInfo = null;
        try {
            templateInfo = SafeGsonUtils.fromJson(systemTemplateJson, TemplateInfo.class);
        } catch (Exception e) {
            LogMaker.getInstance().logError("UIKitDataManager", "loadTemplateInfoFromCache ERROR");
        }
        return templateInfo;
    }


    /**
     * Holder idiom: the nested class, and with it the single instance, is initialised by the JVM
     * on the first getInstance call, and class initialisation runs once.
     */
    public static final class InstanceHolder {
        private static UIKitDataManager instance = new UIKitDataManager();
    }

    public static UIKitDataManager getInstance() {
        return InstanceHolder.instance;
    }

    public PageInfo pageInfo;
    public TemplateInfo templateInfo;
    public BottomBarInfo bottomBarInfo;

    /**
     * Requests the template on the IO scheduler and handles the reply on the main scheduler. A
     * non-null reply is cached as JSON and applied; a null reply or a request error falls back to
     * the cached copy. The callback's onFailure is reached only when apiService is null or when an
     * error comes with no usable cache; otherwise applyTemplateInfo answers with onSuccess.
     */
    public final void loadBottomBarInfo(final LoadResultCallback<BottomBarInfo> resultCallback) {
        if (apiService == null) {
            resultCallback.onFailure(-1, "");
            return;
        }
        apiService.getTemplateInfo().subscribeOn(IoScheduler.getScheduler()).observeOn(MainScheduler.getScheduler()).subscribe(new SimpleObserver(resultCallback) {
            @Override
            public final void handleError(Throwable e, LoadResultCallback resultCallback2) {
                // fall back to the cached template when the request fails
                TemplateInfo templateInfo = loadTemplateInfoFromCache();
                if (templateInfo != null) {
                    applyTemplateInfo(templateInfo, resultCallback2);
                    return;
                }
                resultCallback2.onFailure(-1, e.getMessage());
            }

            @Override
            public final void handleSuccess(Object result, LoadResultCallback resultCallback2) {
                TemplateInfo templateInfo = (TemplateInfo) result;
                if (templateInfo != null) {
                    // The cached copy written here is what loadTemplateInfoFromCache returns when
                    // a later request fails or comes back empty.
                    CountrySiteSharedManager.getCountrySiteInstance().saveString("systemTemplate", new SafeGsonUtils().toJson(templateInfo, TemplateInfo.class));
                } else {
                    templateInfo = loadTemplateInfoFromCache();
                }
                applyTemplateInfo(templateInfo, resultCallback2);
            }
        });
    }

    /**
     * Stores the template and derives bottomBarInfo from it. With a non-empty tab list, the tabs
     * are copied into a new ArrayList along with the background colour. In any other case (null
     * template or no tabs) the caller still gets onSuccess, with a BottomBarInfo that has an empty
     * tab list and no background colour, so "no tabs" is reported as success rather than failure.
     */
    private void applyTemplateInfo(TemplateInfo info, LoadResultCallback resultCallback) {
        if (info != null) {
            templateInfo = info;
            bottomBarInfo = new BottomBarInfo();
            bottomBarInfo.setBgColor(info.getBgColor());
            if (!BaseUtils.isListEmpty(info.getTabInfos())) {
                bottomBarInfo.setTabInfos(new ArrayList<>(info.getTabInfos()));
                if (resultCallback != null) {
                    resultCallback.onSuccess(bottomBarInfo);
                }
                return;
            }
        }
        // Reached for a null template or an empty tab list; the fresh object replaces any earlier
        // bottomBarInfo.
        bottomBarInfo = new BottomBarInfo();
        bottomBarInfo.setTabInfos(new ArrayList<>());
        resultCallback.onSuccess(bottomBarInfo);
    }


    /**
     * Loads one page in two stages. The page definition is fetched, and its cards are parsed and
     * turned into content requests in flatMap. The merged replies are then applied on the main
     * scheduler, one onNext per reply, and onComplete orders the collected floors, serialises them
     * into the page's data source and calls onSuccess. relatedType selects the personal-center
     * ordering in onComplete and is copied onto the page and every item.
     */
    public final void loadPageInfo(final int pageId, String relatedType, final LoadResultCallback<PageInfo> callback) {
        if (apiService == null) {
            callback.onFailure(-1, "");
        } else {
            List<Integer> pageIds = new ArrayList<>();
            pageIds.add(Integer.valueOf(pageId));

            final PageState pageState = new PageState();
            final String finalRelatedType = relatedType;
            // flatMap stays on the IO scheduler, so JSON parsing and request building run off the
            // main thread; only the subscriber below runs on the main scheduler.
            apiService.getPageInfoList(pageIds).subscribeOn(IoScheduler.getScheduler()).observeOn(IoScheduler.getScheduler()).flatMap(new DefaultFunction() {
                @Override
                public final Object apply(Object obj) throws Exception {
                    return fetchSources((PageInfoData) obj);
                }

                // Takes the first PageInfo from the reply (only one id is requested), registers it
                // with PageInfoManager under the page id as a string, and keeps it in pageState
                // for the subscriber. Each card's configInfo JSON is parsed three ways: into a
                // LayoutInfo, into a CardAttr, and for its dataSourceList array.
                private Observable<JSONObject> fetchSources(PageInfoData pageInfoData) throws Exception {
                    List<PageInfo> pageInfoList = pageInfoData.getPageInfos();
                    PageInfo pageInfo = pageInfoList.get(0);
                    pageInfo.setRelatedPageType(finalRelatedType);
                    PageInfoManager.getInstance().pageInfos.put(String.valueOf(pageId), pageInfo);
                    pageState.pageInfo = pageInfo;
                    List<CardInfo> allCards = pageInfo.getCards();
                    int index = 0;
                    while (index < allCards.size()) {
                        CardInfo card = allCards.get(index);
                        // Cards with an empty configInfo keep their existing layout and attribute.
                        // buildPageRequests skips a card whose layout is null unless a category
                        // match gives it one.
                        if (!TextUtils.isEmpty(card.getConfigInfo())) {
                            CardAttr cardAttr = null;
                            LayoutInfo layoutInfo = null;
                            try {
                                // On a JsonSyntaxException whichever parse had not finished leaves
                                // its value null, and the null is still stored on the card below,
                                // so later code sees no layout or no attribute for that card.
                                layoutInfo = SafeGsonUtils.fromJson(card.getConfigInfo(), LayoutInfo.class);
                                cardAttr = SafeGsonUtils.fromJson(card.getConfigInfo(), CardAttr.class);
                            } catch (JsonSyntaxException e) {
                                LogMaker.getInstance().logDebug("UIKitDataManager", "JsonSyntaxException");
                            }


                            // org.json parses configInfo again here, independently of Gson. A
                            // JSONException thrown here leaves apply and reaches the subscriber's
                            // onError, which fails the whole page load.
                            JSONArray dataSourceArray = new JSONObject(card.getConfigInfo()).optJSONArray("dataSourceList");
                            if (dataSourceArray != null) {
                                try {
                                    List<DataSourceInfo> dataSourceInfoList = (List) gson.fromJson(dataSourceArray.toString(), new TypeToken<List<DataSourceInfo>>() {
                                    }.getType());
                                    card.setDataSourceList(dataSourceInfoList);
                                } catch (JsonSyntaxException e2) {
                                    LogMaker.getInstance().logDebug("UIKitDataManager", "JsonSyntaxException");
                                }
                            }
                            card.setLayoutInfo(layoutInfo);
                            card.setAttribute(cardAttr);
                        }
                        index++;
                    }
                    // merge emits replies in the order they complete, not in card order;
                    // applyPageData restores card order by keying floors on card index.
                    return Observable.merge(UIKitDataManager.this.buildPageRequests(pageInfo));
                }
            }).observeOn(MainScheduler.getScheduler()).subscribe(new SimpleObserver() {
                // Both belong to this one subscription. floorArray holds one floor per card index,
                // plus the load-more placeholder at index cardSize; floors is the flat, ordered
                // list built in onComplete.
                private List<FloorInfo> floors = new ArrayList<FloorInfo>();
                SparseArray<FloorInfo> floorArray = new SparseArray();

                @Override
                public void onNext(Object obj) {
                    JSONObject res = (JSONObject) obj;
                    UIKitDataManager.this.applyPageData(floorArray, pageState.pageInfo, res.optJSONObject("dataMap"), callback);
                    StringBuilder sb = new StringBuilder();
                    sb.append("onNext res = ");
                    sb.append(res);
                    String msg = sb.toString();
                    if (msg == null) {
                        msg = "";
                    }
                    LogMaker.getInstance().logDebug("BaseUIFragment", msg);
                    super.onNext(res);
                }

                @Override
                public void onComplete() {
                    JSONArray jsonArray;
                    // Runs once after every request has completed; by then floorArray holds the
                    // floors from all replies.
                    super.onComplete();
                    try {
                        if (pageState.pageInfo != null) {
                            int cardSize = pageState.pageInfo.getCards().size();
                            int i;
                            // Personal-center pages keep only floors with groupId "1" and "2":
                            // group 1 floors in card order, then an order-card floor, then group 2
                            // floors. Floors with any other groupId are left out. Example: cards
                            // with groups 1, 2, 1 give floor0, floor2, the order card, then
                            // floor1.
                            if (TextUtils.equals(finalRelatedType, "personal_center")) {
                                // The bound is inclusive on purpose. applyPageData can put a
                                // "moreDataView" floor at the slot after the last card, which
                                // equals cardSize. With 5 cards the floors sit at 0..4 and
                                // the placeholder at 5.
                                for (i = 0; i <= cardSize; i++) {
                                    FloorInfo info = floorArray.get(i);

                                    // A floor is listed as top child, itself, then bottom child.
                                    // Each child is cleared once it has been lifted, so
                                    // serialising the parent does not repeat it inside the floor.
                                    if (info != null && "1".equals(info.getGroupId())) {
                                        if (info.getTopChild() != null) {
                                            floors.add(info.getTopChild());
                                            info.setTopChild((FloorInfo) null);
                                        }

                                        floors.add(info);
                                        if (info.getBottomChild() != null) {
                                            floors.add(info.getBottomChild());
                                            info.setBottomChild((FloorInfo) null);
                                        }
                                    }
                                }


                                if (finalRelatedType.equals("personal_center")) {
                                    FloorInfo orderCardInfo = new FloorInfo();

                                    // The order-card floor has no items; it only carries the
                                    // PageInfo for the view that renders it.
                                    orderCardInfo.setType("order_card_view");
                                    orderCardInfo.setPageInfo(pageState.pageInfo);
                                    floors.add(orderCardInfo);
                                }

                                for (i = 0; i <= cardSize; i++) {
                                    FloorInfo info = floorArray.get(i);

                                    if (info != null && "2".equals(info.getGroupId())) {
                                        if (info.getTopChild() != null) {
                                            floors.add(info.getTopChild());
                                            info.setTopChild((FloorInfo) null);
                                        }

                                        floors.add(info);
                                        if (info.getBottomChild() != null) {
                                            floors.add(info.getBottomChild());
                                            info.setBottomChild((FloorInfo) null);
                                        }
                                    }
                                }
                            } else {
                                // Every other page type lists all floors in card order, followed
                                // by the placeholder slot when one exists, with children lifted
                                // out the same way.
                                for (i = 0; i <= cardSize; i++) {
                                    FloorInfo card = floorArray.get(i);
                                    if (card != null) {
                                        if (card.getTopChild() != null) {
                                            floors.add(card.getTopChild());
                                            card.setTopChild((FloorInfo) null);
                                        }
                                        floors.add(card);
                                        if (card.getBottomChild() != null) {
                                            floors.add(card.getBottomChild());
                                            card.setBottomChild((FloorInfo) null);
                                        }
                                    }
                                }
                            }


                        }

                        // Debug logging only: each item is serialised with its own class so its
                        // fields appear in the log. Nothing here changes the floors.
                        if (floors != null) {
                            for (int i = 0; i < floors.size(); ++i) {
                                FloorInfo floor = floors.get(i);
                                if (floor != null) {
                                    List<BaseUIData> baseUIDataList = floor.getItems();
                                    if (baseUIDataList != null) {
                                        for (int j = 0; j < baseUIDataList.size(); ++j) {
                                            BaseUIData uiData = baseUIDataList.get(j);
                                            if (uiData != null) {
                                                String message;

                                                if (uiData instanceof PicViewData) {
                                                    message = (new StringBuilder()).append("onComplete PicViewData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, PicViewData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof CommonTitleViewData) {
                                                    message = (new StringBuilder()).append("onComplete CommonTitleViewData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, CommonTitleViewData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof ProductData) {
                                                    message = (new StringBuilder()).append("onComplete ProductData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, ProductData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof PicAndTextData) {
                                                    message = (new StringBuilder()).append("onComplete PicAndTextData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, PicAndTextData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof ContentViewData) {
                                                    message = (new StringBuilder()).append("onComplete ContentViewData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, ContentViewData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof SubscribeViewData) {
                                                    message = (new StringBuilder()).append("onComplete SubscribeViewData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, SubscribeViewData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof CategoryHeaderData) {
                                                    message = (new StringBuilder()).append("onComplete CategoryHeaderData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, CategoryHeaderData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof CategoryFooterData) {
                                                    message = (new StringBuilder()).append("onComplete CategoryFooterData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, CategoryFooterData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof GridIconViewData) {
                                                    message = (new StringBuilder()).append("onComplete GridIconViewData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, GridIconViewData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof PicAndDoubleTextData) {
                                                    message = (new StringBuilder()).append("onComplete PicAndDoubleTextData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, PicAndDoubleTextData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof CouponInfoData) {
                                                    message = (new StringBuilder()).append("onComplete CouponInfoData = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, CouponInfoData.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                } else if (uiData instanceof MsgModelWithStyle) {
                                                    message = (new StringBuilder()).append("onComplete MsgModelWithStyle = ")
                                                            .append((new SafeGsonUtils()).toJson(uiData, MsgModelWithStyle.class)).toString();
                                                    LogMaker.getInstance().logDebug("BaseUIFragment", message != null ? message : "");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The floors are serialised by Gson and reparsed as an org.json array;
                        // this array becomes the page's data source, which switchProductColumn and
                        // the load-more paths later edit in place. If a JSONException occurs here,
                        // the empty catch means the callback gets neither onSuccess nor onFailure.
                        jsonArray = new JSONArray(SafeGsonUtils.toJson(floors));
                        pageState.pageInfo.setDataSource(jsonArray);
                        if (callback != null) {
                            callback.onSuccess(pageState.pageInfo);
                        }
                        String message = "onComplete data = " + pageState.pageInfo.getDataSource();
                        if (message == null) {
                            message = "";
                        }
                        LogMaker.getInstance().logDebug("BaseUIFragment", message);
                    } catch (JSONException e) {
                    }


                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.onFailure(-1, e.getMessage());
                    }
                    super.onError(e);
                }
            });
        }
    }

    /**
     * Turns cards into content requests. A card needs a layout and a data source type. When its
     * layout gives a page size (rows per screen times columns per screen), the card gets its own
     * request for page 1; otherwise its dataId joins a batch for its source type. Example:
     * ThreeColumnLayout with 2 rows gives 3 * 2 = 6 on a grid that is neither 8 nor 12; on grid 8
     * it becomes SixColumnLayout, so 12; on grid 12 NineColumnLayout, so 18.
     */
    private List<Observable<JSONObject>> buildPageRequests(PageInfo pageInfo) {
        ArrayList<Observable<JSONObject>> requests = new ArrayList<Observable<JSONObject>>();
        HashMap<String, ArrayList<String>> batch = new HashMap<String, ArrayList<String>>();


        List<CardInfo> cardList = pageInfo.getCards();
        for (int i = 0; i < cardList.size(); ++i) {
            try {
                CardInfo card = cardList.get(i);
                String sourcesRaw = card.getDataSourceType();
                // Category pages (type 3, or any page whose category list is non-empty) replace
                // the layout of matching cards before sizing. When the page is not type 3 and the
                // list is null, the size call throws, and the RuntimeException handler below skips
                // the card.
                if (pageInfo.getPageType() == 3 || pageInfo.getCategoryList().size() > 0) {
                    assignCategoryLayout(card, pageInfo.getCategoryList());
                }

                LayoutInfo layout = card.getLayoutInfo();
                int pageSize = 0;
                if (layout != null && !TextUtils.isEmpty(card.getDataSourceType())) {
                    if (layout.getRowsPerScreen() > 0) {
                        String cardType = card.getCardType();
                        String layoutType = layout.getLayoutType();
                        // Only the values 8 and 12 change the layout; any other grid value keeps
                        // the configured layout name.
                        int columns = UIUtils.gridType(AppContext.context);
                        if (columns == 8) {
                            // Icon-grid cards ignore their configured layout on wide grids and
                            // always size as six columns on grid 8 and eight columns on grid 12.
                            if ("icon_grid".equals(cardType)) {
                                layoutType = "SixColumnLayout";
                            } else {
                                layoutType = UIKitDataManager.mapLayoutForGrid8(layoutType);
                            }
                        }
                        if (columns == 12) {
                            if ("icon_grid".equals(cardType)) {
                                layoutType = "EightColumnLayout";
                            } else {
                                layoutType = UIKitDataManager.mapLayoutForGrid12(layoutType);
                            }
                        }
                        // Layouts not listed below keep 0, which makes the page size 0 and sends
                        // the card to the batch. Examples are the ScrollLayout variants,
                        // OnePlusNLayout, and the mapped TenColumnLayout and TwelveColumnLayout:
                        // FourColumnLayout on grid 12 maps to TwelveColumnLayout and so is batched
                        // rather than paged.
                        byte columnsPerScreen = 0;
                        switch (layoutType) {
                            case "FiveColumnLayout": {
                                columnsPerScreen = 5;
                                break;
                            }
                            case "FourColumnLayout": {
                                columnsPerScreen = 4;
                                break;
                            }
                            case "ThreeColumnLayout": {
                                columnsPerScreen = 3;
                                break;
                            }
                            case "TwoColumnLayout": {
                                columnsPerScreen = 2;
                                break;
                            }
                            case "OneColumnLayout":
                            case "BannerLayout":
                            case "leftRight":
                            case "upUnder":
                            case "upunder": {
                                columnsPerScreen = 1;
                                break;
                            }
                            case "SixColumnLayout": {
                                columnsPerScreen = 6;
                                break;
                            }
                            case "NineColumnLayout": {
                                columnsPerScreen = 9;
                                break;
                            }
                            case "EightColumnLayout": {
                                columnsPerScreen = 8;
                                break;
                            }
                            // Staggered cards show 2 columns, or 4 on grid 8 and 6 on grid 12.
                            // This is the last case, so falling out of the switch needs no break.
                            case "StaggeredLayout": {
                                if (columns == 8) {
                                    columnsPerScreen = 4;
                                    break;
                                }
                                if (columns == 12) {
                                    columnsPerScreen = 6;
                                    break;
                                }
                                columnsPerScreen = 2;
                            }
                        }
                        if (layout.getRowsPerScreen() > 0) {
                            pageSize = layout.getRowsPerScreen() * columnsPerScreen;
                        }
                    }
                    if (pageSize > 0) {
                        // The card's layout keeps its own page size, which applyPageData uses to
                        // detect a short first page and the load-more paths use as the request
                        // size. pageInfo.setPageSize is overwritten by each paged card, so the
                        // page keeps the size of the last one.
                        layout.setPageSize(pageSize);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("pageNumber", "1");
                        params.put("pageSize", String.valueOf(pageSize));
                        ArrayList<String> ids = new ArrayList<String>();
                        ids.add(card.getDataId());
                        pageInfo.setPageSize(pageSize);
                        // requestCardData returns null for an empty or unrecognised source type,
                        // and such a card then adds no request.
                        Observable<JSONObject> observable = this.requestCardData(sourcesRaw, ids, params);
                        if (observable != null) {
                            requests.add(observable);
                        }
                    } else {
                        // cards without a page size are fetched together per data source type
                        ArrayList<String> ids = batch.get(sourcesRaw);
                        if (ids == null) {
                            ids = new ArrayList<String>();
                            batch.put(card.getDataSourceType(), ids);
                        }
                        ids.add(card.getDataId());
                    }
                }
            } catch (RuntimeException e) {
                LogMaker.getInstance().logDebug("UIKitDataManager", "parsePageInfo RuntimeException");
            } catch (Exception e) {
                LogMaker.getInstance().logDebug("UIKitDataManager", "parsePageInfo Exception");
            }
        }
        // One request per source type carries all of that type's dataIds, with no paging
        // parameters. HashMap iteration order is unspecified, which does not matter because
        // replies are matched to cards by dataId.
        for (String key : batch.keySet()) {
            Observable<JSONObject> observable = this.requestCardData(key, batch.get(key), null);
            if (observable == null) continue;
            requests.add(observable);
        }
        return requests;
    }

    /**
     * Only the first category whose id equals the card's category id applies: the card gets a
     * fresh ThreeColumnLayout with 2 rows, replacing any layout parsed from configInfo. That
     * layout makes the card paged with 6 items on grids other than 8 or 12.
     */
    private static void assignCategoryLayout(CardInfo card, List<CategoryInfo> categoryList) {
        for (int j = 0; j < categoryList.size(); ++j) {
            CategoryInfo categoryInfo = categoryList.get(j);
            if (!categoryInfo.getCategoryId().equals(card.getCategoryId())) continue;
            LayoutInfo layout = new LayoutInfo();
            layout.setLayoutType("ThreeColumnLayout");
            layout.setRowsPerScreen(2);
            card.setLayoutInfo(layout);
            break;
        }
    }

    /**
     * Public entry for a raw product-info request. Without apiService it returns an observable
     * whose subscribeActual does nothing, so subscribers get no item, no completion and no error.
     * Otherwise the caller's headers map is modified by adding dataSourceList before it is sent.
     */
    public final Observable<JSONObject> fetchDataSources(List<String> dataSources, Map<String, String> headers) {
        if (apiService == null) {
            return new Observable<JSONObject>() {
                @Override
                public void subscribeActual(Observer<? super JSONObject> observer) {
                }
            };
        }
        headers.put("dataSourceList", SafeGsonUtils.toJson(dataSources));
        return apiService.getProdInfo(headers);
    }

    /**
     * Chooses an endpoint by source type: prod and category share the product endpoint, and the
     * four icon types share the icon-list endpoint. It returns null for an empty or unrecognised
     * type, and an observable that emits nothing when apiService is null.
     */
    private Observable<JSONObject> requestCardData(String sourceType, List<String> ids, Map<String, String> params) {
        if (TextUtils.isEmpty(sourceType)) {
            return null;
        }
        if (apiService == null) {
            return new Observable<JSONObject>() {
                @Override
                public void subscribeActual(Observer<? super JSONObject> observer) {
                }
            };
        }
        // A null params is replaced by a fresh map. Otherwise the passed map is mutated by adding
        // dataSourceList.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // The dataIds are sent as a JSON array string, for example two ids become ["a","b"].
        params.put("dataSourceList", SafeGsonUtils.toJson(ids));
        if (sourceType.equals("prod") || sourceType.equals("category")) {
            return this.apiService.getProdInfo(params);
        } else if (sourceType.equals("ad")) {
            return apiService.getAdsInfo(params);
        } else if (sourceType.equals("content")) {
            return apiService.getArticleInfo(params);
        } else if (sourceType.equals("icon_text")) {
            return apiService.getIconInfoList(params);
        } else if (sourceType.equals("icon_grid")) {
            return apiService.getIconInfoList(params);
        } else if (sourceType.equals("operation_des")) {
            return apiService.getIconInfoList(params);
        } else if (sourceType.equals("icon_text_list")) {
            return apiService.getIconInfoList(params);
        } else if (sourceType.equals("subscription")) {
            return apiService.getSubscriberInfoList(params);
        } else if (sourceType.equals("coupon")) {
            return apiService.getCouponInfoList(params);
        }
        return null;
    }

    /**
     * Builds one floor per card that has data in this dataMap and a layout LayoutUtils does not
     * filter out. For each such card it picks a componentType and a floor layout, fills in the
     * category title, builds the items, attaches any header or footer and stores the floor at the
     * card's index. With more == 4 it also adds a load-more placeholder after the last card. It
     * runs once per merged reply, so state written to cards and layouts is rewritten on each call.
     */
    public final void applyPageData(SparseArray<FloorInfo> sparseArray, PageInfo pageInfo, JSONObject dataMap, LoadResultCallback<PageInfo> resultCallback) {
        if (dataMap == null) {
            LogMaker.getInstance().logError("UIKitDataManager", "newSwitchData pageData is null");
            return;
        }
        List<CardInfo> cardList = pageInfo.getCards();
        int gridType = UIUtils.gridType(AppContext.context);
        if (cardList != null) {
            int index = 0;
            while (index < cardList.size()) {
                CardInfo cardInfo = cardList.get(index);
                // Card locations are 1-based and rewritten on every call; items and headers copy
                // them.
                cardInfo.setCardLocation(index + 1);
                LayoutInfo layoutInfo = cardInfo.getLayoutInfo();
                if (layoutInfo != null && !LayoutUtils.isNeedFilter(layoutInfo)) {
                    String layoutType = layoutInfo.getLayoutType();
                    // The configured layout is recorded before the scroll branch may rewrite it to
                    // "ScrollLayout"; headers, footers and items report this original name.
                    layoutInfo.setOriginalLayout(layoutType);
                    String cardType = cardInfo.getCardType();
                    String componentType;
                    // Pages of type 3 show every card as simple product items, whatever the card
                    // type.
                    if (pageInfo.getPageType() == 3) {
                        componentType = "prdSimpleView";
                    } else {
                        componentType = UIKitDataManager.componentTypeOf(cardType, layoutType);
                    }
                    String floorType = layoutType;
                    // The floor layout starts as the configured one and is adjusted by component
                    // type and grid. Example: a content card with upUnder becomes TwoColumnLayout
                    // on grid 8, ThreeColumnLayout on grid 12 and OneColumnLayout otherwise.
                    if ("picAndTextView".equals(componentType)) {
                        if (gridType == 8 || gridType == 12) {
                            floorType = "FourColumnLayout";
                        }
                    } else if ("subscription".equals(componentType) || "icon_grid".equals(componentType) || "icon_text_list".equals(componentType)) {
                        floorType = "OneColumnLayout";
                    } else if ("gridIconView".equals(componentType)) {
                        if ("ScrollLayoutFour".equals(layoutType)) {
                            // Icon scroll rows show 5 icons per screen, 7 on grid 8 and 9 on grid
                            // 12; the count goes into the floor style as baseNumPerScreen.
                            int baseNumPerScreen = 5;
                            if (gridType == 8) {
                                baseNumPerScreen = 7;
                            } else if (gridType == 12) {
                                baseNumPerScreen = 9;
                            }

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("baseNumPerScreen", Integer.valueOf(baseNumPerScreen));
                            layoutInfo.setStyle(jsonObject);
                            floorType = "ScrollLayout";
                        } else if (gridType == 8) {
                            // On grid 8, icon grids configured with three to five columns all
                            // become six columns; other layouts are left unchanged.
                            switch (layoutType) {
                                case "ThreeColumnLayout":
                                case "FourColumnLayout":
                                case "FiveColumnLayout":
                                    floorType = "SixColumnLayout";
                                    break;
                                default:
                                    break;
                            }
                        } else if (gridType == 12) {
                            switch (layoutType) {
                                case "ThreeColumnLayout":
                                case "FourColumnLayout":
                                case "FiveColumnLayout":
                                    floorType = "EightColumnLayout";
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (!"upUnder".equalsIgnoreCase(layoutType) && !"leftRight".equalsIgnoreCase(layoutType)) {
                        if (!"ScrollLayoutOne".equalsIgnoreCase(layoutType) && !"ScrollLayoutTwo".equalsIgnoreCase(layoutType) && !"ScrollLayoutThree".equalsIgnoreCase(layoutType) && !"ScrollLayoutFour".equalsIgnoreCase(layoutType)) {
                            if (gridType == 8) {
                                floorType = UIKitDataManager.mapLayoutForGrid8(layoutType);
                            } else if (gridType == 12) {
                                floorType = UIKitDataManager.mapLayoutForGrid12(layoutType);
                            }
                        }
                        else {

                            // Scroll layouts show one to four items per screen, scaled by gridType
                            // / 4. Example: ScrollLayoutTwo gives 2 on grid 4, 4 on grid 8 and 6
                            // on grid 12; a grid value below 4 leaves the count unchanged. The
                            // card's layout type itself is rewritten to ScrollLayout, so later
                            // calls for this card no longer match these names.
                            int scrollCount = 1;
                            if ("ScrollLayoutOne".equals(layoutType)) {
                                scrollCount = 1;
                            } else if ("ScrollLayoutTwo".equals(layoutType)) {
                                scrollCount = 2;
                            } else if ("ScrollLayoutThree".equals(layoutType)) {
                                scrollCount = 3;
                            } else if ("ScrollLayoutFour".equals(layoutType)) {
                                scrollCount = 4;
                            }

                            // wider grids show proportionally more items per screen
                            if (gridType / 4 > 0) {
                                scrollCount = scrollCount * (gridType / 4);
                            }

                            layoutInfo.setLayoutType("ScrollLayout");
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("baseNumPerScreen", Integer.valueOf(scrollCount));
                            layoutInfo.setStyle(jsonObject);
                            floorType = "ScrollLayout";
                        }

                    } else if (gridType == 8) {
                        floorType = "TwoColumnLayout";
                    } else if (gridType == 12) {
                        floorType = "ThreeColumnLayout";
                    } else {
                        floorType = "OneColumnLayout";
                    }

                    // When the card belongs to a listed category, the category name becomes the
                    // title and the card is set to show it with a header "more" link (more 2, url
                    // type 1). That link carries the dataId and the URL-encoded name.
                    String title = layoutInfo.getTitle();
                    List<CategoryInfo> categoryList = pageInfo.getCategoryList();
                    if (categoryList != null) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            CategoryInfo categoryInfo = categoryList.get(i);
                            if (categoryInfo.getCategoryId() != null && categoryInfo.getCategoryId().equalsIgnoreCase(cardInfo.getCategoryId())) {
                                title = categoryInfo.getCategoryName();
                                layoutInfo.setShowTitle(true);
                                layoutInfo.setMore(2);
                                layoutInfo.setMoreUrlType(1);
                                layoutInfo.setTitle(title);
                                layoutInfo.setMoreActionUrl("jallevio://com.global.honor/page/categorysubpage?dataId=" + cardInfo.getDataId() + "&categoryName=" + URLEncoder.encode(title));
                            }
                        }
                    }
                    FloorInfo floorInfo = new FloorInfo();
                    List<BaseUIData> cardItems = buildCardItems(pageInfo, cardInfo, cardInfo.getDataId(), componentType, dataMap);
                    // A floor is built only when there are items, and OnePlusNLayout needs at
                    // least three of them; with fewer, this card's slot stays empty.
                    if (!BaseUtils.isListEmpty(cardItems) && (!"OnePlusNLayout".equals(layoutType) || cardItems.size() >= 3)) {
                        // The lookup cannot miss here, because non-empty items mean buildCardItems
                        // found this dataId; a reply without totalRows gives 0, which turns off
                        // both load-more paths below.
                        int totalRows = dataMap.optJSONObject(cardInfo.getDataId()).optInt("totalRows");
                        // A paged card whose first reply is shorter than the page size marks the
                        // whole page complete, so the more == 4 branch below adds no placeholder.
                        // The comparison uses the page's size, which is the last paged card's
                        // size.
                        if (layoutInfo.getPageSize() > 0 && cardItems.size() < pageInfo.getPageSize()) {
                            pageInfo.setLoadComplete(true);
                        }
                        floorInfo.setDataId(cardInfo.getDataId());
                        floorInfo.setGroupId(cardInfo.getGroupId());
                        floorInfo.setItems(cardItems);
                        // A single-row icon grid that does not scroll takes as many columns as it
                        // has items. Example: 4 icons give FourColumnLayout. Counts with no case,
                        // namely 2 and anything above 11, fall to TwoColumnLayout.
                        if ("gridIconView".equals(componentType) && layoutInfo.getRowsPerScreen() == 1 && !"ScrollLayout".equals(floorType)) {
                            switch (cardItems.size()) {
                                case 1: {
                                    floorType = "OneColumnLayout";
                                    break;
                                }
                                case 3: {
                                    floorType = "ThreeColumnLayout";
                                    break;
                                }
                                case 4: {
                                    floorType = "FourColumnLayout";
                                    break;
                                }
                                case 5: {
                                    floorType = "FiveColumnLayout";
                                    break;
                                }
                                case 6: {
                                    floorType = "SixColumnLayout";
                                    break;
                                }
                                case 7: {
                                    floorType = "SevenColumnLayout";
                                    break;
                                }
                                case 8: {
                                    floorType = "EightColumnLayout";
                                    break;
                                }
                                case 9: {
                                    floorType = "NineColumnLayout";
                                    break;
                                }
                                case 10: {
                                    floorType = "TenColumnLayout";
                                    break;
                                }
                                case 11: {
                                    floorType = "ElevenColumnLayout";
                                    break;
                                }
                                default: {
                                    floorType = "TwoColumnLayout";
                                    break;
                                }
                            }
                        }
                        floorInfo.setType(floorType);
                        String logMessage = new StringBuilder().append("layoutType:").append(floorType).append("==========componentType:").append(componentType).toString();
                        if (logMessage == null) {
                            logMessage = "";
                        }
                        LogMaker.getInstance().logDebug("UIKitDataManager", logMessage);
                        if (componentType.equals("icon_text_list")) {
                            // Icon-text lists get a zero card gap; the other gap and margin
                            // adjustments come from LayoutUtils using the component type and card.
                            LayoutUtils.updateCardGap(layoutInfo, 0);
                        }
                        LayoutUtils.updateGridTypeLayoutInfo(layoutInfo, componentType, cardInfo);
                        LayoutUtils.updateContentViewGap(layoutInfo, componentType);
                        // Only the card at the last index gets the last-layout margin, even when
                        // that card produced no floor on this call.
                        if (index == cardList.size() - 1) {
                            LayoutUtils.updateLastLayoutMargin(layoutInfo);
                        }
                        if (layoutInfo.getStyle() != null) {
                            floorInfo.setStyle(layoutInfo.getStyle());
                        }
                        // put replaces any floor already stored at this index, so the remove only
                        // runs when the array already holds at least index + 1 entries.
                        if (sparseArray.size() >= index + 1) {
                            sparseArray.remove(index);
                        }
                        sparseArray.put(index, floorInfo);
                        // A header is added when the title is shown or more == 2. Its title is
                        // blank when showTitle is off. With more == 2, url types 1 to 4 pick the
                        // route: category subpage, page by id, the configured URL, or the
                        // configured URL wrapped in a shop page. Any other url type leaves the
                        // route unset.
                        if (layoutInfo.getMore() == 2 || layoutInfo.isShowTitle()) {
                            FloorHeader floorHeader = new FloorHeader();
                            floorHeader.setTitle(layoutInfo.isShowTitle() ? title : "");
                            floorHeader.setType("CategoryHeaderView");
                            floorHeader.setCardId(cardInfo.getCardId());
                            floorHeader.setCardType(cardType);
                            floorHeader.setRelatedPageId(pageInfo.getPageId());
                            floorHeader.setLayoutType(layoutInfo.getOriginalLayout());
                            floorHeader.setRelatedPageType(pageInfo.getRelatedPageType());
                            floorHeader.setCardLocation(index + 1);
                            floorInfo.setHeader(floorHeader);
                            if (layoutInfo.getMore() == 2) {
                                if (layoutInfo.getMoreUrlType() == 1) {
                                    floorHeader.setLoadMoreRoute("jallevio://com.global.honor/page/categorysubpage?dataId=" + cardInfo.getDataId() + "&categoryName=" + URLEncoder.encode(title));
                                } else if (layoutInfo.getMoreUrlType() == 2) {
                                    floorHeader.setLoadMoreRoute("jallevio://com.global.honor/page/uikitactivity?pageId=" + pageInfo.getPageId());
                                } else if (layoutInfo.getMoreUrlType() == 3) {
                                    floorHeader.setLoadMoreRoute(layoutInfo.getMoreActionUrl());
                                } else if (layoutInfo.getMoreUrlType() == 4) {
                                    floorHeader.setLoadMoreRoute("jallevio://com.global.honor/page/shopdc?&url=" + layoutInfo.getMoreActionUrl());
                                }
                            }
                        }
                        // A footer is built for more == 3 and more == 5. With 3 it is a link
                        // footer whose route follows the same url type rules as the header. With 5
                        // it is attached only while rows remain. Example: totalRows 20 with 6
                        // items gives a footer.
                        int size = cardItems.size();
                        if (layoutInfo.getMore() == 3 || layoutInfo.getMore() == 5) {
                            FloorFooter floorFooter = new FloorFooter();
                            floorFooter.setCardId(cardInfo.getCardId());
                            floorFooter.setCardType(cardInfo.getCardType());
                            floorFooter.setRelatedPageId(pageInfo.getPageId());
                            floorFooter.setRelatedPageType(pageInfo.getRelatedPageType());
                            floorFooter.setLayoutType(layoutInfo.getOriginalLayout());
                            floorFooter.setType("CategoryFooterView");
                            floorFooter.setCardLocation(index + 1);
                            if (layoutInfo.getMore() == 3) {
                                if (layoutInfo.getMoreUrlType() == 1) {
                                    floorFooter.setLoadMoreRoute("jallevio://com.global.honor/page/categorysubpage?dataId=" + cardInfo.getDataId() + "&categoryName=" + URLEncoder.encode(title));
                                } else if (layoutInfo.getMoreUrlType() == 2) {
                                    floorFooter.setLoadMoreRoute("jallevio://com.global.honor/page/uikitactivity?pageId=" + pageInfo.getPageId());
                                } else if (layoutInfo.getMoreUrlType() == 3) {
                                    floorFooter.setLoadMoreRoute(layoutInfo.getMoreActionUrl());
                                } else if (layoutInfo.getMoreUrlType() == 4) {
                                    floorFooter.setLoadMoreRoute("jallevio://com.global.honor/page/shopdc?&url=" + layoutInfo.getMoreActionUrl());
                                }
                                floorInfo.setFooter(floorFooter);
                            } else if (totalRows > 0 && size < totalRows) {
                                // in-card load more: only shown while more rows remain
                                cardInfo.setTotalDataSize(totalRows);
                                cardInfo.setCurrentDataSize(size);
                                // The footer's method flag is the dataId; it is what onResult
                                // receives, and the entry put into pendingLoadMore is how onResult
                                // finds this page and callback again.
                                floorFooter.setLoadMoreMethodFlag(cardInfo.getDataId());
                                floorFooter.setLoadMorePageNo(0);
                                pendingLoadMore.put(cardInfo.getDataId(), new PageEntry(pageInfo, resultCallback));
                                floorInfo.setFooter(floorFooter);
                            }
                        }
                        // With more == 4 the page pages as a whole. Each qualifying card
                        // overwrites the page's load-more fields, so only the last one is tracked.
                        // The placeholder floor goes in the slot after the last card.
                        // loadMorePage drops the last floor of the data source when loading ends,
                        // so this placeholder has to end up as the final floor.
                        if (layoutInfo.getMore() == 4 && !pageInfo.isLoadComplete() && totalRows > 0 && size < totalRows) {
                            // Besides the placeholder, the page records which card, source type
                            // and component type loadMorePage must request and parse.
                            cardInfo.setTotalDataSize(totalRows);
                            cardInfo.setCurrentDataSize(size);
                            pageInfo.setLoadMoreDtaId(cardInfo.getDataId());
                            pageInfo.setLoadMoreDataType(cardInfo.getDataSourceType());
                            pageInfo.setLoadMoreCard(cardInfo);
                            pageInfo.setLoadMoreComponentType(componentType);
                            pageInfo.setLoadMore(true);
                            FloorInfo moreFloor = new FloorInfo();
                            moreFloor.setType("OneColumnLayout");
                            BaseUIData loadMoreData = new BaseUIData();
                            loadMoreData.setType("moreDataView");
                            List<BaseUIData> dataList = new ArrayList<>();
                            dataList.add(loadMoreData);
                            moreFloor.setItems(dataList);
                            // Key cardList.size() is one past the last card index, the slot
                            // onComplete reaches through its inclusive loop bound.
                            sparseArray.put(cardList.size(), moreFloor);
                        }
                        LayoutUtils.spitOnePlusLayoutFloorInfo(gridType, pageInfo, floorInfo);
                        LayoutUtils.updateSpecialLayoutHeaderOrFooter(floorInfo, pageInfo, componentType);
                    }
                }
                index++;
            }
        }
    }

    /**
     * Maps a type string and layout to a componentType; callers pass the card type. Matching on
     * the type ignores case, but the layout checks for prod are case-sensitive. Example: prod with
     * ThreeColumnLayout gives threeProductView, and content with leftRight gives contentHView.
     * subscription keeps the initial value, and any unlisted type, category included, gives null,
     * which typeMap cannot resolve, so such cards yield no items.
     */
    private static String componentTypeOf(String sourceType, String layoutType) {
        String componentType = "subscription";
        if ("prod".equalsIgnoreCase(sourceType)) {
            if (layoutType.equals("OneColumnLayout")) {
                componentType = "productHView";
            } else if (layoutType.equals("ThreeColumnLayout")) {
                componentType = "threeProductView";
            } else {
                componentType = "productView";
            }
        } else if ("ad".equalsIgnoreCase(sourceType)) {
            componentType = "picView";
        } else if ("content".equalsIgnoreCase(sourceType)) {
            if ("StaggeredLayout".equalsIgnoreCase(layoutType)) {
                componentType = "StaggeredContentView";
            } else if ("leftRight".equalsIgnoreCase(layoutType)) {
                componentType = "contentHView";
            } else {
                componentType = "contentView";
            }
        } else if ("icon_grid".equalsIgnoreCase(sourceType)) {
            componentType = "gridIconView";
        } else if ("operation_des".equalsIgnoreCase(sourceType)) {
            componentType = "picAndTextView";
        } else if ("icon_text_list".equalsIgnoreCase(sourceType)) {
            componentType = "icon_text_list";
        } else if (!"subscription".equalsIgnoreCase(sourceType)) {
            if ("coupon".equalsIgnoreCase(sourceType)) {
                componentType = "coupon_card_view";
            } else {
                componentType = null;
            }
        }
        return componentType;
    }

    /**
     * Returns null when the dataMap has no object for this dataId, when that object has no
     * dataInfos array, or when the componentType is not in typeMap. Image ratios apply only to
     * picView cards and come from the attribute's proportion string split on a colon; for example
     * "3:2" gives the parts "3" and "2".
     */
    private List<BaseUIData> buildCardItems(PageInfo pageInfo, CardInfo cardInfo, String dataId, String componentType, JSONObject jsonObject) {
        List<BaseUIData> itemList;
        JSONObject jsonObjectDataId = jsonObject.optJSONObject(dataId);
        int pageId = pageInfo.getPageId();
        String relatedPageType = pageInfo.getRelatedPageType();
        if (jsonObjectDataId == null) {
            return null;
        }
        JSONArray dataInfosJsonArray = jsonObjectDataId.optJSONArray("dataInfos");
        if (dataInfosJsonArray == null) {
            return null;
        }
        CardAttr cardAttr = cardInfo.getAttribute();
        String layoutType = cardInfo.getLayoutInfo() != null ? cardInfo.getLayoutInfo().getLayoutType() : null;
        Type componentTypeType = typeMap.get(componentType);
        String[] ratio = null;
        if ("picView".equalsIgnoreCase(componentType) && cardAttr != null && cardAttr.getImgProportion() != null) {
            ratio = cardAttr.getImgProportion().split(":");
        }
        if (componentTypeType != null) {
            itemList = this.parseCardItems(cardInfo, dataInfosJsonArray, componentType, pageId, relatedPageType, ratio, layoutType, cardAttr);
        } else {
            itemList = null;
        }
        return itemList;
    }

    /**
     * Parses dataInfos into the component's list type, then adjusts each item by its class using
     * the card attribute, and finally stamps card fields on every item. A JsonSyntaxException is
     * logged and gives null, and the caller then treats the card as empty.
     */
    private List<BaseUIData> parseCardItems(CardInfo card, JSONArray dataInfos, String componentType, int pageId, String relatedPageType, String[] ratio, String layoutType, CardAttr attr) {
        List list;
        int i;
        BaseUIData data;
        try {
            list = (List) this.gson.fromJson(dataInfos.toString(), typeMap.get(componentType));
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logDebug("UIKitDataManager", "JsonSyntaxException");
            list = null;
        }
        if (list != null) {
            for (i = 0; i < list.size(); ++i) {
                data = (BaseUIData) list.get(i);
                data.setRelatedPageId(pageId);
                data.setRelatedPageType(relatedPageType);
                if (data instanceof ContentViewData) {
                    ((ContentViewData) data).setPageId(String.valueOf(pageId));
                    if (attr != null) {
                        if (!attr.isContentShow()) {
                            ((ContentViewData) data).setSubTitle("");
                        }
                        if (!attr.isPublishTimeShow()) {
                            ((ContentViewData) data).setDate("");
                        }
                        if (!attr.isSourceShow()) {
                            ((ContentViewData) data).setSource("");
                        }
                        if (!attr.isVoteIconShow()) {
                            ((ContentViewData) data).setLike("-1");
                        }
                        if (!attr.isShareIconShow()) {
                            ((ContentViewData) data).setShare("-1");
                        }
                        if (!attr.isViewAmountShow()) {
                            ((ContentViewData) data).setScan("-1");
                        }
                        if (!attr.isCommentCountShow()) {
                            ((ContentViewData) data).setComment("-1");
                        }
                    }
                } else if (data instanceof PicViewData && ratio != null) {
                    if ("BannerLayout".equals(layoutType)) {
                        ((PicViewData) data).setCornerRadius(16);
                    }
                    if (ratio.length >= 2) {
                        ((PicViewData) data).setxRatio(ratio[0]);
                        ((PicViewData) data).setyRatio(ratio[1]);
                    }
                } else if (data instanceof ProductData) {
                    // When original and current price compare equal, the original price is
                    // cleared, so only a differing original price is kept.
                    if (((ProductData) data).getOriginPrice() != null && ((ProductData) data).getCurrentPrice() != null && ((ProductData) data).getOriginPrice().compareTo(((ProductData) data).getCurrentPrice()) == 0) {
                        ((ProductData) data).setOriginPrice(null);
                    }
                    if (attr != null) {
                        // The cart icon follows the attribute only for button mode 1 items that
                        // are not tagged sold out; other items keep the value parsed from the
                        // reply.
                        if (((ProductData) data).getButtonMode() == 1 && !((ProductData) data).isShowSoldOutTag()) {
                            ((ProductData) data).setShowCartIcon(attr.isBuyIconShow());
                        }
                        if (!attr.isMutiTagTagShow()) {
                            ((ProductData) data).setShowMoreTag(false);
                        }
                        if (!attr.isOutOfStockTagShow()) {
                            ((ProductData) data).setShowSoldOutTag(false);
                        }
                        if (!attr.isCommentCountShow()) {
                            ((ProductData) data).setShowReviewInfo(false);
                        }
                        if (!attr.isOriginPriceShow()) {
                            ((ProductData) data).setOriginPrice(null);
                        }
                        // The top-right tag is cleared when either the promotion-tag flag or the
                        // product-tag flag is off.
                        if (!attr.isPromotionTagShow()) {
                            ((ProductData) data).setTopRightTag(null);
                        }
                        if (!attr.isProdTagShow()) {
                            ((ProductData) data).setTopRightTag(null);
                        }
                        ((ProductData) data).setShowPromotion(attr.isPromotionShow());
                        if (!TextUtils.isEmpty(attr.getBgColor())) {
                            ((ProductData) data).setBgColor(attr.getBgColor());
                        }
                    }
                } else if (data instanceof GridIconViewData) {
                    if (attr != null) {
                        ((GridIconViewData) data).setIconSize("" + attr.getIconSize());
                        ((GridIconViewData) data).setSubTitleShow(attr.isSubTitleShow());
                    }
                } else if (data instanceof PicAndDoubleTextData) {
                    if (attr != null) {
                        ((PicAndDoubleTextData) data).setIcon_type(attr.getIconSize());
                        ((PicAndDoubleTextData) data).setIsSubtitleShow(!attr.isSubTitleShow() ? 1 : 0);
                        ((PicAndDoubleTextData) data).setIsIconShow(!attr.isIconShow() ? 1 : 0);
                        ((PicAndDoubleTextData) data).setIsShowLine(!attr.isSeparatorShow() ? 1 : 0);
                        int k = i + 1;
                        if (k == list.size()) {
                            ((PicAndDoubleTextData) data).setIsShowLine(1);
                        }
                        // With separators shown and an interval N, every Nth item and the last
                        // item get isShowLine 1, and every Nth item that is not last also gets
                        // bottom padding 16. Example: N = 3 with 7 items sets items 3 and 6 with
                        // padding, item 7 without, and leaves the rest at 0.
                        if (attr.isSeparatorShow() && attr.getSeparatorIntervalNum() > 0 && k >= attr.getSeparatorIntervalNum()) {
                            if (k % attr.getSeparatorIntervalNum() == 0) {
                                if (k != list.size()) {
                                    ((PicAndDoubleTextData) data).setLayoutButtomPaddding(16);
                                }
                                ((PicAndDoubleTextData) data).setIsShowLine(1);
                            }
                            if (k == list.size()) {
                                ((PicAndDoubleTextData) data).setIsShowLine(1);
                            }
                        }
                    }
                }
                // Applied to every item whatever its class. The type is overwritten with the
                // componentType, and the index is 1-based within this reply, so items added by
                // load-more numbering start again at 1.
                data.setCardId(card.getCardId());
                data.setCardType(card.getCardType());
                data.setType(componentType);
                data.setCardLocation(card.getCardLocation());
                data.setIndex(i + 1);
                data.setNewIndex(i + 1);
                if (card.getLayoutInfo() != null) {
                    if (!TextUtils.isEmpty(card.getLayoutInfo().getTitle())) {
                        data.setCardName(card.getLayoutInfo().getTitle());
                    }
                    data.setLayoutType(card.getLayoutInfo().getOriginalLayout());
                }
            }
        }
        return list;
    }

    /**
     * Holds the dataIds that have a load-more request in flight. Both loadMorePage and onResult
     * set the flag before requesting and remove it in their success and error handlers; a second
     * call for the same dataId returns early in the meantime.
     */
    private HashMap<String, Boolean> loadingFlags;

    /**
     * Whole-page paging for the card recorded by applyPageData when more == 4. It requests page
     * currentPageIndex + 1, appends the parsed items to that card's floor in the data source, and
     * removes the last floor, the placeholder, once the reply is short, the totals are reached or
     * no dataMap comes back. The callback gets the same PageInfo with its data source edited in
     * place.
     */
    public final void loadMorePage(final PageInfo pageInfo, final LoadResultCallback<PageInfo> callback) {
        int currentPage;
        final String dataId = pageInfo.getLoadMoreDtaId();
        Boolean isLoading = loadingFlags.get(dataId);
        if (isLoading != null && isLoading.booleanValue()) return;

        loadingFlags.put(dataId, true);

        HashMap<String, String> params = new HashMap<>();
        currentPage = pageInfo.getCurrentPageIndex();
        // Example: a current page index of 1 requests page 2. The page-level size set here is
        // overridden below by the load-more card's own page size.
        params.put("pageNumber", "" + (currentPage + 1));
        params.put("pageSize", "" + pageInfo.getPageSize());

        for (int k = 0; k < pageInfo.getCards().size(); k++) {
            CardInfo card = pageInfo.getCards().get(k);
            if (card.getDataId().equals(dataId)) {
                params.put("pageSize", "" + card.getLayoutInfo().getPageSize());
            }
        }

        List<String> ds = new ArrayList<>();
        ds.add(pageInfo.getLoadMoreDtaId());

        requestCardData(pageInfo.getLoadMoreDataType(), ds, params).subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(new SimpleObserver(pageInfo, callback) {
                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag on error lets the next call retry the same page.
                        super.onError(e);
                        loadingFlags.remove(dataId);
                    }

                    @Override
                    public void handleSuccessWithExtra(Object extra, Object result, LoadResultCallback fn) {
                        JSONObject jsonData = (JSONObject) result;
                        loadingFlags.remove(dataId);
                        PageInfo res = (PageInfo) extra;

                        try {
                            // The page index advances before the response is parsed and is
                            // stepped back if a JSONException aborts the merge.
                            res.setCurrentPageIndex(res.getCurrentPageIndex() + 1);
                            JSONObject dataMap = jsonData.optJSONObject("dataMap");
                            JSONArray dataArray = res.getDataSource();
                            if (dataMap != null) {
                                CardInfo loadMore = res.getLoadMoreCard();
                                List<BaseUIData> items = buildCardItems(res, loadMore, res.getLoadMoreDtaId(), res.getLoadMoreComponentType(), dataMap);
                                String itemsJson = SafeGsonUtils.toJson(items);
                                JSONArray item = new JSONArray(itemsJson);
                                // The card's running count grows by the number of items actually
                                // received, which the completion test below compares with
                                // totalRows.
                                loadMore.setCurrentDataSize(loadMore.getCurrentDataSize() + item.length());
                                // Only the first floor whose dataId matches receives the new
                                // items; the merge is done by UIKitUtils.mergeJSONArray.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataItem = dataArray.optJSONObject(i);
                                    String dtid = dataItem.optString("dataId");
                                    if (dtid != null && dtid.equals(res.getLoadMoreDtaId())) {
                                        JSONArray itemItems = dataItem.optJSONArray("items");
                                        JSONArray merged = UIKitUtils.mergeJSONArray(itemItems, item);
                                        dataItem.put("items", merged);
                                        break;
                                    }
                                }
                                // the last floor is the "more" placeholder; drop it once everything is loaded
                                if (items.size() < res.getPageSize() || (loadMore.getTotalDataSize() > 0 && loadMore.getCurrentDataSize() >= loadMore.getTotalDataSize())) {
                                    dataArray.remove(dataArray.length() - 1);
                                    res.setLoadComplete(true);
                                }
                            } else {
                                // A reply without a dataMap is treated as the end of data.
                                dataArray.remove(dataArray.length() - 1);
                                res.setLoadComplete(true);
                            }
                            // The callback receives the same PageInfo object, whose data source
                            // array was changed in place above.
                            fn.onSuccess(res);
                        } catch (JSONException e) {
                            LogMaker.getInstance().logError("UIKitDataManager", "loadMorePageData get JSONException");
                            res.setCurrentPageIndex(res.getCurrentPageIndex() - 1);
                            fn.onFailure(-1, null);
                            return;
                        }
                    }
                });
    }

    @Override
    public final void onResult(final String dataId) {
        PageEntry entry = pendingLoadMore.get(dataId);
        final PageInfo page = entry.pageInfo;
        if (page != null) {
            HashMap<String, String> params = new HashMap<>();
            CardInfo found = null;
            for (int j = 0; j < page.getCards().size(); j++) {
                found = page.getCards().get(j);
                if (found.getDataId().equals(dataId)) {
                    params.put("pageSize", String.valueOf(found.getLayoutInfo().getPageSize()));
                    break;
                }
            }
            final CardInfo card = found;
            if (card == null) {
                return;
            }
            Boolean isLoading = loadingFlags.get(dataId);
            if (isLoading != null && isLoading.booleanValue()) {
                return;
            }
            loadingFlags.put(dataId, true);
            // The card's page index is advanced only after a non-empty reply, so a failed or empty
            // request asks for the same page next time.
            params.put("pageNumber", String.valueOf(card.getCardPageIndex() + 1));
            List<String> dataIds = new ArrayList<>();
            dataIds.add(dataId);
            requestCardData(card.getDataSourceType(), dataIds, params).subscribeOn(IoScheduler.getScheduler()).observeOn(MainScheduler.getScheduler()).subscribe(new SimpleObserver(page, entry.pageSource) {
                @Override
                public void handleSuccessWithExtra(Object extra, Object result, LoadResultCallback fn) {
                    JSONObject jsonData = (JSONObject) result;
                    loadingFlags.remove(dataId);
                    PageInfo res = (PageInfo) extra;
                    try {
                        JSONObject dataMap = jsonData.optJSONObject("dataMap");
                        // A missing dataMap, a missing entry for this dataId and an empty
                        // dataInfos are all treated as the end of the card's data: the card is
                        // marked complete, its footer is removed, and success is reported with the
                        // page unchanged otherwise.
                        if (dataMap == null) {
                            card.setLoadComplete(true);
                            removeCardFooter(res.getDataSource(), card);
                            fn.onSuccess(res);
                            return;
                        }
                        JSONObject dataMapForCardId = dataMap.optJSONObject(dataId);
                        if (dataMapForCardId == null) {
                            card.setLoadComplete(true);
                            removeCardFooter(res.getDataSource(), card);
                            fn.onSuccess(res);
                            return;
                        }
                        JSONArray dataInfos = dataMapForCardId.optJSONArray("dataInfos");
                        if (dataInfos == null || dataInfos.length() == 0) {
                            card.setLoadComplete(true);
                            UIKitDataManager.removeCardFooter(res.getDataSource(), card);
                            fn.onSuccess(res);
                            return;
                        }
                        if (dataInfos.length() > 0) {
                            card.setCardPageIndex(card.getCardPageIndex() + 1);
                            JSONArray dataSource = res.getDataSource();
                            // Example: 6 items shown plus 6 received with totalRows 12 gives 12,
                            // so the card is complete and its footer is removed after the merge.
                            // For StaggeredLayout cards the last entry of the whole data source is
                            // removed instead.
                            int totalSize = card.getCurrentDataSize() + dataInfos.length();
                            if (card.getTotalDataSize() > 0 && totalSize >= card.getTotalDataSize()) {
                                card.setLoadComplete(true);
                                if ("StaggeredLayout".equals(card.getLayoutInfo().getLayoutType())) {
                                    dataSource.remove(dataSource.length() - 1);
                                }
                            }
                            card.setCurrentDataSize(totalSize);
                            // These items go only through parseTypedItems, which sets the type;
                            // unlike the first page they get no card attribute adjustments, card
                            // fields or index from parseCardItems.
                            JSONArray items = new JSONArray(SafeGsonUtils.toJson(UIKitDataManager.this.parseTypedItems(UIKitDataManager.componentTypeOf(card.getCardType(), card.getLayoutInfo().getLayoutType()), dataInfos)));
                            int i = 0;
                            while (i < dataSource.length()) {
                                JSONObject dataItem = dataSource.optJSONObject(i);
                                String dtid = dataItem.optString("dataId");
                                if (dtid == null || !dtid.equals(card.getDataId())) {
                                    i++;
                                } else {
                                    dataItem.put("items", UIKitUtils.mergeJSONArray(dataItem.optJSONArray("items"), items));
                                    if (card.isLoadComplete()) {
                                        dataItem.remove("footer");
                                    }
                                    break;
                                }
                            }
                            fn.onSuccess(res);
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        LogMaker.getInstance().logError("UIKitDataManager", "loadMore get JSONException");
                        fn.onFailure(-1, null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Clearing the flag on error lets a later footer tap request the same page
                    // again.
                    super.onError(e);
                    loadingFlags.remove(dataId);
                }
            });
        }
    }

    /**
     * For StaggeredLayout cards the last entry of the data source is removed whatever its dataId.
     * Otherwise the first floor with the card's dataId loses its "footer" key, and only when the
     * card is marked complete.
     */
    private static void removeCardFooter(JSONArray data, CardInfo card) {
        if (data != null) {
            if ("StaggeredLayout".equals(card.getLayoutInfo().getLayoutType())) {
                data.remove(data.length() - 1);
                return;
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject dataItem = data.optJSONObject(i);
                String dtid = dataItem.optString("dataId");
                if (dtid != null && dtid.equals(card.getDataId())) {
                    if (card.isLoadComplete()) {
                        dataItem.remove("footer");
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Parses items into the type registered for the given componentType and stamps that type on
     * each item. It returns null for a null array, an unregistered type or a JsonSyntaxException.
     */
    private List<BaseUIData> parseTypedItems(String type, JSONArray jsonArray) {
        List<BaseUIData> dataList = null;
        if (jsonArray != null && typeMap.get(type) != null) {
            List<BaseUIData> parsedList = null;
            try {
                parsedList = (List) gson.fromJson(jsonArray.toString(), typeMap.get(type));
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logDebug("UIKitDataManager", "JsonSyntaxException");
            }
            dataList = parsedList;
            if (parsedList != null) {
                for (int i = 0; i < parsedList.size(); i++) {
                    BaseUIData baseUIData = parsedList.get(i);
                    baseUIData.setType(type);
                }
                dataList = parsedList;
            }
        }
        return dataList;
    }

    /**
     * Doubles the column count for grid 8, for example ThreeColumnLayout becomes SixColumnLayout;
     * names outside one to five columns are returned unchanged.
     */
    public static String mapLayoutForGrid8(String layout) {
        switch (layout) {
            case "OneColumnLayout":
                return "TwoColumnLayout";
            case "TwoColumnLayout":
                return "FourColumnLayout";
            case "ThreeColumnLayout":
                return "SixColumnLayout";
            case "FourColumnLayout":
                return "EightColumnLayout";
            case "FiveColumnLayout":
                return "TenColumnLayout";
            default:
                return layout;
        }
    }

    /**
     * Triples the column count for grid 12, for example TwoColumnLayout becomes SixColumnLayout;
     * names outside one to five columns are returned unchanged.
     */
    public static String mapLayoutForGrid12(String layout) {
        switch (layout) {
            case "OneColumnLayout":
                return "ThreeColumnLayout";
            case "TwoColumnLayout":
                return "SixColumnLayout";
            case "ThreeColumnLayout":
                return "NineColumnLayout";
            case "FourColumnLayout":
                return "TwelveColumnLayout";
            case "FiveColumnLayout":
                return "FifteenColumnLayout";
            default:
                return layout;
        }
    }

    /**
     * Switches only the first floor of the data source between grid and list display. With show
     * true, productHView items become productView and the floor type becomes two, four or six
     * columns by grid. With show false, productView items become productHView and the floor gets
     * one, two or three columns. Other item types are left alone, and the whole data source is
     * logged at fatal level afterwards.
     */
    public static void switchProductColumn(PageInfo pageInfo, boolean show) {
        String layoutType;
        JSONArray dataSource = pageInfo.getDataSource();
        int gridType = UIUtils.gridType(AppContext.context);
        if (dataSource != null && dataSource.length() > 0) {
            try {
                JSONObject jsonObject = dataSource.optJSONObject(0);
                JSONArray jsonArray = jsonObject.optJSONArray("items");
                if (show) {
                    if (gridType == 8) {
                        layoutType = "FourColumnLayout";
                    } else if (gridType == 12) {
                        layoutType = "SixColumnLayout";
                    } else {
                        layoutType = "TwoColumnLayout";
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        if (item.opt("type").equals("productHView")) {
                            item.put("type", "productView");
                        }
                    }
                } else {
                    if (gridType == 8) {
                        layoutType = "TwoColumnLayout";
                    } else if (gridType == 12) {
                        layoutType = "ThreeColumnLayout";
                    } else {
                        layoutType = "OneColumnLayout";
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        if (item.opt("type").equals("productView")) {
                            item.put("type", "productHView");
                        }
                    }
                }
                jsonObject.putOpt("type", layoutType);
            } catch (JSONException e) {
                LogMaker.getInstance().logError("UIKitDataManager", "switchPageColumn JSONException");
            }
            LogMaker.AppLogger.logFatal("UIKitDataManager", pageInfo.getDataSource().toString());
        }
    }

    /**
     * Replaces the page's data source with one floor holding all items, in one column scaled by
     * grid: two on grid 8, three on grid 12. An empty or null list returns early and leaves the
     * data source unchanged.
     */
    public static void setOneColumnData(PageInfo pageInfo, List<BaseUIData> items) {
        int gridType = UIUtils.gridType(AppContext.context);
        ArrayList<FloorInfo> oneColumnLayout = new ArrayList<>();
        String type = "OneColumnLayout";
        if (gridType == 8) {
            type = mapLayoutForGrid8("OneColumnLayout");
        } else if (gridType == 12) {
            type = mapLayoutForGrid12("OneColumnLayout");
        }
        FloorInfo floorInfo = new FloorInfo();
        if (BaseUtils.isListEmpty(items)) {
            return;
        }
        floorInfo.setItems(items);
        floorInfo.setType(type);
        oneColumnLayout.add(floorInfo);
        try {
            pageInfo.setDataSource(new JSONArray(SafeGsonUtils.toJson(oneColumnLayout)));
        } catch (JSONException e) {
            LogMaker.getInstance().logError("UIKitDataManager", "switchSearchResultData JSONException");
        }
    }

    /**
     * Like setOneColumnData, but the floor is always TwoColumnLayout whatever the grid value; an
     * empty or null list leaves the data source unchanged.
     */
    public static void setTwoColumnData(PageInfo pageInfo, List<BaseUIData> items) {
        List<FloorInfo> floorList = new ArrayList<>();
        FloorInfo floorInfo = new FloorInfo();
        if (BaseUtils.isListEmpty(items)) {
            return;
        }
        floorInfo.setItems(items);
        floorInfo.setType("TwoColumnLayout");
        floorList.add(floorInfo);
        try {
            pageInfo.setDataSource(new JSONArray(SafeGsonUtils.toJson(floorList)));
        } catch (JSONException e) {
            LogMaker.getInstance().logError("UIKitDataManager", "switchSearchResultData JSONException");
        }
    }
}
