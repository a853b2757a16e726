package app.core;

/**
 * Session of the third-party (mixed web bridge) login.
 */
public interface ThirdLoginSession {
    boolean isLogin();
}
