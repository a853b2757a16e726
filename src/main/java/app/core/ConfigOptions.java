package app.core;

public interface ConfigOptions extends Context2.Element {
    /**
     * Singleton key; the private constructor leaves INSTANCE as the only value.
     */
    final class Default implements Context2.Key2<ConfigOptions> {
        static final Default INSTANCE = new Default();

        private Default() {
        }
    }

   ConfigOptions.Default instance = ConfigOptions.Default.INSTANCE;
}
