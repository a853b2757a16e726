package app.core;

import com.jallevio.login.entities.LoginServerResponse;

/**
 * 登录结果监听
 */
public interface LoginResultListener {
    /**
     * 登录结果监听，登录成功或失败
     *
     * @param loginServerResponse 登录结果
     */
    void onLoginResponse(LoginServerResponse loginServerResponse);
}
