/*
 * Shows the user's reward point balance and a paged history of point changes in one list, with the
 * balance, its money value and an expiry note in a header and a "show more" button in a footer.
 * onCreate builds the list, then sends a balance query and the first history page through
 * RequestExecutor. The results come back as EventBus events, handled on the main thread by the
 * onEvent overloads. pageNo is shared state: the footer button increments it before each history
 * request, and the history handler compares it with the server's page count to decide whether the
 * footer stays. A login event from this screen or MineFragment sends both queries again.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.view.CustomFontButton;
import com.dorbebex.global.R;
import com.dorbebex.global.home.view.LineTextView;
import com.dorbebex.global.points.entities.PointHisDetail;
import com.dorbebex.global.points.entities.UserPointBalanceDetailEntity;
import com.dorbebex.global.points.entities.UserPointHisDetailEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.ContextHolder;
import app.core.EcommerceTracker;
import app.core.PointsHistoryAdapter;
import app.core.QueryPointHisDetailTask;
import app.core.RequestExecutor;
import app.core.UserPointBalanceQuery;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.activity_points_detail)
@Route(path = "/page/point")
public class PointsDetailActivity extends BaseActivity {

    /**
     * 1-based number of the next history page to request. The shown code only ever increments it,
     * so each response is appended to the earlier pages rather than replacing them.
     */
    int pageNo = 1;

    /**
     * Rows requested per history page, kept as a string because request parameters go into an
     * ArrayMap of strings.
     */
    private final String pageSize = "10";

    private ListView pointsListView;

    private View footerView;

    private PointsHistoryAdapter detailAdapter;

    /**
     * Created lazily by whichever request method runs first; its context field is what each
     * request task receives.
     */
    private ContextHolder presenter;

    private TextView totalPointNumText;

    private TextView pointEqualsText;

    private TextView expiredPointNoteText;

    private LineTextView learnMoreText;

    private RelativeLayout detailLayout;

    private LinearLayout noPointsLayout;

    private SearchBar searchBar;

    /**
     * Every history entry received so far, across all pages; it is used only to choose between the
     * detail header and the empty-points layout.
     */
    private List<PointHisDetail> pointHisDetails = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // Injects the layout named in @ContentView; the findViewById calls below depend on this
        // having run first.
        x.view().inject(this);
        // Registered here and unregistered in onDestroy, so the onEvent handlers fire only while
        // this activity exists.
        EventBus.getDefault().register(this);
        searchBar = findViewById(R.id.search_bar);

        detailAdapter = new PointsHistoryAdapter(this);
        pointsListView = findViewById(R.id.points_detail_listview);
        // Inflated with the list as parent but not attached, so the list's layout params apply;
        // addHeaderView then attaches it as the first row.
        View headerView = getLayoutInflater().inflate(R.layout.headerview_points, pointsListView, false);
        totalPointNumText = headerView.findViewById(R.id.total_point_num_tv);
        pointEqualsText = headerView.findViewById(R.id.point_equals_tv);
        learnMoreText = headerView.findViewById(R.id.learn_more_tv);
        expiredPointNoteText = headerView.findViewById(R.id.expired_point_note_tv);
        detailLayout = headerView.findViewById(R.id.detail_tv_layout);
        noPointsLayout = headerView.findViewById(R.id.no_points_layout);
        // Header and footer are added before setAdapter, which ListView requires on older Android
        // versions.
        pointsListView.addHeaderView(headerView);
        learnMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within 800 ms is ignored, so the rule page is not opened twice.
                if (UIUtils.isFastClick(800)) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.learn_more_tv: {
                        Intent intent = new Intent();
                        intent.setClass(PointsDetailActivity.this, PointRuleActivity.class);
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        footerView = getLayoutInflater().inflate(R.layout.reviews_list_footview,pointsListView,
            false);
        // Stays hidden until a history response reports more pages than pageNo.
        footerView.setVisibility(View.GONE);
        CustomFontButton showMoreReviewsBtn = footerView.findViewById(R.id.show_more_btn);
        showMoreReviewsBtn.setTypeface(getApplicationContext(), "fonts/Font_Medium.ttf");
        showMoreReviewsBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without a connection the page counter is left unchanged, so a later tap requests
                // the same next page.
                if (!BaseUtils.isConnectionAvailable(PointsDetailActivity.this)) {
                    ToastUtils.getInstance().showImageToastSingle(PointsDetailActivity.this, getResources()
                        .getString(R.string.net_error_toast), null, 0);
                } else {
                    // Incremented before the request, so the handler's pageNo < pageCount check
                    // compares against the page just requested.
                    pageNo++;
                    loadPointHistory();
                }
            }

        });

        pointsListView.addFooterView(footerView);
        pointsListView.setAdapter(detailAdapter);
        // retryView comes from BaseActivity and may be null. Retry queries the balance again and
        // requests the current pageNo of history.
        if (null != retryView) {
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initContainers();
                    loadPointHistory();
                }
            });
        }
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        if (null == presenter) {
            presenter = new ContextHolder(this);
        }
        ContextHolder holder = presenter;
        RequestExecutor.execute(new UserPointBalanceQuery(holder.context, params));
        loadPointHistory();
        EcommerceTracker eTracker = EcommerceTracker.Holder.getInstance();
        Bundle b = new Bundle();
        b.putString("screenName", "PointsDetailPage");
        eTracker.logEvent("screenView", b);
    }

    /**
     * Requests history page pageNo with the shared page size; the result arrives as a
     * UserPointHisDetailEntity event.
     */
    void loadPointHistory() {
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo + "");
        if (null == presenter) {
            presenter = new ContextHolder(this);
        }
        ContextHolder holder = presenter;
        RequestExecutor.execute(new QueryPointHisDetailTask(holder.context, params));
    }

    /**
     * Queries only the point balance again; the response updates the header through the
     * UserPointBalanceDetailEntity handler.
     */
    void initContainers() {
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        if (null == presenter) {
            presenter = new ContextHolder(this);
        }
        ContextHolder holder = presenter;
        RequestExecutor.execute(new UserPointBalanceQuery(holder.context, params));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserPointBalanceDetailEntity event) {
        // These result codes require the user to log in again
        if (TextUtils.equals(event.getResultCode(), "200916") || TextUtils.equals(event.getResultCode(),
            "4110002")) {
            LoginManager.getInstance().startLogin(PointsDetailActivity.this,
                PointsDetailActivity.class.getName());
        } else {
            // Connectivity is checked when the response arrives. If offline, the screen shows load
            // state 1 and the header is left untouched, even if the event holds data.
            boolean isRequesOk = BaseUtils.isConnectionAvailable(this);
            if (!isRequesOk) {
                setLoadState(1);
            }
            if (!isRequesOk) {
                return;
            }

            // A failed response sets load state 2 and hides the whole list, header included, so
            // the balance and the history disappear together.
            if (!event.isSuccess()) {
                super.setLoadState(2);
                pointsListView.setVisibility(View.GONE);
                return;
            }
            super.setLoadState(0);
            pointsListView.setVisibility(View.VISIBLE);
            totalPointNumText.setText(String.valueOf(event.getPointBlance()));
            // The point amount is formatted by CoinUtils with the pattern ###.### and inserted
            // into the localized equality string.
            pointEqualsText.setText(String.format(Locale.getDefault(),
                getResources().getString(R.string.personal_center_total_reward_points_equal),
                CoinUtils.getCoin(event.getPointAmount().doubleValue(), "###.###")));
            // The count is truncated to int and used both to pick the plural form and as its
            // format argument, with the expiry time appended directly after. For example, 5
            // expiring points give the form for 5 containing 5, followed by the time text; 0 or
            // less hides the note.
            if (event.getLastExpirePointValue() > 0) {
                StringBuilder noteStr = new StringBuilder();
                noteStr.append(getResources().getQuantityString(R.plurals.point_balance_point_expired_note_plurals,
                    ((int) event.getLastExpirePointValue()),(int) event.getLastExpirePointValue())).append(event.getLastExpireTime());
                expiredPointNoteText.setText(noteStr.toString());
                expiredPointNoteText.setVisibility(View.VISIBLE);
            } else {
                expiredPointNoteText.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserPointHisDetailEntity event) {
        // These result codes require the user to log in again
        if (TextUtils.equals(event.getResultCode(), "200916")||TextUtils.equals(event.getResultCode(),
            "4110002")) {
            LoginManager.getInstance().startLogin(PointsDetailActivity.this,
                PointsDetailActivity.class.getName());
        } else {
            boolean isRequesOk = BaseUtils.isConnectionAvailable(this);
            if (!isRequesOk) {
                setLoadState(1);
            }
            if (!isRequesOk) {
                return;
            }

            if (!event.isSuccess()) {
                super.setLoadState(2);
                pointsListView.setVisibility(View.GONE);
                return;
            }

            super.setLoadState(0);
            pointsListView.setVisibility(View.VISIBLE);
            List<PointHisDetail> res = event.getPointHisDetail();
            // Each new entry's createTime is replaced in place by display text, and its numeric
            // value is copied into pointValueStr, before the entries reach the adapter.
            if (!BaseUtils.isListEmpty(res)) {
                for (PointHisDetail entity : res) {
                    entity.setCreateTime(CommonUtils.getCustomizedTimeText(this, entity.getCreateTime()));
                    entity.setPointValueStr(String.valueOf(entity.getPointValue()));
                }
                // The page is added both to pointHisDetails and to the adapter's own details list,
                // then the list redraws.
                pointHisDetails.addAll(res);
                PointsHistoryAdapter adapter = detailAdapter;
                if (!BaseUtils.isListEmpty(res)) {
                    adapter.details.addAll(res);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty page hides the footer; the page-count check below still sets its final
                // visibility.
                footerView.setVisibility(View.GONE);
            }
            // This checks all pages received so far, so an empty later page keeps the existing
            // entries shown.
            if (BaseUtils.isListEmpty(pointHisDetails)) {
                detailLayout.setVisibility(View.GONE);
                noPointsLayout.setVisibility(View.VISIBLE);
            } else {
                detailLayout.setVisibility(View.VISIBLE);
                noPointsLayout.setVisibility(View.GONE);
            }
            // For example, with pageCount 3, pages 1 and 2 leave the footer visible and page 3
            // hides it; a pageCount of 0 or 1 hides it after the first page.
            if(pageNo < event.getPageCount()){
                footerView.setVisibility(View.VISIBLE);
            }else {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only login flows started from this screen or from MineFragment are handled; login events
        // from other screens are ignored.
        if (!TextUtils.equals(event.getFrom(), PointsDetailActivity.class.getName())
            && !TextUtils.equals(event.getFrom(), "MineFragment")) {
            return;
        }
        // Code 4116 requests the balance and history page pageNo again, and 4098 closes the
        // screen; any other code does nothing.
        if (event.getEventCode() == 4116) {
            initContainers();
            loadPointHistory();
        } else if (event.getEventCode() == 4098) {
            finish();
        }
    }

    @Override
    public final void setLoadState(int state) {
        super.setLoadState(state);
        if (state != 0) {
            pointsListView.setVisibility(View.GONE);
        } else {
            pointsListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int number = event.obtainCartnum();
        if (number != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = number;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(event.obtainCartnum());
    }
}
