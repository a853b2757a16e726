/*
 * Serves as a routed screen that shows either a tabbed set of sub-pages or a single Tangram list.
 * onCreate inflates the layout, wires the title view and sub tab, binds the base engine to the
 * RecyclerView, and sets up an error handler whose retry calls loadData again. It then starts the
 * first load. showPageInfo fills the title when present. Non-empty sub pages are turned into
 * fragments in a ViewPager2, and otherwise the data source goes to the list. The sub tab and the
 * pager keep each other's position in sync. Reselecting a tab refreshes the current fragment when
 * it is Refreshable.
 */
package com.jallevio.uikit;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.CommonTitleView;
import com.android.vmalldata.bean.uikit.CommonSubTabMemberData;
import com.android.vmalldata.bean.uikit.CommonTitleViewData;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.jallevio.uikit.utils.ErrorHandler;
import com.jallevio.uikit.view.CommonSubTab;

import java.util.ArrayList;
import java.util.List;

import app.core.UikitSubTabFragment;
import app.core.WebViewFragment;
import app.core.FragmentListAdapter;
import app.core.Refreshable;

/**
 * Route target. It reads the page id from the string extra "pageId" (as the route's query passes
 * it), which becomes -1 when absent.
 */
@Route(path = "/page/uikitactivity")
public class UIKitSubTabActivity extends BaseUIActivity implements CommonSubTab.PositionChangedListener , CommonSubTab.SubTabReselectedListener {

    /**
     * Made visible only when at least one sub page produced a fragment, and hidden when none did.
     */
    protected ViewPager2 viewPager;

    protected CommonTitleView titleView;
    protected CommonSubTab subTab;

    /**
     * Fragment positions match the tabs passed to subTab, so a tab index, a pager position and an
     * index into this list all name the same page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListAdapter pagerAdapter;

    @Override
    public final void onSuccess(PageInfo result) {
        // Final, so subclasses cannot change how successful results reach showPageInfo.
        showPageInfo(result);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first because it builds the engine that bindView uses.
        // requestWindowFeature must come before setContentView, as Android requires.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.uikit_activity_empty);
        SafeIntentEx intent = new SafeIntentEx(getIntent());
        //默认页面id
        pageId = BaseUtils.parseInt(intent.getStringExtra("pageId"), -1);
        titleView = findViewById(R.id.uikit_activity_title);
        subTab = findViewById(R.id.uikit_activity_sub_tab);
        subTab.setOnPositionChangedListener(this);
        subTab.setOnSubTabReselectedListener(this);
        recyclerView = findViewById(R.id.uikit_activity_recycleview);
        recyclerView = recyclerView;
        // Attaches the engine to this list so the data passed to setData is rendered here.
        engine.bindView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes every scroll to the engine so it can track the list position.
                engine.onScrolled();
            }
        });
        viewPager = findViewById(R.id.uikit_activity_viewpager);
        // Created before loadData runs, so the error view is ready if the first request fails; its
        // click listener retries with the same page id.
        errorHandler = new ErrorHandler(this,findViewById(R.id.uikit_activity_exception_layout),new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadData();
    }
    //子tab 加载封装
    @Override
    public final void showPageInfo(PageInfo result) {
        if(isDestroyed()){
            return;
        }
        if(result==null){
            showErrorView();
            return;
        }
        //第一层，有标题，有子tab
        if (result.getTitle()!=null) {
            CommonTitleViewData commonTitleViewData = result.getTitle();
            commonTitleViewData.setRelatedPageType(getPageKey());
            commonTitleViewData.setRelatedPageId(getPageId());
            titleView.setVisibility(View.VISIBLE);
            titleView.bindData(commonTitleViewData);
        }
        //都没有，出错了
        if (BaseUtils.isListEmpty(result.getSubPages())&&result.getDataSource()==null) {
            showErrorView();
        }
        if (!BaseUtils.isListEmpty(result.getSubPages())) {
            List<CommonSubTabMemberData> subTabData = result.getSubPages();
            List<CommonSubTabMemberData> shownTabs = new ArrayList<>();
            subTab.setVisibility(View.VISIBLE);
            for (int i = 0; i < subTabData.size(); i++) {
                CommonSubTabMemberData item = subTabData.get(i);
                // Each sub page gets the parent id as a string; for example, page id 42 becomes
                // "42".
                item.setPageId(pageId + "");
                Fragment fragment = null;
                //第二层，子tab
                if(item.getRelatedPageType()==1){
                    fragment = new UikitSubTabFragment();
                    UikitSubTabFragment uikitSubTabFragment = (UikitSubTabFragment) fragment;
                    uikitSubTabFragment.embedded = true;
                    uikitSubTabFragment.setPageId(item.getRelatedPageInfo());
                }else if(item.getRelatedPageType()==2){
                    fragment = new WebViewFragment();
                    ((WebViewFragment)fragment).url=item.getRelatedPageInfo();
                }
                // Other types produce no fragment and no tab. Example: types [1,3,2] give two
                // tabs, and the second tab maps to the web view.
                if (fragment!=null) {
                    fragments.add(fragment);
                    shownTabs.add(item);
                }
            }
            subTab.setSubTabs(shownTabs);
            if (fragments.size()>0) {
                viewPager.setVisibility(View.VISIBLE);
                pagerAdapter = new FragmentListAdapter(this, fragments);
                viewPager.setAdapter(pagerAdapter);
                // Swiping the pager moves the sub-tab selection and resets its scroll offset to
                // the new position.
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        subTab.setPosition(position);
                        subTab.tabWidget.setSubTabScrollingOffsets(position, 0);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // With the limit equal to the fragment count, every page is kept alive; for
                // example, three fragments give a limit of 3. The else branch ensures this is
                // never called with 0.
                viewPager.setOffscreenPageLimit(fragments.size());
            }else{
                viewPager.setVisibility(View.GONE);
            }

        } else {//普通专题页面
            handleDataSource(result.getDataSource());
        }
    }

    @Override
    public final void onPositionChanged(int posion) {

        viewPager.setCurrentItem(posion);
    }

    @Override
    public final void onTabStateChanged(boolean select) {
        if(select){
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if(fragment instanceof Refreshable){
                ((Refreshable) fragment).onLoadData();
            }
        }
    }

    @Override
    protected final void configureEngine(TangramEngine engine) {

    }

    /**
     * 配置Builder，包括注册卡片、Cell等
     *
     * @param builder 用来build {@link TangramEngine}的Builder
     */
    @Override
    protected final void configureBuilder(TangramBuilder.InnerBuilder builder) {

    }

}
