package app.core;

import android.app.Application;

/**
 * Holds the application while its modules are wired; the callbacks that
 * JallevioApplication builds on it (LoginReportCallback, UserTokenSupplier and the
 * others) are handed to the modules at start.
 */
public final class JallevioModuleManager {
    public Application application;

    private JallevioModuleManager() {
    }

    public static final class Holder {
        private static final JallevioModuleManager INSTANCE = new JallevioModuleManager();

        private Holder() {
        }

        public static JallevioModuleManager getInstance() {
            return INSTANCE;
        }
    }
}
