/*
 * Builds a Tangram engine once per screen in onCreate and routes page data from the
 * UIKitDataManager singleton into it. Card and cell classes are registered on the builder under
 * string type keys, then configureBuilder runs, then the engine is built, then services are
 * registered, then configureEngine runs. loadData and loadMore send requests whose results come
 * back through onSuccess or onFailure. showPageInfo stores the page and hands its JSON data source
 * to the engine. The shown data source toggles between the list and the error view. Touches
 * outside a focused EditText also hide the soft keyboard.
 */
package com.jallevio.uikit;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.kit.common.view.CommonTitleView;
import com.android.vmalldata.bean.uikit.PageInfo;
import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.bumptech.glide.Glide;
import com.ixlavik.framework.utils.CommonUtils;
import com.tmall.wireless.tangram.BaseTangramEngine;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.tmall.wireless.tangram.support.CardSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.tmall.wireless.vaf.framework.VafContext;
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
import com.jallevio.uikit.view.MsgListFirstView;
import com.jallevio.uikit.view.MsgListSecondView;
import com.jallevio.uikit.view.MsgListSystemView;
import com.jallevio.uikit.view.PicAndDoubleTextView;
import com.jallevio.uikit.view.PicAndTextView;
import com.jallevio.uikit.view.PicView;
import com.jallevio.uikit.view.PrdSimpleView;
import com.jallevio.uikit.view.ProductHView;
import com.jallevio.uikit.view.ProductView;
import com.jallevio.uikit.view.StaggeredContentView;
import com.jallevio.uikit.view.SubscribeView;
import com.jallevio.uikit.view.ThreeProductView;

import app.core.TangramClickSupport;
import app.core.EightColumnCard;
import app.core.FiveColumnCard;
import app.core.FifteenColumnCard;
import app.core.FourColumnCard;
import app.core.OnePlusNLayoutCard;
import app.core.TypeOneTask;
import app.core.TypeNineTask;
import app.core.ScrollLayoutCard;
import app.core.SevenColumnCard;
import app.core.TypeThreeRequest;
import app.core.TenColumnCard;
import app.core.SixColumnCard;
import app.core.TwoColumnLayoutHelper;
import app.core.FixedPoolConfig;
import app.core.CouponRequester;
import app.core.UIKitDataManager;
import app.core.LoginRouter;
import app.core.TangramTemplates;
import app.core.LoadResultCallback;
import app.core.GlideImageLoader;
import app.core.CardBackgroundSupport;
import app.core.CardLoadMoreCallback;
import app.core.ResourceLoader;
import app.core.DataLoader;
import app.core.Refreshable;
import app.core.BannerLayout;

import org.json.JSONArray;

/**
 * Base screen that hosts a Tangram engine and receives page results through LoadResultCallback.
 * Subclasses must assign recyclerView and errorHandler before any result arrives, because
 * showContentView and showErrorView use both without a null check.
 */
public abstract class BaseUIActivity extends FragmentActivity implements LoadResultCallback<PageInfo> , Refreshable {
    /**
     * Public so the engine owner and subclasses can reach it; onLoadData is the only method here
     * that checks it for null.
     */
    public RecyclerView recyclerView;
    /**
     * Null until onCreate reaches build(), so onDestroy guards it before calling destroy().
     */
    public TangramEngine engine;
    /**
     * Kept as a field, but only used inside onCreate; registering on it after build() would not
     * affect the engine already created.
     */
    protected TangramBuilder.InnerBuilder innerBuilder;
    protected ErrorHandler errorHandler;
    /**
     * Never assigned in this class, so it stays null unless a subclass sets it before loadData
     * sends it to loadPageInfo.
     */
    protected String pageKey;
    /**
     * Defaults to 0 until a subclass assigns it; loadData sends whatever value it holds at call
     * time.
     */
    protected int pageId;
    /**
     * Holds the last non-null page result; loadMore depends on it to know which page to continue
     * and whether loading is complete.
     */
    public PageInfo pageInfo;

    public boolean hasLoaded;

