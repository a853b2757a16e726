/*
 * Eagerly created singleton whose public config field stays null until assigned.
 */
package app.core;

public final class AppStateHolder {

    static AppStateHolder instance = new AppStateHolder();
    public InstanceConfig config = null;

    public static AppStateHolder getInstance() {
        return instance;
    }

}
