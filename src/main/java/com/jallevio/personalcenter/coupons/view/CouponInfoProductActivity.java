/*
 * Shows the products a coupon applies to. onCreate reads a batch code and a coupon code from the
 * launching intent and sends a coupon-info query. Its EventBus response yields product codes,
 * which are de-duplicated and, above 100 codes, cut into batches of 100. Each batch goes to a
 * product-detail query whose EventBus response appends display items to uiDataList and then either
 * requests the next batch or hands the accumulated list to showPageInfo. The shared fields
 * skuCodes, skuBatches, skuCount, batchIndex and uiDataList carry state between the two handlers,
 * and detail requests are only sent after a coupon response.
 */
package com.jallevio.personalcenter.coupons.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.entities.SkuDetailDispInfo;
import com.android.kit.common.entities.SkuOrderPriceInfo;
import com.android.kit.common.manager.DapReportManager;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.BaseUIData;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.coupons.entities.CouponPrdInfo;
import com.jallevio.personalcenter.coupons.entities.QueryCouponInfoByCodesResp;
import com.jallevio.product.entities.QuerySkuDetailDispInfoResp;
import com.jallevio.uikit.BaseUIActivity;
import com.jallevio.uikit.TangramScrollListener;
import com.jallevio.uikit.view.CouponPrdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ContextHolder7;
import app.core.LogMaker;
import app.core.QueryCouponInfoTask;
import app.core.SkuDetailRequest;
import app.core.TangramClickSupport;
import app.core.UIKitDataManager;
import app.core.BaseHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.xutils.x;

/**
 * 优惠券专用商品列表
 *
 */
@Route(path = "/personal/CouponsInfo")
public class CouponInfoProductActivity extends BaseUIActivity {


    // Layout
    private RecyclerView productRecyclerView;
    private LinearLayout mainLayout;
    private SearchBar searchBar;
    private ViewGroup noContentLayout;

