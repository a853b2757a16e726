/*
 * Adds fullscreen video playback, back-key routing and login-driven reloads on top of the base web
 * activity. setWebClient installs a host on the chrome client so the page's show and hide requests
 * reach showCustomView and hideCustomView. Those methods put a black, touch-absorbing container on
 * the window's decor view, switch to landscape and immersive mode, then later restore portrait,
 * system UI and the saved scroll offset. onKeyUp sends the back key to the order page's script,
 * the fullscreen view, the web history or finish, in that order. Login events from EventBus and
 * logout success reload the page.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.entities.LoginEvent;

import app.core.LogMaker;
import app.core.ProgressWebChromeClient;
import app.core.ReloadWebViewTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseAudioWebActivity extends BaseWebActivity
{

    /**
     * 全屏时拦截所有触摸事件的黑色容器
     */
    static final class FullscreenFrameLayout extends FrameLayout {
        
        /**
         * FullscreenFrameLayout
         *
         * @param context Context
         */
        public FullscreenFrameLayout(final Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
            
        }
        
        @Override
        public boolean onTouchEvent(final MotionEvent event) {
            // Returning true consumes every touch that reaches the container itself, so taps do
            // not fall through to the page underneath while fullscreen.
            return true;
        }
        
    }
    
    /**
     * 全屏的内容
     */
    private FrameLayout fullscreenContainer;
    /**
     * Non-null exactly while a fullscreen view is shown. Both showCustomView and hideCustomView
     * test it, to reject a second view and to ignore a redundant hide.
     */
    private View customView; // 自定义的View
    private WebChromeClient.CustomViewCallback customViewCallback; // callback 用于回调
    /**
     * One shared match-parent instance is used for both addView calls in showCustomView.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
    
    private int mScrollY;// 保存竖屏状态时scrollView的滚动位置
    
    /**
     * When non-empty, a login success for this activity's own tag loads this URL instead of
     * reloading the current page.
     */
    private String mUrl;
    /**
     * Also serves as the event source tag that onEvent compares against event.from.
     */
    private String mLogTag = "BaseAudioWebActivity";
    
    @Override
    protected final  void setWebClient(ProgressWebChromeClient client) {
        // Replaces the client's host, so page requests for a custom view are routed to this
        // activity's fullscreen handling.
        client.customViewListener = new ProgressWebChromeClient.CustomViewHost() {
            @Override
            public final FrameLayout createLoadingView() {
                FrameLayout loadingVewGroup =  new FrameLayout(getBaseContext());
                loadingVewGroup.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return loadingVewGroup;
            }

            @Override
            public final void showCustomView(final View view, final WebChromeClient.CustomViewCallback callback) {
                BaseAudioWebActivity.this.showCustomView(view, callback);
            }

            @Override
            public final void hideCustomView() {
                BaseAudioWebActivity.this.hideCustomView();
            }
        };
    }
    
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String url = webView.getUrl();
            // The order submission page handles back itself through jallevio_backward. Because
            // this test runs first, it wins even while a fullscreen view is shown.
            if(url != null && url.contains("app_submit_order")){
                webView.evaluateJavascript("javascript:jallevio_backward()", null);
            }else if (customView != null) {
                hideCustomView();
            }else if (webView.canGoBack() && !webView.getUrl().equals(baseUrl)) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            // Every back-key path returns true, so the superclass never sees KEYCODE_BACK.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    
    protected final void showCustomView(final View view, final WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        
        // 1. Stash the current state
        customView = view;
        
        // 2. Stash the custom view callback
        customViewCallback = callback;
        
        // 3. Add the custom view to the view hierarchy
        FrameLayout content = (FrameLayout) getWindow().getDecorView();
        // The custom view is wrapped in the black container and attached to the decor view. That
        // covers the whole window, not just the activity's content view.
        fullscreenContainer = new FullscreenFrameLayout(getBaseContext());
        fullscreenContainer.addView(customView, FULL_SCREEN_PARAMS);
        content.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
        
        // 4.系统UI全屏显示
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().getDecorView();
        
        // 5.隐藏电池显示条
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // 6.保存scrollView的滚动位置
        mScrollY = webView.getScrollY();
        // 7.强制横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    
    /**
     * Reverses showCustomView step by step, except the system UI flags and scroll offset, which
     * are restored in the delayed task below.
     */
    private void hideCustomView() {
        // no custom view is shown, nothing to hide
        if (customView == null) {
            return;
        }

        // 1.显示电池显示条
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // 2.从View层次结构中移除全屏容器
        FrameLayout content = (FrameLayout) getWindow().getDecorView();
        // Removing the container detaches the custom view along with it.
        content.removeView(fullscreenContainer);
        fullscreenContainer = null;
        // Cleared before the callback, so if that callback leads back into hideCustomView, it
        // returns at the guard above.
        customView = null;
        
        // 3.通知内核层
        if (customViewCallback != null)
            customViewCallback.onCustomViewHidden();
        
        // Show the content view
        webView.setVisibility(View.VISIBLE);
        // 4.强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 5.延时后关闭全屏显示
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after the portrait request, posted on the WebView. It resets the UI
                // flags set in showCustomView and scrolls back to the saved vertical offset, with
                // x fixed at 0.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_VISIBLE);
                // 恢复scrollView的滚动位置
                webView.scrollTo(0, mScrollY);
            }
        }, 500);
    }

    
    /**
     *
     * 方法描述：接收事件
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Events are matched on their from tag, and other sources are ignored. For this activity's
        // own tag, code 4116 (logged as a login success) loads mUrl or reloads, and 4098 only
        // dismisses the progress dialog. Codes other than these two do nothing.
        if (mLogTag.equals(event.from)) {
            if (event.getEventCode() == 4116) {
                ProgressDialogUtil.dismissProgress();
                if (!TextUtils.isEmpty(mUrl)) {
                    this.loadUrl(mUrl);
                } else {
                    webView.reload();
                }
                LogMaker.getInstance().logDebug(mLogTag,
                        "onEvent:MCP 登录成功");
                
            } else if (event.getEventCode() == 4098) {
                ProgressDialogUtil.dismissProgress();
                LogMaker.getInstance().logDebug(mLogTag,
                        "onEvent:MCP 登录失败");
            }
        } else if ("RUSH_BUY_LOGIN_TAG".equals(event.from)) {
            // The rush-buy tag always reloads on 4116 and never loads mUrl.
            if (event.getEventCode() == 4116) {
                ProgressDialogUtil.dismissProgress();
                webView.reload();
                LogMaker.getInstance().logDebug(mLogTag,
                        "onEvent:MCP 登录成功");
                
            } else if (event.getEventCode() == 4098) {
                ProgressDialogUtil.dismissProgress();
                LogMaker.getInstance().logDebug(mLogTag,
                        "onEvent:MCP 登录失败");
            }
        }
    }


    @Override
    public final void onLogoutSuccess() {
        super.onLogoutSuccess();
        if (webView != null) {
            // The reload is posted with runOnUiThread, so it runs on the main thread whichever
            // thread delivered the callback. It is skipped while webView is null.
            runOnUiThread(new ReloadWebViewTask(BaseAudioWebActivity.this));
        }
    }

    /**
     * 刷新网页
     */
    public static void reloadWebView(BaseAudioWebActivity activity) {
        // Requires a non-null activity whose webView is already set, since neither is checked
        // here.
        activity.webView.reload();
    }
}
