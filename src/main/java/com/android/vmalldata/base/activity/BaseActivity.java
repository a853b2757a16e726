package com.android.vmalldata.base.activity;

import android.view.View;

import com.example.vmallcommonkit.R;

import app.core.LogMaker;

/**
 * Base of the plain screens: the containers and preferences of CommonBaseActivity, typed view
 * lookups, and the network and server error views that web screens show.
 */
public class BaseActivity extends CommonBaseActivity {
    private static final String LOG_TAG = "BaseActivity";

    protected View networkErrorView;

    protected View serverErrorView;

    /** The layout holding both error views, for screens that look it up themselves. */
    protected View errorLayout;

    /** What the user taps to load the page again after an error: the network error view. */
    protected View retryView;

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * As findView, but a lookup that fails (no window or content yet) gives null instead of
     * throwing.
     */
    public <T extends View> T findSafeView(int id) {
        try {
            return findView(id);
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError(LOG_TAG, "findSafeView failed: " + e.getMessage());
            return null;
        }
    }

    /** Takes the layout's network and server error views, where it has them. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        networkErrorView = findViewById(R.id.honor_channel_network_error);
        serverErrorView = findViewById(R.id.honor_channel_server_error);
        retryView = networkErrorView;
    }

    /** Takes the error views again, for a screen that sets its layout in another way. */
    protected void initBaseViews() {
        networkErrorView = findViewById(R.id.honor_channel_network_error);
        serverErrorView = findViewById(R.id.honor_channel_server_error);
        retryView = networkErrorView;
    }

    /** The pull-to-refresh list of a screen that has one; screens without one leave it null. */
    protected View pullRefreshAdapterview;

    /**
     * Shows the page state: 0 the content, 1 the network error view, 2 the server error view
     * (either view only where the screen has one).
     */
    public void showLoadState(int state) {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
        if (serverErrorView != null) {
            serverErrorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /** The page state under the name some screens use; see showLoadState. */
    public void showStatus(int state) {
        showLoadState(state);
    }

    /** The page state under the name some screens use; see showLoadState. */
    public void updatePageState(int state) {
        showLoadState(state);
    }

    /** The page state under the name some screens use; see showLoadState. */
    public void setLoadState(int state) {
        showLoadState(state);
    }

    /** The page state under the name some screens use; see showLoadState. */
    public void setViewState(int state) {
        showLoadState(state);
    }

    /** The page state under the name some screens use; see showLoadState. */
    public void onStateChanged(int state) {
        showLoadState(state);
    }
}
