package app.core;

/**
 * Told when a login starts and when it has succeeded; LoginManager holds one for the application.
 */
public interface LoginCallback {
    /**
     * @param from the place that asked for the login
     */
    void onStart(String from);

    /**
     * @param from the place that asked for the login
     */
    void onResult(String from);
}
