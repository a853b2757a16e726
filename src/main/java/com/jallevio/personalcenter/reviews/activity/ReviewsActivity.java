/*
 * Hosts the user's reviews in two ViewPager2 pages, the first for writing reviews and the second
 * for managing them, kept in step with a two-button RadioGroup. Swiping checks the matching
 * button, and checking a button moves the pager. A screen-view event is logged for the account
 * reviews page in onCreate and for the manage page each time it is selected. EventBus events
 * refresh the review lists after a review is saved and update the cart badge. Activity results are
 * passed on to LoginManager.
 */
package com.jallevio.personalcenter.reviews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.review.WriteReviewSuccessEntity;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.huawei.hms.framework.network.util.ContextUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.personalcenter.R;

import java.util.ArrayList;
import java.util.List;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.ReviewManageFragment;
import app.core.ReviewsPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import app.core.WriteReviewListFragment;

import org.greenrobot.eventbus.ThreadMode;

/**
 * my reviews activity
 *
 */
@Route(path = "/personal/reviewsactivity")
public class ReviewsActivity extends BaseActivity {

    private SearchBar searchBar;
    /**
     * The checked button mirrors the pager page: write_reviews is page 0 and manager_reviews is
     * page 1.
     */
    RadioGroup tabGroup;
    //编写评论
    private WriteReviewListFragment writeReviewsFragment;
    //管理评论
    private ReviewManageFragment manageReviewsFragment;

    /**
     * Its page index must follow the order in which the fragments are added to the adapter list
     * below.
     */
    ViewPager2 viewPager;

    /**
     * on create
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        setContentView(R.layout.reviews_layout);
        EventBus.getDefault().register(this);
        searchBar = findViewById(R.id.title_bar);
        tabGroup = findViewById(R.id.radiogroup);
        viewPager = findViewById(R.id.viewpager);
        List<Fragment> fragmentList = new ArrayList<>();
        writeReviewsFragment = new WriteReviewListFragment();
        manageReviewsFragment = new ReviewManageFragment();
        // Adding order sets the page index, with the write list at 0 and the manage list at 1; the
        // switch and the radio listener both rely on it.
        fragmentList.add(writeReviewsFragment);
        fragmentList.add(manageReviewsFragment);
        ReviewsPagerAdapter fragmentAdapter = new ReviewsPagerAdapter(this, fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting page 1 also logs a "screenView" event for "ManageReviewsPage" every
                // time, swipes included. Page 0 only checks its button.
                switch (position) {
                    case 0:
                        tabGroup.check(R.id.write_reviews);
                        break;
                    case 1:
                        tabGroup.check(R.id.manager_reviews);
                        EcommerceTracker ecommerceTracker = EcommerceTracker.Companion.getInstance();
                        Bundle manageReviewBundle = new Bundle();
                        manageReviewBundle.putString("screenName", "ManageReviewsPage");
                        ecommerceTracker.logEvent("screenView", manageReviewBundle);
                        break;
                    default:
                        break;
                }
            }
        });

        //点击事件
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Moves the pager to the page matching the checked button; any other id leaves the
                // pager where it is.
                if (checkedId == R.id.write_reviews) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.manager_reviews) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        // Logged once per onCreate, separately from the page-change events above.
        EcommerceTracker ecommerceTracker = EcommerceTracker.Companion.getInstance();
        Bundle reviewAccountBundle = new Bundle();
        reviewAccountBundle.putString("screenName", "ReviewonAccountPage");
        ecommerceTracker.logEvent("screenView", reviewAccountBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * on write review success event
     *
     * @param entity entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteReviewSuccessEntity entity) {
        // Nothing happens when the save failed. A new review refreshes both lists, since it leaves
        // the write list and enters the manage list, while an edited review refreshes only the
        // manage list. The success toast is shown in both cases.
        if (entity.isSuccess()) {
            if (!entity.isModify()) {//如果是新增评论则刷新两个列表
                writeReviewsFragment.reload();
                manageReviewsFragment.reload();
            } else {//如果是修改评论则只刷新管理评论列表
                manageReviewsFragment.reload();
            }
            ToastUtils.getInstance().showImageToast(ContextUtil.getContext(), getResources().getString(R.string.personal_center_write_review_success));
        }
    }

    /*购物车数量*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartNumEventEntity) {
        // Stores the new count in the shared cart counter and then shows it on this screen's
        // search bar.
        CartNumberManager.getInstance().setCartNumber(shopCartNumEventEntity.obtainCartnum());
        searchBar.setCartNum(shopCartNumEventEntity.obtainCartnum());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to LoginManager under NATIVE_UP, with the data intent wrapped in
        // SafeIntentEx.
        LoginManager.getInstance().onActivityResult(LoginConstants.LoginFunction.NATIVE_UP, requestCode, resultCode, new SafeIntentEx(data));
    }
}