    // Data
    private QueryCouponInfoByCodesResp couponQueryResp;
    /**
     * Latest product-detail response, replaced on every non-null detail event.
     */
    private QuerySkuDetailDispInfoResp skuDetailResp = null;
    private ContextHolder7 contextHolder;
    private String batchCode;
    private String couponCode;
    private List<SkuDetailDispInfo> skuDetailList = new ArrayList<>();
    /**
     * De-duplicated product codes from every applicable coupon, in first-seen order; with 100
     * codes or fewer the whole list is requested in one call.
     */
    private List<String> skuCodes = new ArrayList<>();
    /**
     * Total code count, set only when there are more than 100 codes; otherwise it stays 0, which
     * lets the first detail response pass the display check at once.
     */
    private int skuCount = 0;
    /**
     * Batch number mapped to a sublist of skuCodes holding at most 100 codes; null unless more
     * than 100 codes were found.
     */
    private Map<Integer, List<String>> skuBatches;
    /**
     * Number of the batch most recently requested; the detail handler looks at this number plus
     * one to decide whether to continue.
     */
    private int batchIndex = 0;
    /**
     * Display items gathered across all detail responses; each batch appends here, so the list
     * finally shown holds every batch.
     */
    private List<BaseUIData> uiDataList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.couponproduct_info);
        Utils.setImmersionWhite(this);
        x.view().inject(this);
        // Registered before the coupon query is sent, so the query's response event can reach the
        // onEvent handlers below.
        EventBus.getDefault().register(this);

        Intent extra = new SafeIntentEx(getIntent());
        // Both extras must be present; if either is missing, both codes stay null and the query
        // below is still sent with null values.
        if (extra.getStringExtra("batchCode") != null && extra.getStringExtra("couponCode") != null) {

            batchCode = extra.getStringExtra("batchCode");
            couponCode = extra.getStringExtra("couponCode");
        }
        mainLayout = findViewById(R.id.main_layout);
        searchBar = findViewById(R.id.search_bar);
        pageInfo = new PageInfo();
        productRecyclerView = findViewById(R.id.coupon_prdinfo_lv);
        noContentLayout = findViewById(R.id.no_content_layout);
        // The inherited recyclerView field and productRecyclerView point at the same list, so base-class
        // handling and this class act on one view.
        recyclerView = productRecyclerView;
        engine.bindView(productRecyclerView);
        productRecyclerView.addOnScrollListener(new TangramScrollListener(this));
        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging starts only after showPageInfo has set hasLoaded from a page marked as
                // load-more, and only when the last item is fully in view.
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1 && hasLoaded) {
                    loadMore();
                }
            }
        });


        // 初始化HTTP辅助类
        if (contextHolder == null) {
            contextHolder = new ContextHolder7(this);
        }
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("batchCode", batchCode);
        params.put("couponCode", couponCode);
        // The answer arrives as a QueryCouponInfoByCodesResp event, handled by the first onEvent
        // below.
        BaseHttpClient.runTask(new QueryCouponInfoTask(contextHolder.context, params));
    }

    @Override
    public final void onSuccess(final PageInfo pageInfo) {
        showPageInfo(pageInfo);
    }

    @Override
    public final void configureBuilder(TangramBuilder.InnerBuilder builder) {
        // Items built in the detail handler carry this type string, which is how Tangram picks
        // CouponPrdView to draw them.
        builder.registerCell("coupon_prd_item_view", BaseCell.class, CouponPrdView.class);
    }

    @Override
    public final void configureEngine(TangramEngine tangramEngine) {
        tangramEngine.addSimpleClickSupport(new TangramClickSupport());
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that response events are not handled while the
        // activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收查询优惠券信息接口返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QueryCouponInfoByCodesResp couponQueryResp) {
        this.couponQueryResp = couponQueryResp;
        List<CouponPrdInfo> infos;
        if ((infos = couponQueryResp.getCouponInfos()) != null) {
            List<String> appliedSkusInAllCoupons = new ArrayList<>();
            String appliedCodes;
            for (CouponPrdInfo info : infos) {
                appliedCodes = info.getApplySbomCode();
                // A value of "0" is skipped; any other value is read as product codes separated by
                // "|", and all of them are collected.
                if (!"0".equals(appliedCodes)) {
                    String[] appliedCodeArray = appliedCodes.split("\\|");
                    appliedSkusInAllCoupons.addAll(Arrays.asList(appliedCodeArray));
                }
            }
            // The return value is not used, so only the call's effect on the list matters here;
            // codes repeated across coupons are meant to appear once.
            CommonUtils.removeDuplicateWithOrder(appliedSkusInAllCoupons);
            // Appends rather than replaces, so codes from an earlier response of this type stay in
            // the list.
            skuCodes.addAll(appliedSkusInAllCoupons);
            LogMaker.getInstance().logDebug("CouponInfoProductActivity", "got sku size : " + skuCodes.size());
            if (skuCodes.size() > 100) {
                skuBatches = new HashMap<>();
                skuCount = skuCodes.size();
                // The loop runs skuCount / 100 + 1 times: for 250 codes, keys 0, 1 and 2 hold
                // codes 0–99, 100–199 and 200–249; for exactly 200 codes the last pass stores key
                // 2 as an empty sublist.
                for (int i = 0; i <= skuCount / 100; i++) {
                    if ((i + 1) * 100 > skuCount) {
                        // subList gives views backed by skuCodes, so skuCodes must not change size
                        // while batches are still pending.
                        skuBatches.put(i, skuCodes.subList(i * 100, skuCount));
                    } else {
                        skuBatches.put(i, skuCodes.subList(i * 100, (i + 1) * 100));
                    }
                }
            }
        }
        // Reached both when the response had no coupon list and when every coupon carried "0".
        if (skuCodes.size() == 0) {
            LogMaker.getInstance().logError("CouponInfoProductActivity", "got QueryCouponInfoByCodes is null");
            noContentLayout.setVisibility(View.VISIBLE);
            productRecyclerView.setVisibility(View.GONE);
            return;
        }
        // skuCount only exceeds 100 when batches were built, so this tests the same condition as
        // the size check above.
        if (skuCount > 100) {
            List<String> batch = skuBatches.get(0);
            batchIndex = 0;
            // 查询商品具体信息
            if (!BaseUtils.isListEmpty(batch)) {
                // The last argument is the batch number: 0 both for the first batch and for the
                // single unbatched request.
                BaseHttpClient.runTask(new SkuDetailRequest(getApplicationContext(), batch, 0));
            }
        } else {
            final List<String> skuList = skuCodes;
            // 查询商品具体信息
            if (!BaseUtils.isListEmpty(skuList)) {
                BaseHttpClient.runTask(new SkuDetailRequest(getApplicationContext(), skuList, 0));
            }
        }
    }

    /**
     * 接收查询商品详情接口返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QuerySkuDetailDispInfoResp skuDetailResp) {
        if (skuDetailResp == null) {
            return;
        }
        this.skuDetailResp = skuDetailResp;
        // A failed response, or a successful one with no items, swaps the list for the empty view
        // and ends the batch chain.
        if (skuDetailResp.isSuccess()) {
            if (skuDetailResp.getDetailDispInfos() == null || skuDetailResp.getDetailDispInfos().size() <= 0) {
                LogMaker.getInstance().logError("CouponInfoProductActivity", "got QuerySkuDetailDispInfoResp getDetailDispInfos is null");
                noContentLayout.setVisibility(View.VISIBLE);
                productRecyclerView.setVisibility(View.GONE);
                return;

            } else {
                List<SkuDetailDispInfo> dispInfoList = skuDetailResp.getDetailDispInfos();
                // 将获取到的商品信息放入展示数据列表中
                if (dispInfoList != null) {
                    for (int i = 0; i < dispInfoList.size(); i++) {
                        SkuOrderPriceInfo bean = dispInfoList.get(i).getSkuPriceInfo();
                        // Only the first promotion rule is read; its description, when not empty,
                        // is copied onto the price item so the cell can show it.
                        if (!BaseUtils.isListEmpty(dispInfoList.get(i).getPromoRuleList())) {
                            if (!TextUtils.isEmpty(dispInfoList.get(i).getPromoRuleList().get(0).getRuleDescription())) {
                                bean.setRuleDescription(dispInfoList.get(i).getPromoRuleList().get(0).getRuleDescription());
                            }
                        }
                        // This type must match the cell registered in configureBuilder.
                        bean.setType("coupon_prd_item_view");
                        uiDataList.add(bean);
                    }
                }
                // In the unbatched case skuCount is 0, so the first response is shown at once. In
                // the batched case it is shown once the item count reaches the total code count
                // or no further batch remains.
                if (uiDataList.size() >= skuCount || skuBatches == null
                        || BaseUtils.isListEmpty(skuBatches.get(batchIndex + 1))) {
                    // The items from every batch are laid out into pageInfo before it is shown.
                    UIKitDataManager.getInstance().setTwoColumnData(pageInfo, uiDataList);
                    // 展示结果
                    showPageInfo(pageInfo);
                } else {
                    // The next batch index follows the last requested batch, whatever number of
                    // entries each earlier batch returned.
                    int index = ++batchIndex;
                    // Worked case with 250 codes: batch 0 returns 95 items, 95 < 250 and batch 1
                    // is not empty, so batch 1 is requested; it adds 100 for 195, and batch 2 is
                    // requested the same way.
                    List<String> batch = skuBatches.get(index);

                    // 查询商品具体信息
                    if (!BaseUtils.isListEmpty(batch)) {
                        // 查询商品具体信息
                        BaseHttpClient.runTask(new SkuDetailRequest(getApplicationContext(), batch, index));
                    }
                }
            }
        } else {
            // The failure path shows the same empty view as a response with no items.
            LogMaker.getInstance().logError("CouponInfoProductActivity", "got QuerySkuDetailDispInfoResp failed");
            noContentLayout.setVisibility(View.VISIBLE);
            productRecyclerView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public final void showPageInfo(PageInfo pageInfo) {

        // The page-load report is sent before the null checks, so it goes out even when the error
        // view is shown.
        ReportMoudleBean reportMoudleBean = new ReportMoudleBean();
        reportMoudleBean.setPageId(String.valueOf(pageId));
        reportMoudleBean.setPageType(pageKey);
        DapReportManager.getInstance().reportPageLoad(this, "110000006", reportMoudleBean);
        if (pageInfo == null) {
            showErrorView();
            return;
        }
        if (pageInfo.getDataSource() == null) {
            showErrorView();
            return;
        }

        this.pageInfo = pageInfo;

        // This class only ever sets hasLoaded to true here; once it is set, scrolling to the end
        // of the list calls loadMore.
        if (pageInfo.isLoadMore()) {
            hasLoaded = true;
        }

        JSONArray dataSource = this.pageInfo.getDataSource();
        if (dataSource != null) {
            engine.setData(dataSource);
        }

    }

    @Override
    public final void handleDataSource(JSONArray jsonArray) {
        if (jsonArray != null) {
            // Replaces the engine's data with the given array; a null array leaves the current
            // content in place.
            engine.setData(jsonArray);
        }
    }


}
