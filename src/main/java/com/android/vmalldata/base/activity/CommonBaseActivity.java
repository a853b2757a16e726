/*
 * Base activity that builds a PageDelegate before the platform onCreate runs, then relays
 * lifecycle, menu, permission, back and custom events to it. The delegate is created once in
 * onCreate through the overridable createDelegate hook; the base hook returns null, so subclasses
 * choose the delegate. setContentView must come after onCreate, because only then can
 * initContainers read the delegate and fill the three container fields. On Android O exactly, a
 * translucent or floating window has its declared screen orientation reset through reflection
 * before super.onCreate.
 */
package com.android.vmalldata.base.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.core.AppHolder;
import org.greenrobot.eventbus.EventBus;
import app.core.LogMaker;
import app.core.PageDelegate;
import app.core.PageFactory;

/**
 * Forwards lifecycle, permission, menu and back events to an optional PageDelegate delegate; every
 * forward is skipped when the delegate is null.
 */
public class CommonBaseActivity extends FragmentActivity {
    private static final String LOG_TAG = "CommonBaseActivity";

    /**
     * Set once in onCreate; while it is null, every forward below does nothing.
     */
    private PageDelegate delegate;

    protected ActionBar actionBar;
    /**
     * The three container fields come from indexes 0, 1 and 2 of the delegate's createContainers
     * array on each setContentView; without a delegate they stay null.
     */
    public ViewGroup topContainer;
    protected ViewGroup bottomContainer;
    protected ViewGroup contentContainer;
    /**
     * A new instance on every onCreate, built after both delegate create callbacks have run.
     */
    public SharedPerformanceManager performanceManager;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the view is installed so the delegate can find its containers; a call made
        // before onCreate sees a null delegate and sets nothing.
        initContainers();

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initContainers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only API 26 exactly takes this path; every other version skips the reflection.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                // A false result means the reflection failed and the manifest orientation is left
                // unchanged.
                boolean result = fixOrientation();
                LogMaker.getInstance().logInfo(LOG_TAG, "AndroidO fixOrientation()：" + result);
            }
        }
        // The delegate must exist before super.onCreate, so that beforeCreate runs before the
        // framework restores state and afterCreate runs after it.
        delegate = createDelegate();
        if (delegate != null) {
            delegate.beforeCreate(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        if (delegate != null) {
            delegate.afterCreate(this, savedInstanceState);
        }
        ImmersionUtil.setRootViewFitsSystemWindows(this, true);
        performanceManager = SharedPerformanceManager.newInstance();
        CommonUtils.switchLanguage(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.resume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.pause(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus before the delegate is told that the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (delegate != null) {
            delegate.destroy(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The delegate is told after the default back handling, which may already have started
        // finishing the activity.
        super.onBackPressed();
        if (delegate != null) {
            delegate.backPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            // Only the request code and the grant results reach the delegate; the permission names
            // are dropped.
            delegate.permissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.saveState(outState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any result of the delegate call is ignored; the return value comes from the superclass.
        if (delegate != null) {
            delegate.optionsItemSelected(this, item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the index straight to the delegate, with no range check here.
     */
    public void dispatchEvent(int eventIndex) {
        if (delegate != null) {
            delegate.dispatch(eventIndex);
        }
    }

    /**
     * Base hook: calls prepare() on the registered page factory, if there is one, but always
     * returns null, so activities that do not override it run without a delegate.
     */
    protected PageDelegate createDelegate() {
        PageFactory pageFactory = AppHolder.Companion.getInstance().pageFactory;
        if (pageFactory != null) {
            pageFactory.prepare();
        }
        return null;
    }

    /**
     * Expects the delegate to return at least three groups; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private void initContainers() {
        if (delegate != null) {
            ViewGroup[] containers = delegate.createContainers(this);
            this.topContainer = containers[0];
            this.bottomContainer = containers[1];
            this.contentContainer = containers[2];
            LogMaker.getInstance().logInfo(LOG_TAG, "TODO");
        }
    }

    /**
     * Public entry point that lets code outside the lifecycle tell the delegate the activity is
     * attached.
     */
    public void notifyAttached() {
        if (delegate != null) {
            delegate.attach(this);
        }
    }

    /**
     * Reads the hidden Window styleable array and invokes ActivityInfo.isTranslucentOrFloating by
     * reflection; any Throwable, including a blocked hidden API, is logged and yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window")
                    .get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // Recycled in finally so the TypedArray goes back even when the invoke throws.
                ta.recycle();
            }
        } catch (Throwable e) {
            LogMaker.getInstance().logInfo(LOG_TAG, "isTranslucentOrFloating :" + e.getMessage());
        }
        return isTranslucentOrFloating;
    }

    /**
     * 安卓O 透明主题的 透明Activity 兼容
     */
    private boolean fixOrientation() {
        try {
            // Writes screenOrientation on this activity's own ActivityInfo field, so only this
            // instance changes; returns true on success and false, with a log line, on any
            // Throwable.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Throwable e) {
            LogMaker.getInstance().logInfo(LOG_TAG, "fixOrientation :" + e.getMessage());
        }
        return false;
    }
}
