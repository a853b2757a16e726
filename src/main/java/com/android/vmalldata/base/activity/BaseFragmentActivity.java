/*
 * Activity base whose delegate is taken from the app-wide page factory; with no factory
 * registered, the delegate stays null and CommonBaseActivity skips every forward.
 */
package com.android.vmalldata.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.core.AppHolder;
import app.core.PageDelegate;
import app.core.PageFactory;

public class BaseFragmentActivity extends CommonBaseActivity {
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Final, so subclasses keep the factory-built delegate; unlike the parent hook, this only
     * calls createPage() and never prepare().
     */
    @Override
    protected final PageDelegate createDelegate() {
        PageDelegate page = null;
        PageFactory pageFactory = AppHolder.Companion.getInstance().pageFactory;
        if (pageFactory != null) {
            page = pageFactory.createPage();
        }
        return page;
    }
}
