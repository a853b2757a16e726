package app.core;

/**
 * Holds what the base screens share across the app: the factory of their page delegates, unset
 * until a module sets it.
 */
public final class AppHolder {
    public static final Holder Companion = new Holder();

    private static final AppHolder instance = new AppHolder();

    public PageFactory pageFactory;

    private AppHolder() {
    }

    public static final class Holder {
        private Holder() {
        }

        public AppHolder getInstance() {
            return instance;
        }
    }
}
