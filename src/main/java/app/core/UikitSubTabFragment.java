/*
 * Shows a page whose content is either a row of second-level tabs backed by a ViewPager2 or the
 * page's plain data. bindPageInfo receives the page description, shows its title unless the
 * fragment is embedded, and calls showSubTabs when sub-pages exist or showData otherwise.
 * showSubTabs builds one child fragment per supported tab and keeps the tab strip and pager in
 * step through the position listener and a page-change callback. A login observer is added in
 * onCreateView and removed in onDestroyView.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.vmalldata.bean.uikit.CommonSubTabMemberData;
import com.android.vmalldata.bean.uikit.CommonTitleViewData;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.jallevio.login.LoginManager;
import com.jallevio.uikit.R;
import com.jallevio.uikit.view.CommonSubTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 有二级Tab的Fragment
 */
public class UikitSubTabFragment extends BaseUIFragment implements CommonSubTab.PositionChangedListener, CommonSubTab.SubTabReselectedListener {
    
    private CommonSubTab subTab;
    private ViewPager2 viewPager;
    private FragmentListAdapter adapter;
    /**
     * Child fragments in tab order. Index i matches both pager page i and the i-th shown tab,
     * which onTabStateChanged relies on.
     */
    private List<Fragment> fragments;
    private LoginObserver loginObserver;
    
    @Override
    public void configureEngine(TangramEngine engine) {
    }
    
    @Override
    public void configureBuilder(TangramBuilder.InnerBuilder builder) {
    }
    
