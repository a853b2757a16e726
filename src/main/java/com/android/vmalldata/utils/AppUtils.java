package com.android.vmalldata.utils;

/**
 * The app's run state, set by the start screen.
 */
public final class AppUtils {
    private static final AppUtils INSTANCE = new AppUtils();
    private volatile int appStatus;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
