package app.core;

/**
 * Process-wide JS bridge set-up of the web screens; created once, on first use.
 */
public final class JsInitializer {
    private JsInitializer() {
    }

    public static final class SingletonHolder {
        private static final JsInitializer INSTANCE = new JsInitializer();

        private SingletonHolder() {
        }

        public static JsInitializer getInstance() {
            return INSTANCE;
        }
    }
}
