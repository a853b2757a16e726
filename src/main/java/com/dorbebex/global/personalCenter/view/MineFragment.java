/*
 * Builds the Mine tab's screen and keeps it in step with the login. onCreateView inflates the
 * layout, makes this fragment the click listener of each view in CLICKABLE_IDS so taps reach the
 * presenter, and adds the embedded personal-centre page once. refreshLoginState runs on each
 * resume, on the presenter's onLoginClosed and on every login event. It either resets the header
 * to the logged-out look or sends the point balance and coupon queries. Their results come back as
 * EventBus events and fill the counters only while loggedIn is still true.
 */
package com.dorbebex.global.personalCenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.points.entities.UserPointBalanceDetailEntity;
import com.jallevio.personalcenter.coupons.entities.UserCouponEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.entities.LoginEventEntity;
import com.jallevio.uikit.utils.UIKitConstant;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.AppBarOffsetListener;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.PersonalCenterPresenter;
import app.core.TaskRequest;
import app.core.UikitSubTabFragment;
import app.core.UserPointBalanceQuery;

/**
 * The home's Mine tab: the account header, the account's counts, the tab's page (with the order
 * card) and the menu of the personal centre. Clicks go to PersonalCenterPresenter, which opens the
 * pages or asks for a login first.
 */
public class MineFragment extends Fragment implements View.OnClickListener,
        PersonalCenterPresenter.PersonalCenterView {
    private static final String TAG = "MineFragment";
    /**
     * The coupon kind counted in the header: available coupons.
     */
    private static final String AVAILABLE_COUPONS = "1";

    /**
     * Views whose clicks the presenter handles.
     */
    private static final int[] CLICKABLE_IDS = {
            R.id.civ_head_portrait, R.id.tv_login, R.id.rl_search, R.id.layout_iv_message_bell,
            R.id.rl_top_point, R.id.rl_top_coupons, R.id.rl_top_review,
            R.id.rl_profile, R.id.rl_point, R.id.rl_coupons, R.id.rl_addresses, R.id.rl_reviews,
            R.id.rl_vcode, R.id.rl_email_subscribe, R.id.rl_message, R.id.rl_notifications,
            R.id.rl_honor_care, R.id.rl_customer_service, R.id.rl_feedback, R.id.rl_setting
    };

    /**
     * Argument: the tab's related page, shown under the header as a personal_center page.
     */
    private static final String PAGE_ID = "pageId";

    private PersonalCenterPresenter presenter;
    private View rootView;
    private View headerView;
    private TextView loginButton;
    private TextView userNameText;
    private TextView titleText;
    private TextView pointNumText;
    private TextView couponNumText;
    /**
     * Snapshot taken by the last refreshLoginState. It gates the counter events, so answers that
     * arrive after a logout do not refill the header, and onClick passes its inverse to the
     * presenter.
     */
    private boolean loggedIn;

    /**
     * The page id travels in the arguments so it is still there when the fragment is re-created;
     * onCreateView reads it back under PAGE_ID.
     */
    public static MineFragment newInstance(String pageId) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(PAGE_ID, pageId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The personal centre's page: the page's cards with the order card that the data manager puts
     * between the page's two groups.
     */
    public static class PersonalCenterPage extends UikitSubTabFragment {
        @Override
        public void configureBuilder(TangramBuilder.InnerBuilder builder) {
            // Registers OrderCardView, with BaseCell as its cell type, under the order card's type
            // name.
            builder.registerCell(UIKitConstant.orderCardView, BaseCell.class, OrderCardView.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's whole life, not just its view's, so events can arrive
        // before onCreateView. refreshLoginState returns early in that case because rootView is
        // still null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Each new view gets a new presenter; setting listener to this fragment routes the
        // presenter's callbacks here.
        presenter = new PersonalCenterPresenter(getActivity());
        presenter.listener = this;
        headerView = rootView.findViewById(R.id.mine_header);
        loginButton = rootView.findViewById(R.id.tv_login);
        userNameText = rootView.findViewById(R.id.tv_user_name);
        titleText = rootView.findViewById(R.id.tv_mine_title);
        pointNumText = rootView.findViewById(R.id.tv_top_point_num);
        couponNumText = rootView.findViewById(R.id.tv_top_coupons_num);
        // Ids that the inflated layout lacks are skipped instead of failing on a null view.
        for (int id : CLICKABLE_IDS) {
            View view = rootView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        AppBarLayout appBarLayout = rootView.findViewById(R.id.mine_app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // The page is added only when the container is empty, so a view rebuilt after the child
        // fragment manager has restored its page does not get a second one. Without arguments no
        // page is added.
        if (getChildFragmentManager().findFragmentById(R.id.mine_page_container) == null && getArguments() != null) {
            PersonalCenterPage page = new PersonalCenterPage();
            page.setPageId(getArguments().getString(PAGE_ID));
            page.setSourceName("personal_center");
            page.embedded = true;
            getChildFragmentManager().beginTransaction().add(R.id.mine_page_container, page).commit();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made on another screen shows when the tab
        // comes back.
        refreshLoginState();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The presenter's flag means "a login is needed first".
        presenter.onMenuClick(v.getId(), !loggedIn);
    }

    /**
     * Shows the account of the current login, or the login button, and asks the server for the
     * account's counts.
     */
    public void refreshLoginState() {
        if (rootView == null) {
            return;
        }
        // Only the NATIVE_UP login counts as logged in here.
        loggedIn = LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP);
        if (loggedIn) {
            presenter.notifyLoginState(LoginManager.getLoginName());
            ArrayMap<String, String> params = URLUtils.initRequestParams();
            BaseHttpClient.runTask(new UserPointBalanceQuery(getActivity(), params));
            // Asks for the first page of up to 50 available coupons. The header shows the size of
            // the returned list, so the count tops out at 50.
            ArrayMap<String, String> couponParams = URLUtils.initRequestParams();
            couponParams.put("type", AVAILABLE_COUPONS);
            couponParams.put("pageNo", "1");
            couponParams.put("pageSize", "50");
            BaseHttpClient.runTask(new TaskRequest(getActivity(), couponParams));
        } else {
            showLoggedOut();
        }
    }

    /**
     * Clears the name and the collapsed-bar title and sets both counters to 0, so no earlier
     * account's data stays on screen after a logout.
     */
    private void showLoggedOut() {
        loginButton.setVisibility(View.VISIBLE);
        userNameText.setVisibility(View.GONE);
        userNameText.setText("");
        titleText.setText("");
        pointNumText.setText("0");
        couponNumText.setText("0");
    }

    @Override
    public void onUserInfoUpdated(String headUrl, String loginName, String sid) {
        // An empty sid falls back to the user id from LoginManager. The same name fills both the
        // header and the collapsed title.
        String name = TextUtils.isEmpty(sid) ? LoginManager.getUserId() : sid;
        loginButton.setVisibility(View.GONE);
        userNameText.setVisibility(View.VISIBLE);
        userNameText.setText(name);
        titleText.setText(name);
    }

    @Override
    public void onLoginClosed() {
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        LogMaker.getInstance().logInfo(TAG, "LoginEvent " + loginEvent.getEventCode());
        refreshLoginState();
        // A page the user asked for before logging in opens once the login has succeeded.
        if (loginEvent.getEventCode() == 4116 && presenter.pendingTab != 0) {
            // The pending tab is cleared before routing, so a second success event does not route
            // again; 0 means nothing is pending.
            int tab = presenter.pendingTab;
            presenter.pendingTab = 0;
            presenter.routeAfterLogin(tab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity loginEventEntity) {
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserPointBalanceDetailEntity entity) {
        // A result is dropped if the user logged out since the request or if the call failed, so
        // the counter keeps its reset value of 0.
        if (loggedIn && entity != null && entity.isSuccess()) {
            pointNumText.setText(String.valueOf(entity.getPointBlance()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCouponEntity entity) {
        // Only answers for the available-coupon type change the count; a null list counts as 0.
        if (loggedIn && entity != null && entity.isSuccess() && AVAILABLE_COUPONS.equals(entity.getCouponType())) {
            couponNumText.setText(String.valueOf(entity.getCouponList() == null ? 0 : entity.getCouponList().size()));
        }
    }

    /**
     * Called as the header collapses: the title in the bar shows once the header has scrolled
     * away, the header fades out as it goes.
     */
    public static void onHeaderOffsetChanged(MineFragment fragment, int verticalOffset) {
        // The header is null until onCreateView has run; there is nothing to fade then.
        if (fragment == null || fragment.headerView == null) {
            return;
        }
        int range = fragment.headerView.getHeight();
        // With a 200 px header, an offset of -50 gives a fraction of 0.25, alpha 0.75 and a hidden
        // title. An offset of -200 or beyond is clamped to 1, which gives alpha 0 and shows the
        // title. A zero height yields 0 instead of dividing, so the header stays opaque.
        float fraction = range <= 0 ? 0f : Math.min(1f, Math.abs(verticalOffset) / (float) range);
        fragment.headerView.setAlpha(1f - fraction);
        // INVISIBLE rather than GONE keeps the title's space in the bar, so the bar's layout does
        // not shift as the title appears.
        fragment.titleText.setVisibility(fraction >= 1f ? View.VISIBLE : View.INVISIBLE);
    }
}