    /**
     * Set on nested sub-tab fragments created by showSubTabs, and while it is true bindPageInfo
     * does not show the title.
     */
    public boolean embedded = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // The base view must contain both the sub-tab and pager ids, or the listener calls below
        // throw a NullPointerException on the missing view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        subTab = view.findViewById(R.id.uikit_fragment_sub_tab);
        subTab.setOnPositionChangedListener(this);
        subTab.setOnSubTabReselectedListener(this);
        viewPager = view.findViewById(R.id.uikit_fragment_viewpager);
        viewPager.setCurrentItem(0);
        // Registered once per created view and removed in onDestroyView, so each view lifecycle
        // holds one observer.
        registerLoginObserver();
        return view;
    }
    
    @Override
    public final void onViewReady() {
        // showSubTabs clears and refills this list, and onTabStateChanged reads it, so it must
        // exist before page info is applied.
        fragments = new ArrayList<>();
    }
    
    @Override
    public void lazyLoad() {
        loadPage();
    }

    @Override
    protected final void bindPageInfo(PageInfo pageInfo) {
        // Returns early once the hosting activity is gone, so a late page response touches no
        // views.
        if (!isActivityAlive()) {
            return;
        }

        if (pageInfo == null) {
            showError();
            return;
        }
        this.pageInfo = pageInfo;
        // 是否可以加载更多
        canLoadMore = this.pageInfo.isLoadMore();
        if (this.pageInfo.getTitle() != null && !embedded)
        {
            showTitle(this.pageInfo.getTitle());
        }

        if (BaseUtils.isListEmpty(this.pageInfo.getSubPages())
                && this.pageInfo.getDataSource() == null) {
            showError();
        }

        // 有二级Tab
        if (!BaseUtils.isListEmpty(this.pageInfo.getSubPages())) {
            showSubTabs(this.pageInfo.getSubPages());
        } else {
            showData(this.pageInfo.getDataSource());
        }
    }
    
    protected final void registerLoginObserver() {

        // 登录状态变更
        loginObserver = new LoginObserverAdapter(this) {
            @Override
            public final void onTokenReceived(String username) {

            }
            
            @Override
            public final void onLoginCancelled() {
            
            }
            
            @Override
            public final void onSessionExpired() {
                ThreadModeCallback.runOnUIThread(new DeferredRunnable(this));
            }
            
            @Override
            public final void onLogout() {
                ThreadModeCallback.runOnUIThread(new CallbackRunnable(this));
            }

        };

        LoginManager manager = LoginManager.INSTANCE;
        // When there is no observable, the observer is created but never added, and onDestroyView
        // checks the same field before removing it.
        if (manager.loginObservable != null) {
            manager.loginObservable.addObserver(loginObserver);
        }
    }
    
    public void updateLogoutState(boolean isLogout) {
        LogMaker.getInstance().logDebug("UIKitSubTabFragment", "updateLogout");
    }
    
    protected void showTitle(CommonTitleViewData titleData) {
        titleView.setVisibility(View.VISIBLE);
        titleContainer.setVisibility(View.VISIBLE);
        try {
            // The page title is parsed as a numeric page id. A non-numeric title is logged and
            // leaves the related page id unchanged.
            titleData.setRelatedPageId(Integer.parseInt(getPageTitle()));
        } catch (Exception e) {
            LogMaker.getInstance().logError("UIKitSubTabFragment", "Exception");
        }
        titleData.setRelatedPageType(getPageTag());
        if (cacheEnabled) {
            titleData.setFirstPage(true);
        }
        titleView.bindData(titleData);
    }
    
    /**
     * 展示二级Tab数据
     * 
     * @param subTabs 二级Tab
     */
    protected void showSubTabs(List<CommonSubTabMemberData> subTabs) {
        // Stops a running refresh indicator, because the refresh layout is hidden once any pages
        // are shown.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Tabs and fragments are rebuilt together, and a tab enters shownTabs only when a fragment
        // was made for it. For page types [1, 3, 2], two tabs and two pages appear with matching
        // indices.
        fragments.clear();
        List<CommonSubTabMemberData> shownTabs = new ArrayList<>();

        // Step2：加载下面页面
        CommonSubTabMemberData subPage;
        for (int i = 0; i < subTabs.size(); i++) {
            subPage = subTabs.get(i);
            // Every sub-page is tagged with this fragment's page title as its page id, including
            // sub-pages that are later dropped.
            subPage.setPageId(getPageTitle());
            Fragment fragment = null;// 所有fragment的生成都在这里
            // Type 1 builds a nested sub-tab page and type 2 a web page; other types build
            // nothing and get no tab.
            switch (subPage.getRelatedPageType()) {
            // 嵌套的二级Tab页面
                case 1:
                    // The nested page takes its page id from the related page info and shares this
                    // fragment's page tag.
                    fragment = new UikitSubTabFragment();
                    ((UikitSubTabFragment) fragment).embedded = true;
                    ((UikitSubTabFragment) fragment).setPageId(subPage.getRelatedPageInfo());
                    ((UikitSubTabFragment) fragment).setPageTag(getPageTag());
                    break;
                case 2:
                    fragment = new WebViewFragment();
                    ((WebViewFragment) fragment).url = subPage.getRelatedPageInfo();
                    break;
                default:
                    break;
            }

            if (fragment != null) {
                fragments.add(fragment);
                shownTabs.add(subPage);
            }
        }
        // Step1：加载二级Tab
        if (subTab != null) {
            subTab.setSubTabs(shownTabs);
            subTab.setVisibility(View.VISIBLE);
        }
        // With no supported tab, the pager stays hidden and the refresh layout remains visible in
        // its place.
        if (fragments.size() > 0) {
            refreshLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            adapter = new FragmentListAdapter(getActivity(), fragments);
            viewPager.setAdapter(adapter);
            // Moves the tab strip to the swiped page, mirroring onPositionChanged, which moves the
            // pager when a tab is tapped.
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    subTab.setPosition(position);
                    subTab.tabWidget.setSubTabScrollingOffsets(position, 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The limit equals the page count, so every child fragment stays created while off
            // screen.
            viewPager.setOffscreenPageLimit(fragments.size());
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final void onPositionChanged(int index) {
        if (!isActivityAlive()) {
            return;
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }
    
    /**
     * 当Fragment的可见状态改变时回调<br>
     * 
     * @param isVisible 是否可见
     */
    @Override
    public final void onTabStateChanged(boolean isVisible) {
        if (!isActivityAlive()) {
            return;
        }

        // On becoming visible, only the selected child is asked to load, and only if it implements
        // Refreshable. The list stays empty on plain-data pages, so they skip this step.
        if (isVisible && !BaseUtils.isListEmpty(fragments)) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).onLoadData();
            }
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerLoginObserver in onCreateView, and nulling the field stops a later
        // onDestroyView from removing the observer again.
        if (loginObserver != null) {
            LoginManager manager = LoginManager.INSTANCE;
            if (manager.loginObservable != null) {
                manager.loginObservable.deleteObserver(loginObserver);
            }
            loginObserver = null;
        }
    }
}
