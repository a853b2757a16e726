/*
 * Base class for pages: it looks up a shared set of error views once the page's view exists, logs
 * its lifecycle steps, and tracks whether its host activity is still usable. After onViewCreated
 * has found the error views, checkNetwork and showErrorView switch between the network-error view,
 * the server-error view and no error. Subclasses override the empty hooks, and onDestroy always
 * ends by calling onReleaseResources. The page title and tag are plain values that callers set and
 * read.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.view.JallevioActionBar;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.BaseUtils;

/**
 * Base fragment.
 */
public class BaseFragment extends Fragment {

    private String pageTag;

    /**
     * Error layout container.
     */
    protected ViewGroup errorLayoutContainer;

    /**
     * This view is shown when network error occurs.
     *
     */
    protected ViewGroup networkErrorView;

    /**
     * This view shows when there is service error.
     */
    protected ViewGroup serverErrorView;

    public int pageIndex;

    private SparseBooleanArray selectionStates = new SparseBooleanArray();

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached; isActivityAlive relies on this.
     */
    private Activity activity;

    /**
     * The title of the page.
     */
    private String title;

    protected JallevioActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View rootView, final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // These ids must exist in the subclass layout; if one is missing, its field stays null and
        // showErrorView would throw when it sets that view's visibility.
        networkErrorView = rootView.findViewById(R.id.honor_channel_network_error);
        serverErrorView = rootView.findViewById(R.id.honor_channel_server_error);
        errorLayoutContainer = rootView.findViewById(R.id.error_layout_container);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogMaker.getInstance().logDebug("BaseFragment", "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogMaker.getInstance().logDebug("BaseFragment", "onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogMaker.getInstance().logDebug("BaseFragment", "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogMaker.getInstance().logDebug("BaseFragment", "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogMaker.getInstance().logDebug("BaseFragment", "onDestroy()");
        // Runs after the superclass teardown, so subclasses release their resources once the
        // fragment is already destroyed.
        onReleaseResources();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to a non-Activity context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        LogMaker.getInstance().logDebug("BaseFragment", "onDetach");
    }

    /**
     * True only while the fragment is attached to an activity that is neither finishing nor
     * destroyed, and the fragment itself is added.
     */
    public final boolean isActivityAlive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && isAdded();
    }

    /**
     * Overridable hook; does nothing by default.
     */
    public void onInitListeners() {
    }

    /**
     * Overridable hook; does nothing by default.
     */
    public void onLoadData() {

    }

    /**
     * Overridable to release resource(s); called from {@link #onDestroy()}.
     */
    public void onReleaseResources() {
    }

    /**
     * Overridable to check network connection.
     */
    public boolean checkNetwork() {
        // Uses the application context, so the check works even when this fragment is detached.
        if (!BaseUtils.isConnectionAvailable(CommonApplication.getApplication())) {
            // 没网络，直接显示网络错误页面
            showErrorView(1);
            return false;
        }
        return true;
    }

    /**
     * Show error view in order to deal with network error.
     *
     */
    public void showErrorView(int errorCode) {
        // Codes 1 and 2 show the container with exactly one of the two error views, codes 0 and 3
        // hide all three views, and any other code leaves the visibility unchanged.
        switch (errorCode) {
            case 1: // 网络错误页面
                errorLayoutContainer.setVisibility(View.VISIBLE);
                serverErrorView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
                break;

            case 2: // 服务错误页面
                errorLayoutContainer.setVisibility(View.VISIBLE);
                serverErrorView.setVisibility(View.VISIBLE);
                networkErrorView.setVisibility(View.GONE);
                break;

            case 3:
            case 0:
                errorLayoutContainer.setVisibility(View.GONE);
                serverErrorView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Set the title of this page.
     *
     */
    public void setPageTitle(final String title) {
        this.title = title;
    }

    /**
     * Get the title of the page.
     *
     */
    public String getPageTitle() {
        return title;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }
}
