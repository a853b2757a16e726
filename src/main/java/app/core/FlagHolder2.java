/*
 * Exposes a static boolean flag, false by default, through a getter.
 */
package app.core;

public final class FlagHolder2 {

    private static boolean enabled;

    public static boolean getEnabled() {
        return enabled;
    }
}
