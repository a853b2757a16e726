package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * What the application hands the modules at start: dialogs, login, screen tracking, the login
 * token and the top page.
 */
public final class ProviderRegistry {
    public DialogProvider dialogProvider;
    public LoginLauncher loginLauncher;
    public ScreenViewTracker screenViewTracker;
    public PageProvider pageProvider;
    public LoginTokenSupplier loginTokenSupplier;

    private ProviderRegistry() {
    }

    public static final class Holder {
        private static final ProviderRegistry INSTANCE = new ProviderRegistry();

        private Holder() {
        }

        public static ProviderRegistry getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Builds a confirm dialog with a message and two buttons; it is not shown yet.
     */
    public interface DialogProvider {
        Dialog createConfirmDialog(Context context, String message, String confirmText,
                View.OnClickListener confirmListener, String cancelText, View.OnClickListener cancelListener);
    }

    public interface LoginLauncher {
        void startLogin(Activity activity, String from);
    }

    public interface ScreenViewTracker {
        void trackPage(String pageName);
    }

    public interface PageProvider {
        Activity getTopActivity();
    }

    public interface LoginTokenSupplier {
        String getToken();
    }
}
