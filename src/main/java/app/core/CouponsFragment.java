/*
 * Shows one type of user coupon in a Tangram-driven list and refreshes it from network and
 * event-bus input. onViewCreated binds the engine, registers for EventBus and the login
 * observable, and sends a first-page request via TaskRequest and BaseHttpClient.runTask.
 * UserCouponEntity events of the matching couponType are then copied into coupon cells and
 * rendered, while RefreshCouponEvent and a 4116 login event resend the same request.
 * onPageInfoLoaded reports the page load, shows the title and the data or the empty layout, and
 * enables next-page loading on scroll. onStop and onDestroy undo the login-observer registration,
 * and onDestroy also unregisters from EventBus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.BaseUIData;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.coupons.entities.CouponInfo;
import com.jallevio.personalcenter.coupons.entities.RefreshCouponEvent;
import com.jallevio.personalcenter.coupons.entities.UserCouponEntity;
import com.jallevio.uikit.view.CouponsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class CouponsFragment extends UikitSubTabFragment implements View.OnClickListener {
    ContextHolder7 couponLoader;
    public String couponType;
    /**
     * Last UserCouponEntity received, stored before the type filter, so an event for another
     * coupon type also replaces it.
     */
    private UserCouponEntity couponEntity;
    /**
     * Paging values are kept as strings because they go straight into the request map built by
     * buildRequestParams.
     */
    private String pageNo = "1";
    private String pageSize = "50";
    private RecyclerView couponRecyclerView;
    private RelativeLayout emptyLayout;
    private LoginObserver couponLoginObserver;

    /**
     * The callback result is cast straight to PageInfo, so any other non-null type throws
     * ClassCastException, while null reaches the empty-state branch of onPageInfoLoaded.
     */
    @Override
    public final void onSuccess(Object data) {
        onPageInfoLoaded((PageInfo) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout is not attached here and its root takes no
        // layout params from the container.
        return inflater.inflate(R.layout.fragment_coupons, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered guard matters because onViewCreated runs for every new view of the
        // fragment, while EventBus is unregistered only in onDestroy; registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        couponRecyclerView = (RecyclerView) view.findViewById(R.id.coupons_listview);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.no_content_layout);
        // These id and tag values feed the report built in onPageInfoLoaded, where the tag becomes
        // the report's page id and the id its page type.
        setPageId("6");
        setPageTag("coupons");
        // The loader is created lazily here and in both request-sending event handlers; only its
        // context is used, to build each TaskRequest.
        if (this.couponLoader == null) {
            this.couponLoader = new ContextHolder7(this.getContext());
        }
        ContextHolder7 taskProvider = this.couponLoader;
        ArrayMap<String, String> map = buildRequestParams();
        TaskRequest task = new TaskRequest(taskProvider.context, map);
        BaseHttpClient.runTask(task);
        // The observer object is made once and re-added to the login observable for each new view;
        // when the observable is null, registration is skipped.
        if (this.couponLoginObserver == null) {
            this.couponLoginObserver = new CouponLoginObserver(this);
        }
        LoginManager manager = LoginManager.INSTANCE;
        if (manager.observable != null) {
            manager.observable.addObserver(this.couponLoginObserver);
        }
        // The engine is bound before pageInfo gets an empty placeholder, which onPageInfoLoaded
        // later replaces with a loaded page.
        this.engine.bindView(this.couponRecyclerView);
        this.pageInfo = new PageInfo();
        this.couponRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recView, int directionX, int directionY) {
                super.onScrolled(recView, directionX, directionY);
                CouponsFragment.this.engine.onScrolled();
                // The cast requires the RecyclerView to use a LinearLayoutManager; the engine's
                // onScrolled is notified on every scroll, before the load-more check.
                LinearLayoutManager theManager = (LinearLayoutManager) recView.getLayoutManager();
                // The next page loads only when the last item is fully visible and onPageInfoLoaded
                // has set canLoadMore.
                if (theManager.findLastCompletelyVisibleItemPosition() == theManager.getItemCount() - 1 && CouponsFragment.this.canLoadMore) {
                    CouponsFragment.this.loadNextPage();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Starts from the common request parameters and adds three entries; with couponType "x" and
     * the field defaults these are type=x, pageNo=1 and pageSize=50.
     */
    final ArrayMap<String, String> buildRequestParams() {
        ArrayMap<String, String> requestParams = URLUtils.initRequestParams();
        requestParams.put("type", this.couponType);
        requestParams.put("pageNo", this.pageNo);
        requestParams.put("pageSize", this.pageSize);
        return requestParams;
    }

    /**
     * A refresh resends exactly the request onViewCreated sends, with the same pageNo and
     * pageSize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCouponEvent entity) {
        if (this.couponLoader == null) {
            this.couponLoader = new ContextHolder7(this.getContext());
        }
        ContextHolder7 taskProvider = this.couponLoader;
        ArrayMap<String, String> params = buildRequestParams();
        TaskRequest task = new TaskRequest(taskProvider.context, params);
        BaseHttpClient.runTask(task);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(UserCouponEntity entity) {

        this.couponEntity = entity;
        // Events for another coupon type stop here, after couponEntity has already been
        // overwritten.
        if (!TextUtils.equals(entity.getCouponType(), couponType)) {
            return;
        }
        // Result code "200916", a dead activity and an unsuccessful result all end in
        // showErrorView(2); the code check comes first, so it applies even when isSuccess would be
        // true.
        if (TextUtils.equals(entity.getResultCode(), "200916"))
            showErrorView(2);
        else if (!isActivityAlive()) {
            showErrorView(2);
        }
        else if (!entity.isSuccess()) {
            showErrorView(2);
        }
        else {
            // Only a successful, matching result switches to state 0 before the list is rebuilt.
            this.showErrorView(0);
            if (TextUtils.equals(entity.getCouponType(), couponType)) {
                if (!BaseUtils.isListEmpty(entity.getCouponList())) {
                    // Each coupon is copied into a fresh CouponInfo with only the listed fields,
                    // typed "coupon_item_view" so the cell registered in configureBuilder renders
                    // it, and stamped with this fragment's couponType; three coupons give three
                    // cells in the same order.
                    List<BaseUIData> arrList = new ArrayList<BaseUIData>();
                    if (this.couponEntity != null) {
                        List<CouponInfo> otherList = this.couponEntity.getCouponList();
                        if (otherList != null) {
                            for (int i = 0; i < otherList.size(); i++) {
                                CouponInfo theInfo = new CouponInfo();
                                CouponInfo oldInfo = otherList.get(i);
                                theInfo.setAmount(oldInfo.getAmount());
                                theInfo.setApplySbomCode(oldInfo.getApplySbomCode());
                                theInfo.setBatchCode(oldInfo.getBatchCode());
                                theInfo.setBatchId(oldInfo.getBatchId());
                                theInfo.setBeginDate(oldInfo.getBeginDate());
                                theInfo.setCouponCode(oldInfo.getCouponCode());
                                theInfo.setCouponDes(oldInfo.getCouponDes());
                                theInfo.setCouponName(oldInfo.getCouponName());
                                theInfo.setDeliveryFree(oldInfo.getDeliveryFree());
                                theInfo.setDiscount(oldInfo.getDiscount());
                                theInfo.setEndDate(oldInfo.getEndDate());
                                theInfo.setKind(oldInfo.getKind());
                                theInfo.setRuleType(oldInfo.getRuleType());
                                theInfo.setState(oldInfo.getState());
                                theInfo.setType("coupon_item_view");
                                theInfo.setCouponType(this.couponType);
                                arrList.add(theInfo);
                            }
                        }
                    }

                    // setOneColumnData places the cells in pageInfo, whose data source is then
                    // pushed to the engine through showData.
                    UIKitDataManager.getInstance().setOneColumnData(this.pageInfo, arrList);
                    showData(this.pageInfo.getDataSource());
                } else {
                    // An empty or missing coupon list shows the empty layout and hides the list,
                    // the same as showEmptyState.
                    if (this.emptyLayout != null) {
                        this.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (this.couponRecyclerView != null) {
                        this.couponRecyclerView.setVisibility(View.GONE);
                    }
                    LogMaker.getInstance().logDebug("CouponsFragment", "UserCouponEntity = null");
                }
            }
        }
    }

    /**
     * Shows the empty page in place of the list.
     */
    private void showEmptyState() {
        if (this.emptyLayout != null) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
        if (this.couponRecyclerView != null) {
            this.couponRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showData(JSONArray dataSource) {
        // A null data source is ignored, leaving whatever the engine last showed; otherwise the
        // JSON text is logged before the engine receives it.
        if (dataSource != null) {
            String info = dataSource.toString();
            if (info == null) {
                info = "";
            }
            LogMaker.getInstance().logDebug("CouponsFragment", info);
            this.engine.setData(dataSource);
        }
    }

    @Override
    public final void onPageInfoLoaded(PageInfo page) {
        // The page-load report is sent first, so it goes out even for a null page or one without
        // data.
        ReportMoudleBean moudleBean = new ReportMoudleBean();
        moudleBean.setPageId(this.getPageTag());
        moudleBean.setPageType(this.getPageId());
        DapReportManager.getInstance().reportPageLoad(this.getContext(), "110000006", moudleBean);
        if (page == null) {
            this.showEmptyState();

        } else {
            // A null title leaves the current title unchanged.
            if (page.getTitle() == null) {

            } else {
                showTitle(page.getTitle());
            }
            if (page.getDataSource() == null) {
                this.showEmptyState();

            } else {
                // Only a page with data replaces pageInfo; a null data source keeps the previous
                // page and shows the empty layout.
                this.pageInfo = page;
                // canLoadMore is only ever set to true in this class.
                if (page.isLoadMore()) {
                    canLoadMore = true;
                }

                this.showData(this.pageInfo.getDataSource());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent entity) {
        // Only events whose from value is "CouponsActivity" are handled, and getFrom must not
        // return null. Code 4116 resends the coupon request, 4098 finishes the host activity and
        // other codes are ignored.
        if (!entity.getFrom().equals("CouponsActivity"))
            return;
        if (entity.getEventCode() == 4116) {
            if (this.couponLoader == null) {
                this.couponLoader = new ContextHolder7(this.getContext());
            }
            ContextHolder7 taskProvider = this.couponLoader;
            ArrayMap<String, String> params = buildRequestParams();
            TaskRequest task = new TaskRequest(taskProvider.context, params);
            BaseHttpClient.runTask(task);
        } else if (entity.getEventCode() == 4098) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the guarded register in onViewCreated.
        EventBus.getDefault().unregister(this);
        // Clearing the field after removal means a later onViewCreated creates and registers a
        // fresh observer.
        if(this.couponLoginObserver != null) {
            LoginManager manager = LoginManager.INSTANCE;
            if (manager.observable != null) {
                manager.observable.deleteObserver(this.couponLoginObserver);
            }
            this.couponLoginObserver = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The observer is removed but the field is kept; it is added again only when onViewCreated
        // runs.
        LoginManager manager = LoginManager.INSTANCE;
        if (manager.observable != null) {
            manager.observable.deleteObserver(couponLoginObserver);
        }
    }

    @Override
    public final void configureBuilder(TangramBuilder.InnerBuilder builder) {
        // The cell type string must match the type set on each CouponInfo in the UserCouponEntity
        // handler so CouponsView renders those items.
        builder.registerCard("OneColumnLayout", TypeOneTask.class);
        builder.registerCell("coupon_item_view", BaseCell.class, CouponsView.class);
    }

    @Override
    public final void configureEngine(TangramEngine engine) {
        engine.addSimpleClickSupport(new TangramClickSupport());
    }
}
