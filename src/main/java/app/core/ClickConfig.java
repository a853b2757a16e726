package app.core;

import android.view.View;

/**
 * Application-wide click settings: the listener that gets the title bar clicks no page handles
 * (none while nothing is set).
 */
public final class ClickConfig {
    public View.OnClickListener applicationOnClickListener;

    private ClickConfig() {
    }

    public static final class Holder {
        private static final ClickConfig INSTANCE = new ClickConfig();

        private Holder() {
        }

        public static ClickConfig get() {
            return INSTANCE;
        }
    }
}
