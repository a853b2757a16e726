/*
 * Declares a coroutine-context element type whose key is the single private-constructed Default
 * object, exposed as the constant instance.
 */
package app.core;

public interface ConfigOptions extends CoroutineContext.Element {
    final class Default implements CoroutineContext.Key2<ConfigOptions> {
        static final Default INSTANCE = new Default();

        private Default() {
        }
    }

   ConfigOptions.Default instance = ConfigOptions.Default.INSTANCE;
}
