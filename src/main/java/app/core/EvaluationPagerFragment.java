package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jallevio.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The reviews page of the product page: a pager of the customers' reviews (0), the media and
 * expert reviews (1) and the user's own reviews (2); the tabs inside the pages switch it. When
 * reloadRequested is set (the page was opened to show the user's own reviews), the pager goes to
 * the user's reviews the next time this page is shown.
 */
public final class EvaluationPagerFragment extends BaseFragment {
    public ViewPager viewPager;

    public boolean reloadRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_pager, container, false);
        viewPager = view.findViewById(R.id.evaluation_viewpager);
        List<BaseFragment> pages = new ArrayList<>();
        pages.add(new EvaluationCustomerFragment());
        pages.add(new BaseFragment());
        pages.add(new ProductReviewsFragment());
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), pages));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showRequestedPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            showRequestedPage();
        }
    }

    private void showRequestedPage() {
        if (reloadRequested && viewPager != null) {
            reloadRequested = false;
            viewPager.setCurrentItem(2, false);
        }
    }

    @Override
    public void onDestroyView() {
        viewPager = null;
        super.onDestroyView();
    }
}
