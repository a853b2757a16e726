package app.core;

import android.app.Activity;

/**
 * Lets the address and order modules ask the application for a login when the server answers that
 * one is needed.
 */
public final class ServiceLocator {
    public ActivityCallback callback;

    private ServiceLocator() {
    }

    public static final class Holder {
        private static final ServiceLocator INSTANCE = new ServiceLocator();

        private Holder() {
        }

        public static ServiceLocator getInstance() {
            return INSTANCE;
        }
    }

    public interface ActivityCallback {
        /**
         * The server needs a login for what activity asked; from names the request.
         */
        void onAddressPicked(Activity activity, String from);
    }
}
