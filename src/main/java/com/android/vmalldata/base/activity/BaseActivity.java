package com.android.vmalldata.base.activity;

import android.view.View;

import app.core.Logger2;

/**
 * Base of the plain screens: the containers and preferences of CommonBaseActivity, typed view
 * lookups, and the network and server error views that web screens show.
 */
public class BaseActivity extends CommonBaseActivity {
    private static final String LOG_TAG = "BaseActivity";

    protected View networkErrorView;

    protected View serverErrorView;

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
            Logger2.getInstance().logError(LOG_TAG, "findSafeView failed: " + e.getMessage());
            return null;
        }
    }
}
