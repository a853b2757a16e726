/*
 * Activity base that creates a presenter after the superclass onCreate and attaches a freshly
 * created view to it.
 */
package com.android.vmalldata.base.mvpbase;

import android.os.Bundle;

import com.android.vmalldata.base.activity.BaseActivity;

import app.core.AddressPresenter;
import app.core.AddressView;

/**
 * 在onCreate中调用view的attach(presenter)完成绑定，并持有view
 */
public abstract class MvpBaseActivity<T extends AddressPresenter, K extends AddressView> extends BaseActivity {

    public T view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Despite its name, the field holds the presenter; if createPresenter returns null,
        // attachView throws.
        view = (T) createPresenter();
        view.attachView(createView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract AddressPresenter createPresenter();

    protected abstract AddressView createView();
}
