package app.core;

/**
 * Result of one login started with LoginManager.startLoginWithCallback.
 */
public interface LoginResultCallback {
    /**
     * @param account the account that logged in
     */
    void onSuccess(String account);

    /**
     * @param account the account whose login failed
     */
    void onFailure(String account);
}
