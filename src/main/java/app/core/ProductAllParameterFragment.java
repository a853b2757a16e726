/*
 * Shows a product's specifications in an expandable list and loads them lazily through the host
 * ProductDetailActivity. The supplier arrives through onValue and must be set before onCreateView,
 * which builds the adapter from it; otherwise the list starts empty. Once the views exist, the
 * first time the page becomes visible it asks the activity for product data or shows the network
 * error, and tapping the error layout retries the same way. showErrorView switches between list,
 * error and no-data states, and onReleaseResources detaches both listeners.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.vmalldata.view.JallevioProgressBar;
import com.jallevio.product.R;
import com.jallevio.product.view.ProductDetailActivity;

import java.util.ArrayList;

public final class ProductAllParameterFragment extends BaseFragment implements CompositeTask {
    private ProductDetailActivity detailActivity;
    private ParameterListAdapter adapter;

    private JallevioProgressBar progressBar;

    private View rootView;
    private TextView noContentText;

    private ExpandableListView parameterList = null;

    private SpecificationsHolder.SpecificationSupplier productData;
    /**
     * Guards setUserVisibleHint, which can run before onCreateView, from touching views or the
     * activity before they are set.
     */
    private boolean dataReady = false;
    /**
     * Makes visibility trigger a load only once; later loads come only from the error-layout
     * retry.
     */
    private boolean hasShownOnce = false;
    private GroupClickBlocker groupClickBlocker = new GroupClickBlocker();
    private ErrorRetryListener errorRetryListener = new ErrorRetryListener();

    @Override
    public final void onValue(Object value) {
        productData = (SpecificationsHolder.SpecificationSupplier) value;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        LogMaker.getInstance().logInfo("ProductAllParameterFragment", "ProductAllParameterFragment onCreateView");
        detailActivity = (ProductDetailActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_product_details, group, false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        errorLayoutContainer = rootView.findViewById(R.id.error_layout);
        networkErrorView = rootView.findViewById(R.id.honor_channel_network_error);
        serverErrorView = rootView.findViewById(R.id.honor_channel_server_error);

        noContentText = rootView.findViewById(R.id.tv_no_content);
        parameterList = rootView.findViewById(R.id.paramater_elv);
        if (productData != null) {
            adapter = new ParameterListAdapter(getActivity(), productData.getSpecifications());
        } else {
            adapter = new ParameterListAdapter(getActivity(), new ArrayList<>());
        }
        parameterList.setAdapter(adapter);
        parameterList.setOnGroupClickListener(groupClickBlocker);
        if (errorLayoutContainer != null) {
            errorLayoutContainer.setOnClickListener(errorRetryListener);
        }

        dataReady = true;

        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions are needed: visible, views built, and not yet loaded. hasShownOnce
        // is set even when productData is null, so in that case visibility never triggers a load
        // again.
        if (getUserVisibleHint() && dataReady && !hasShownOnce) {
            hasShownOnce = true;
            if (productData != null) {
                if (checkNetwork()) {
                    detailActivity.getProductData();
                } else {
                    // Status 1 is used for no network; it hides both the list and the no-content
                    // text.
                    showErrorView(1);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Dropping the supplier means a view rebuilt later gets an empty adapter unless onValue is
        // called again first.
        if (productData != null) {
            productData = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void showErrorView(int status) {
        // The progress bar is hidden for every status, including values this method does not
        // otherwise handle.
        progressBar.setVisibility(View.GONE);
        super.showErrorView(status);
        // Status 0 shows the list, 1 and 2 hide both views here, and 3 shows the no-data text;
        // other values change only the progress bar and whatever the base class does.
        if (status == 0) {
            parameterList.setVisibility(View.VISIBLE);
            noContentText.setVisibility(View.GONE);
            return;
        } else if (status == 1 || status == 2) {
            parameterList.setVisibility(View.GONE);
            noContentText.setVisibility(View.GONE);
            return;
        } else if (status == 3) {
            parameterList.setVisibility(View.GONE);
            noContentText.setVisibility(View.VISIBLE);
            noContentText.setText(getResources().getString(R.string.specs_no_data));
            return;
        }
    }

    @Override
    public final void onReleaseResources() {
        LogMaker.getInstance().logDebug("ProductAllParameterFragment", "ProductAllParameterFragment call release");
        if (errorLayoutContainer != null) {
            errorLayoutContainer.setOnClickListener(null);
        }
        // Unhooks the listeners from the views first, then drops them and the activity reference.
        errorRetryListener = null;
        if (parameterList != null) {
            parameterList.setOnGroupClickListener(null);
        }
        groupClickBlocker = null;
        detailActivity = null;
    }

    private final class ErrorRetryListener implements View.OnClickListener {
        private ErrorRetryListener() {
        }

        @Override
        public final void onClick(View view) {
            if (productData != null) {
                if (checkNetwork()) {
                    detailActivity.getProductData();
                } else {
                    showErrorView(1);
                }
            }
        }
    }

    /**
     * Returning true from onGroupClick tells ExpandableListView the click was handled, which skips
     * its default expand and collapse.
     */
    private static final class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
        private GroupClickBlocker() {
        }

        @Override
        public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;//设置点父节点不打开
        }
    }
}