    @Override
    public void onSuccess(PageInfo result) {
        // Delegates to showPageInfo, so a subclass that overrides showPageInfo changes how every
        // successful load is shown.
        showPageInfo(result);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs a global image setter for Tangram that loads each URL with Glide on the
        // application context, so image requests are not bound to this activity's lifecycle.
        TangramBuilder.init(getApplicationContext(), new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE view, @Nullable String url) {
                Glide.with(getApplicationContext()).load(url).into(view);
            }
        }, ImageView.class);

        // Every registerCard and registerCell call below must come before innerBuilder.build(),
        // because the engine is created from what the builder holds at that moment.
        innerBuilder = TangramBuilder.newInnerBuilder(this);

        ImmersionUtil.setRootViewFitsSystemWindows(this, true);
        //设置android状态栏的字体颜色，状态栏为亮色的时候字体和图标是黑色，状态栏为暗色的时候字体和图标为白色
        if (!ImmersionUtil.setStatusBarDarkTheme(this, true)) {
            //如果亮色设置失败（不支持亮色状态栏），则使用透明色值
            ImmersionUtil.setStatusBarColor(this, 0x55000000);
        }

        // 加载资源库 ， 资源如下
        //1.注册常用布局样式
        innerBuilder.registerCard("OneColumnLayout", TypeOneTask.class);
        // Each string key names a card type that the page JSON can use, mapped to the layout card
        // class that arranges its cells.
        innerBuilder.registerCard("TwoColumnLayout", TwoColumnLayoutHelper.class);
        innerBuilder.registerCard("ThreeColumnLayout", TypeThreeRequest.class);
        innerBuilder.registerCard("FourColumnLayout", FourColumnCard.class);
        innerBuilder.registerCard("FiveColumnLayout", FiveColumnCard.class);
        innerBuilder.registerCard("SixColumnLayout", SixColumnCard.class);
        innerBuilder.registerCard("SevenColumnLayout", SevenColumnCard.class);
        innerBuilder.registerCard("EightColumnLayout", EightColumnCard.class);
        innerBuilder.registerCard("NineColumnLayout", TypeNineTask.class);
        innerBuilder.registerCard("TenColumnLayout", TenColumnCard.class);
        innerBuilder.registerCard("TwelveColumnLayout", FixedPoolConfig.class);
        innerBuilder.registerCard("FifteenColumnLayout", FifteenColumnCard.class);
        innerBuilder.registerCard("BannerLayout", BannerLayout.class);
        innerBuilder.registerCard("ScrollLayout", ScrollLayoutCard.class);
        // The staggered layout uses the library's own StaggeredCard instead of a class from this
        // app.
        innerBuilder.registerCard("StaggeredLayout", StaggeredCard.class); // staggered
        innerBuilder.registerCard("OnePlusNLayout", OnePlusNLayoutCard.class);

        //2.注册常用组件样式
        innerBuilder.registerCell("picView", BaseCell.class, PicView.class);
        // Each cell key binds the plain BaseCell model to a view class; a cell in the data whose
        // type matches the key is rendered with that view.
        innerBuilder.registerCell("productHView", BaseCell.class, ProductHView.class);
        innerBuilder.registerCell("threeProductView", BaseCell.class, ThreeProductView.class);
        innerBuilder.registerCell("productView", BaseCell.class, ProductView.class);
        innerBuilder.registerCell("prdSimpleView", BaseCell.class, PrdSimpleView.class);
        innerBuilder.registerCell("picAndTextView", BaseCell.class, PicAndTextView.class);
        innerBuilder.registerCell("commonTitleView", BaseCell.class, CommonTitleView.class);
        innerBuilder.registerCell("contentView", BaseCell.class, ContentView.class);
        innerBuilder.registerCell("contentHView", BaseCell.class, ContentHView.class);
        innerBuilder.registerCell("StaggeredContentView", BaseCell.class, StaggeredContentView.class);
        innerBuilder.registerCell("CategoryHeaderView", BaseCell.class, CategoryHeaderView.class);
        innerBuilder.registerCell("CategoryFooterView", BaseCell.class, CategoryFooterView.class);
        innerBuilder.registerCell("EmptyView", BaseCell.class, EmptyView.class);
        innerBuilder.registerCell("moreDataView", BaseCell.class, MoreDataView.class);
        innerBuilder.registerCell("subscription", BaseCell.class, SubscribeView.class); // subscription
        innerBuilder.registerCell("icon_text_list", BaseCell.class, PicAndDoubleTextView.class);
        innerBuilder.registerCell("gridIconView",BaseCell.class,GridIconView.class);
        innerBuilder.registerCell("coupon_card_view", BaseCell.class, CouponCardView.class); // 优惠券
        innerBuilder.registerCell("coupon_item_view", BaseCell.class, CouponsView.class); // 优惠券
        innerBuilder.registerCell("coupon_prd_item_view", BaseCell.class, CouponPrdView.class); // 优惠券关联商品
        innerBuilder.registerCell("msg_list_first_view", BaseCell.class, MsgListFirstView.class);// 消息列表
        innerBuilder.registerCell("msg_list_second_view", BaseCell.class, MsgListSecondView.class); // 消息列表分类
        innerBuilder.registerCell("msg_list_system_view", BaseCell.class, MsgListSystemView.class); // 消息列表系统消息

        //3.注册自定义组件样式（部分框架底层注解 未绑定布局，需要注册布局）
        //轮播组件
        innerBuilder.registerCell(-2, CustomBannerView.class);
        // Registers CustomBannerView under the string type as well, so data using either the
        // numeric type above or this key resolves to the same view.
        innerBuilder.registerCell("container-banner", CustomBannerView.class);

        //逻辑配置
        configureBuilder(innerBuilder);

        // Built after configureBuilder, so any cards or cells a subclass adds in that hook are
        // part of the engine.
        engine = innerBuilder.build();
        //核心服务
        //注册数据加载服务
        engine.register(CardLoadMoreCallback.class, UIKitDataManager.getInstance());
        // Services are registered by interface class; components that call engine.getService with
        // the same class receive these singletons.
        engine.register(ResourceLoader.class, LoginRouter.getInstance());
        engine.register(DataLoader.class, CouponRequester.getInstance());

        //业务配置
        configureEngine(engine);

        // enable auto load-more feature
        engine.enableAutoLoadMore(true);

        // Supplies the virtual-view templates the engine uses for cells defined by template
        // instead of by a registered view class.
        engine.setVirtualViewTemplate(TangramTemplates.VIRTUAL_VIEW);

        // Adapter simple click support
        engine.addSimpleClickSupport(new TangramClickSupport());

        // Registering a CardSupport lets the engine call CardBackgroundSupport when cards are laid
        // out.
        engine.register(CardSupport.class, new CardBackgroundSupport());
        // The VafContext is used without a null check, so this line relies on the engine providing
        // that service after build().
        VafContext viewContext = engine.getService(VafContext.class);
        viewContext.setImageLoaderAdapter(new GlideImageLoader(this));
    }

    /**
     * Asynchronous. The result comes back to this activity as the LoadResultCallback, through
     * onSuccess or onFailure.
     */
    protected void loadData() {
        UIKitDataManager.getInstance().loadPageInfo(pageId,pageKey,this);
    }

    /**
     * A null array switches to the error view. Otherwise the list is shown and setData replaces
     * the engine's current cards with the new array.
     */
    protected void handleDataSource(JSONArray dataSource){
        if (dataSource != null) {
            showContentView();
            engine.setData(dataSource);
        } else {
            showErrorView();
        }
    }

    @Override
    public void onDestroy() {

        // The engine is null only if onCreate ended before build(), which is why the null check
        // guards destroy().
        super.onDestroy();
        // if you created engine object in
        // onCreate, *MUST* call this method
        if (engine != null) {
            engine.destroy();
        }
    }

    /**
     * Returns early on a destroyed activity because results arrive asynchronously and may land
     * after the screen is gone. A non-null result whose data source is null first shows the
     * content, then handleDataSource switches to the error view.
     */
    public void showPageInfo(PageInfo result) {
        if(isDestroyed()){
            return;
        }
        if (result != null) {
            pageInfo = result;
            showContentView();
            handleDataSource(pageInfo.getDataSource());
        } else {
            showErrorView();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if(isDestroyed()){
            return;
        }
        showErrorView();
    }

    /**
     * Hides the list and lets errorHandler show its view; both fields must be set before this
     * runs.
     */
    public void showErrorView() {
        recyclerView.setVisibility(View.GONE);
        errorHandler.showView();
    }

    /**
     * The inverse of showErrorView: the list becomes visible and the error view is hidden.
     */
    public void showContentView(){
        recyclerView.setVisibility(View.VISIBLE);
        errorHandler.hideView();
    }

    @Override
    public final void onLoadData() {
        if (recyclerView != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only on ACTION_DOWN. Example: an EditText at window position (100,200) sized 300x50
        // spans x 100–400 and y 200–250, so a touch at (50,220) falls outside it and hides the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            boolean isHideInput = false;
            if (v != null && (v instanceof EditText)) {
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                // The bounds are strict, so a touch exactly on the field's edge counts as outside
                // and also hides the keyboard.
                if (!(event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom)) {
                    isHideInput = true;
                }
            }
            if (isHideInput) {
                CommonUtils.hiddenSoft(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Does nothing before the first page arrives or once pageInfo reports loading complete;
     * further pages come back through onSuccess like the first.
     */
    public void loadMore() {
        if (pageInfo != null && !pageInfo.isLoadComplete()) {
            UIKitDataManager.getInstance().loadMorePage(pageInfo,this);
        }
    }

    public final int getPageId() {
        return pageId;
    }

    public final String getPageKey() {
        return pageKey;
    }

    /**
     * Called after the engine is built and its services are registered, but before auto load-more
     * and click support are turned on.
     */
    protected abstract void configureEngine(TangramEngine engine);

    /**
     * Called after the built-in cards and cells are registered and before build(), so a subclass
     * can add types or replace a key.
     */
    protected abstract void configureBuilder(TangramBuilder.InnerBuilder builder);
}
