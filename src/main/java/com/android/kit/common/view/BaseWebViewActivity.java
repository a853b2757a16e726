/*
 * Hosts a pull-to-refresh web view screen: onCreate builds the views, wires the refresh tap and
 * registers the page's JavaScript handlers and bridge, and web callbacks (page start, progress,
 * finish, load error) then decide which of the web view, progress bar and error layouts is
 * visible. loadUrl is the one path that checks connectivity before loading, and both refresh paths
 * fall back to it when the web view has no url yet. refreshEnabled is shared by the touch
 * listener, page-driven callbacks and back navigation to decide whether a pull gesture may start.
 * Login events reach the overridable onLogin hooks while the observer is registered, from onStart
 * to onStop, and onDestroy unregisters the handlers and releases the web view.
 */
package com.android.kit.common.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.android.kit.common.utils.CookieUtils;
import com.android.kit.common.utils.PageSearchBarUtils;
import com.android.kit.common.utils.UrlInterceptUtils;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.ActivityUtils;
import com.android.vmalldata.view.MyLinearGradientView;
import com.example.vmallcommonkit.R;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.ScreenShotUtil;
import com.ixlavik.framework.utils.StringSplitUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import java.util.Locale;

import app.core.CloseClickListener;
import app.core.CartPresenter;
import app.core.FileChooserCallback;
import app.core.JsActionManager;
import app.core.JsCommonMethod;
import app.core.JsInitializer;
import app.core.LoginObserver;
import app.core.LogMaker;
import app.core.MapUtils;
import app.core.MixWebBridge;
import app.core.SiteLinkPathManager;
import app.core.UpdateClickListener;
import app.core.WebBackListener;

/**
 * Implements the callbacks of the cart presenter, the file chooser and three JsActionManager
 * handler types; each handler built in initJsBridge is given this activity and is removed again in
 * onDestroy.
 */
public class BaseWebViewActivity extends BaseActivity
    implements CartPresenter.Callback, FileChooserCallback.Listener,
    JsActionManager.ShareCallback, JsActionManager.PullRefreshCallback, JsActionManager.HideUiCallback {

  /**
   * Page loaded when the web view has no current url and by refreshPage; loadUrl does nothing
   * while BaseUtils.isEmpty reports it empty.
   */
  protected String baseUrl;
  public ProgressBar progressBar;
  protected View ihvView;
  protected LinearLayout refreshLayout;
  private TextView refreshText;
  protected RelativeLayout searchBarLayout;
  public SearchBar searchBar;
  public RefreshWebView webView;

  private JsActionManager.ProductShareHandler jsEventListener;
  private JsActionManager.PullRefreshHandler networkListener;
  private JsActionManager.HideExceptionHandler appListener;

  private MyLinearGradientView bottomGradientView;
  protected SwipeRefreshLayout swipeRefresh;
  private TextView systemBusyText;
  private TextView tryAgainText;

  /**
   * Paths appended to the intercept manager's wap url; pages under them reload through
   * window.location.reload() instead of WebView.reload(), and selectAddressPath is checked only by
   * the swipe refresh, not by the refresh tap.
   */
  private String updateAddressPath = "/address/update";
  private String selectAddressPath = "/address/select";
  private String orderDetailPath = "/member/orderDetail";

  /**
   * Route names after "#/" that isSameRoutePage compares: an earlier entry on the status route and
   * a current entry on the payment route of the same page count as one page.
   */
  private String paymentKey = "payment";
  private String statusKey = "status";
  /**
   * Url fragments that make onLoadingPageFinished allow screen capture; orderPath is also the
   * fallback order path checked on back navigation.
   */
  private String orderPath = "/member/order";
  private String orderV2Path = "order/v2";
  private String orderV3Path = "v3/order";

  /**
   * Url of the last failed load; onLoadingPageFinished keeps the error views shown when the
   * finished url equals it, then clears it.
   */
  private String lastUrl;
  private LoginObserver loginObserver;
  /**
   * Whether a pull may start; the touch listener copies it into swipeRefresh on each press at the
   * top of the page.
   */
  private boolean refreshEnabled = true;
  /** When set, the page title replaces the bar title. */
  protected boolean useWebTitle;

  /**
   * Set by screens that show the search bar / the back icon; this screen always shows both.
   */
  protected boolean hasSearchBar;
  protected boolean needInitBackIcon;
  /**
   * Y of the last ACTION_DOWN, compared with the ACTION_UP position to measure the drag.
   */
  private float touchDownY = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_baseweb);
    // Passes false so this window does not forbid screen capture.
    ScreenShotUtil.setNeedForbidCapture(getWindow(), false);
    // initViews must run first, because initRefreshClick uses refreshLayout and initJsBridge uses
    // webView.
    initViews();
    initRefreshClick();
    initJsBridge();

    // Created once here but registered with LoginManager only in onStart; onSessionExpired does
    // nothing on this screen.
    if (loginObserver == null) {
      loginObserver = new LoginObserver() {
        @Override
        public void onTokenReceived(String token) {
          BaseWebViewActivity.this.onLoginSuccess(token);
        }

        @Override
        public void onLogout() {
          BaseWebViewActivity.this.onLogoutSuccess();
        }

        @Override
        public void onLoginCancelled() {
          BaseWebViewActivity.this.onLoginFail();
        }

        @Override
        public void onSessionExpired() {
        }
      };
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  public void initViews() {
    webView = findViewById(R.id.singleWbView);
    networkErrorView = findViewById(R.id.honor_channel_network_error);
    serverErrorView = findViewById(R.id.honor_channel_server_error);
    refreshLayout = findViewById(R.id.refresh_layout);
    progressBar = findViewById(R.id.area_webview_progress_bar);
    systemBusyText = findViewById(R.id.system_busy);
    tryAgainText = findViewById(R.id.try_again_later);
    refreshText = findViewById(R.id.refresh);
    swipeRefresh = findViewById(R.id.swipe_refresh_layout);
    // The progress bar is shown from the start so the first load is visible.
    progressBar.setVisibility(View.VISIBLE);
    ihvView = findView(R.id.IHV_view);
    searchBarLayout = findViewById(R.id.search_bar_layout);
    searchBar = findViewById(R.id.action_bar);
    searchBar.setOnClickBackIconListener(new WebBackListener(this));
    searchBar.setOnClickUpdateListener(new UpdateClickListener(this));
    searchBar.setOnClickCloseListener(new CloseClickListener(this));
    // The gradient view lives inside the search bar and uses another module's R; its alpha follows
    // loading, 0.2 while a page loads and 1 when done or on error.
    bottomGradientView = searchBar.findViewById(com.android.hw.vmalldata.R.id.gradient_view_bottom);
    bottomGradientView.setVisibility(View.GONE);
    progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_multicolour_mix));
    swipeRefresh.setColorSchemeResources(R.color.q_and_a_btn);
    swipeRefresh.setEnabled(false);
    swipeRefresh.setOnRefreshListener(() -> {
      // Shows the web view and progress again, since an error layout may have hidden them, then
      // reloads the current page.
      webView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);
      bottomGradientView.setAlpha(0.2f);
      String nowUrl = webView.getUrl();
      LiteInterceptJumpManager jumpManager = LiteInterceptJumpManager.getInstance();
      // A null wap url is treated as empty, so the prefix checks then compare against the bare
      // paths.
      String wapUrl = jumpManager.wapUrl == null ? "" : jumpManager.wapUrl;
      // With no current url there is nothing to reload, so loadUrl loads baseUrl with its
      // connectivity check.
      if (TextUtils.isEmpty(nowUrl)) {
        loadUrl(baseUrl);
      } else if (nowUrl.startsWith(wapUrl + updateAddressPath) ||
          nowUrl.startsWith(wapUrl + orderDetailPath) ||
          nowUrl.startsWith(wapUrl + selectAddressPath)) {
        // Address and order detail pages are reloaded from inside the page's own script; the
        // returned value is ignored.
        webView.evaluateJavascript("javascript:window.location.reload()", new ValueCallback() {
          @Override
          public void onReceiveValue(Object value) {
          }
        });
      } else {
        webView.reload();
      }

      // The spinner stops at once; load progress is shown by progressBar instead.
      if (swipeRefresh != null) {
        swipeRefresh.setRefreshing(false);
      }
    });

    webView.setOnTouchListener((view, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          touchDownY = event.getY();
          if (webView.getScrollY() > 0
              || !refreshEnabled) {
            // 滑动的距离大于零，这个时候swipeRefresh不能滚动
            swipeRefresh.setEnabled(false);
          } else {
            // 滑动到顶部，这个时候允许下拉刷新
            swipeRefresh.setEnabled(true);
          }
          break;
        case MotionEvent.ACTION_UP:
          // A vertical move of more than 20 pixels between press and release stops any refresh
          // spinner; e.g. down at 100 and up at 130 gives 30, so the spinner stops.
          if (Math.abs(event.getY() - touchDownY) > 20) {
            if (swipeRefresh != null) {
              swipeRefresh.setRefreshing(false);
            }
          }
          break;
        default:
          break;
      }
      // Returning false leaves the event to the web view and swipeRefresh.
      return false;
    });
  }

  /**
   * Shows the web view again when online and reloads the base url.
   */
  public void refreshPage() {
    if (webView != null) {
      boolean connectionAvailable = BaseUtils.isConnectionAvailable(getApplicationContext());
      if (!connectionAvailable) {
        // Offline, type 1 shows the network error layout.
        showErrorLayout(1);
      }
      if (connectionAvailable) {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        bottomGradientView.setAlpha(0.2f);
      }
    }
    // Runs in every case; offline, loadUrl shows the network error again instead of loading.
    loadUrl(baseUrl);
  }

  /**
   * Subclass hook called on page start, page visit and each loadUrl with a non-empty url; it does
   * nothing here.
   */
  public void onUrlChanged(String url) {
  }

  @Override
  public final void onLoadError(String url) {
    // Remembered so that onLoadingPageFinished for the same url does not hide the server error.
    lastUrl = url;

    showServerError();
  }

  @Override
  public final void onPageStarted(String url) {
    onUrlChanged(url);
  }

  @Override
  public void onPageVisited(String url) {
    onUrlChanged(url);
  }

  @Override
  public final void onPageReady(String url, String title) {
    // The page title goes to the bar when useWebTitle is set, or for urls
    // PageSearchBarUtils.isPtsUrl accepts when the title is not empty; onShare then uppercases it.
    if (useWebTitle
        || (PageSearchBarUtils.isPtsUrl(url) && !TextUtils.isEmpty(title))) {
      onShare(title);
    }
  }

  @Override
  public void onProgressChanged(int newProgress) {
    // View updates are skipped once the activity is finishing or destroyed.
    if (isDestroyed() || isFinishing()) {
      return;
    }

    // At 100 the bar hides and the gradient becomes opaque; below 100 the bar shows the value and
    // the gradient fades to 0.2.
    if (newProgress == 100) {
      if (progressBar != null) {
        progressBar.setVisibility(View.GONE);
        bottomGradientView.setAlpha(1f);
      }
    } else {
      if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
        bottomGradientView.setAlpha(0.2f);
        progressBar.setProgress(newProgress);
      }
    }
  }

  @Override
  public void onShare(String shareTitle) {
    if (isDestroyed() || isFinishing()) {
      return;
    }

    // The title is uppercased in the default locale; an empty title leaves the bar unchanged.
    if (!TextUtils.isEmpty(shareTitle) && (searchBar != null)) {
      searchBar.setTitleText(shareTitle.toUpperCase(Locale.getDefault()));
    }
  }

  @Override
  public final void onPullDownEnabled(boolean enabled) {
    // Page-driven switch; storing it makes later touches keep honoring it, because the touch
    // listener reads refreshEnabled on each press.
    refreshEnabled = enabled;
    swipeRefresh.setEnabled(refreshEnabled);
  }

  /**
   * Lets pull-to-refresh work again after a page turned it off; the touch listener re-enables it.
   */
  public final void resetRefreshEnabled() {
    refreshEnabled = true;
  }

  @Override
  public final void onHide() {
    LogMaker.getInstance().logInfo("BaseWebViewActivity", "hideExceptionUI()");

    hideErrorViews();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered here and removed in onStop, so login callbacks arrive only while the activity is
    // started.
    LoginManager manager = LoginManager.getInstance();
    if (manager.loginObservable != null) {
      manager.loginObservable.addObserver(loginObserver);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    LoginManager manager = LoginManager.getInstance();
    if (manager.loginObservable != null) {
      manager.loginObservable.deleteObserver(loginObserver);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is handed to LoginManager for the native login flow, wrapped in SafeIntentEx.
    LoginManager.getInstance().onActivityResult(LoginConstants.LoginFunction.NATIVE_UP, requestCode, resultCode,
        new SafeIntentEx(data));
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses the web view and, through pauseTimers, JavaScript timers for all web views in the
    // process; failures are logged, not thrown.
    WebView currentWebView = webView;
    if (currentWebView != null) {
      try {
        currentWebView.onPause();
        currentWebView.pauseTimers();
      } catch (Exception e) {
        LogMaker.getInstance().logDebug("WebViewUtils", "pauseWebview ERROR");
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    WebView currentWebView = webView;
    if (currentWebView != null) {
      try {
        // Mirrors onPause, resuming the view and the process-wide timers.
        currentWebView.onResume();
        currentWebView.resumeTimers();
      } catch (Exception e) {
        LogMaker.getInstance().logDebug("WebViewUtils", "resumeWebview ERROR");
      }
    }
  }

  public void initJsBridge() {
    // The return value is unused; the call only makes sure the singleton exists before the bridge
    // is added.
    JsInitializer.SingletonHolder.getInstance();
    if (webView != null) {
      // Pages reach JsCommonMethod through the global JavaScript name "jallevioAndroid".
      webView.addJavascriptInterface(new JsCommonMethod(webView), "jallevioAndroid");
    }
    // Each handler is built with this activity in both arguments; all three are removed again in
    // onDestroy.
    jsEventListener = new JsActionManager.ProductShareHandler(this, this);
    JsActionManager.SingletonHolder.getInstance().addHandler(jsEventListener);
    networkListener = new JsActionManager.PullRefreshHandler(this, this);
    JsActionManager.SingletonHolder.getInstance().addHandler(networkListener);
    appListener = new JsActionManager.HideExceptionHandler(this, this);
    JsActionManager.SingletonHolder.getInstance().addHandler(appListener);

    // 合入混合外链模块
    if (MixWebBridge.Holder.getInstance().enabled) {
      JsActionManager actionManager = JsActionManager.SingletonHolder.getInstance();
      MixWebBridge mixWebBridge = MixWebBridge.Holder.getInstance();
      actionManager.addHandlerFirst(mixWebBridge.provider == null ? null : mixWebBridge.provider.getHandler());
      MixWebBridge currentBridge = MixWebBridge.Holder.getInstance();
      // The provider's JS method is only checked and logged here, not added to the page.
      if ((currentBridge.provider != null ? currentBridge.provider.getJsMethod() : null) != null) {
        LogMaker.getInstance().logDebug("BaseWebViewActivity", "appendJsMethod");
      }
    }

    // MapUtils gets the presenter from createWebHelper, which subclasses can override, and a file
    // chooser before init runs.
    MapUtils mapUtils = new MapUtils(this, webView);
    mapUtils.presenter = createWebHelper();
    mapUtils.chooser = new FileChooserCallback(this, this);
    mapUtils.init();
  }

  public void onLoginSuccess(String token) {
    LogMaker.getInstance().logDebug("BaseWebViewActivity", "got loginSuccess");
  }

  public void onLoginFail() {
    LogMaker.getInstance().logDebug("BaseWebViewActivity", "got loginFail");
  }

  public void onLogoutSuccess() {
    LogMaker.getInstance().logDebug("BaseWebViewActivity", "got logoutSuccess");
  }

  /**
   * Factory hook so subclasses can supply their own presenter.
   */
  protected CartPresenter createWebHelper() {
    return new CartPresenter(this, this);
  }

  protected void initRefreshClick() {
    // Unlike the swipe refresh, only update-address and order-detail pages use the script reload
    // here; offline taps show the network error instead of reloading.
    refreshLayout.setOnClickListener(v -> {
      boolean result = BaseUtils.isConnectionAvailable(getApplicationContext());
      if (!result) {
        showErrorLayout(1);
      }
      if (result) {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        bottomGradientView.setAlpha(0.2f);
        String nowUrl = webView.getUrl();

        if (TextUtils.isEmpty(nowUrl)) {
          loadUrl(baseUrl);
          return;
        }

        LiteInterceptJumpManager jumpManager = LiteInterceptJumpManager.getInstance();
        String wapUrl = jumpManager.wapUrl == null ? "" : jumpManager.wapUrl;

        if (nowUrl.startsWith(wapUrl + updateAddressPath) || nowUrl.startsWith(wapUrl + orderDetailPath)) {
          webView.evaluateJavascript("javascript:window.location.reload()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
            }
          });
        } else {
          webView.reload();
        }
      } else {
        showNetworkError();
      }
    });
  }

  /**
   * Shows the error layout: 1 the network error, any other type the server error.
   */
  protected final void showErrorLayout(int type) {
    if (type == 1) {
      showNetworkError();
    } else {
      showServerError();
    }
  }

  /**
   * Both error screens start from showLoadingState, which hides the web view and progress bar and
   * shows the tap-to-refresh layout.
   */
  protected final void showNetworkError() {
    showLoadingState();
    networkErrorView.setVisibility(View.VISIBLE);
    serverErrorView.setVisibility(View.GONE);
  }

  public final void showServerError() {
    showLoadingState();
    serverErrorView.setVisibility(View.VISIBLE);
    networkErrorView.setVisibility(View.GONE);
    // The server error alone also sets the busy text and shows the try-again line.
    systemBusyText.setText(R.string.order_system_busy);
    tryAgainText.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showOfflineState() {
    showLoadingState();
    networkErrorView.setVisibility(View.VISIBLE);
    serverErrorView.setVisibility(View.GONE);
  }

  /**
   * Offline, the network error is shown instead of loading; the server error asset url shows the
   * native server error instead of the html; otherwise common cookies are set before loading.
   * onUrlChanged runs in all three cases.
   */
  public void loadUrl(String url) {
    if (!BaseUtils.isEmpty(url)) {
      boolean result = BaseUtils.isConnectionAvailable(BaseWebViewActivity.this);
      if (!result) {
        showLoadingState();
        networkErrorView.setVisibility(View.VISIBLE);
        serverErrorView.setVisibility(View.GONE);
      } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
        showServerError();
      } else {
        CookieUtils.setCommonCookie(webView, url);
        webView.loadUrl(url);
      }

      onUrlChanged(url);
    }
  }

  /**
   * Swaps the web view for the refresh layout and sets the gradient opaque; callers then choose
   * which error view to show.
   */
  private void showLoadingState() {
    refreshLayout.setVisibility(View.VISIBLE);
    refreshText.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    bottomGradientView.setAlpha(1f);
    webView.setVisibility(View.GONE);
  }

  /**
   * The web view is not made visible here; the refresh paths and back navigation do that
   * themselves.
   */
  public final void hideErrorViews() {
    networkErrorView.setVisibility(View.GONE);
    serverErrorView.setVisibility(View.GONE);
    refreshText.setVisibility(View.GONE);
    refreshLayout.setVisibility(View.GONE);
  }

  @Override
  public void onDestroy() {
    try {
      // Undoes each addHandler made in initJsBridge on the shared JsActionManager singleton.
      JsActionManager.SingletonHolder.getInstance().removeHandler(jsEventListener);
      JsActionManager.SingletonHolder.getInstance().removeHandler(networkListener);
      JsActionManager.SingletonHolder.getInstance().removeHandler(appListener);
      if (MixWebBridge.Holder.getInstance().enabled) {
        JsActionManager actionManager = JsActionManager.SingletonHolder.getInstance();
        MixWebBridge mixWebBridge = MixWebBridge.Holder.getInstance();
        actionManager.removeHandler(mixWebBridge.provider == null ? null : mixWebBridge.provider.getHandler());
      }
      LogMaker.getInstance().logDebug("BaseWebViewActivity", "on Destory");
      MapUtils.release(webView);
      // Cleared after MapUtils.release so the field no longer refers to the released view.
      webView = null;
      if (refreshLayout != null) {
        refreshLayout.setOnClickListener(null);
      }
      if (loginObserver != null) {
        LoginManager manager = LoginManager.INSTANCE;
        if (manager.loginObservable != null) {
          manager.loginObservable.deleteObserver(loginObserver);
        }
        loginObserver = null;
      }
    } catch (RuntimeException e) {
      LogMaker.getInstance().logError("BaseWebViewActivity", "RuntimeException");
    } catch (Exception e) {
      LogMaker.getInstance().logError("BaseWebViewActivity", "loadingPD dismiss error : ");
    } finally {
      // The finally block runs even when cleanup throws, so the view references are dropped before
      // super.onDestroy.
      ActivityUtils.ActivityReleaseHW(this);
      refreshLayout = null;
      refreshText = null;
      systemBusyText = null;
      tryAgainText = null;
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // backIntercept runs on every back press, before any history handling.
    UrlInterceptUtils.backIntercept(webView.getUrl(), this);

    // With history, back skips entries that repeat the current url or that isSameRoutePage pairs
    // with it; with no history the activity finishes.
    if (webView.canGoBack()) {
      String currentUrl = webView.getUrl();
      WebBackForwardList webBackForwardList = webView.copyBackForwardList();
      boolean isKilled = false;
      if (webBackForwardList.getCurrentIndex() > 0) {
        WebHistoryItem historyItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
        if (historyItem != null) {
          String url = historyItem.getUrl();
          // Example: history [A, B, B] at index 2: entry 1 matches B, the loop steps back until
          // entry 0 gives A, and goBackOrForward(-2) lands on A.
          if (!TextUtils.isEmpty(url) && url.equals(currentUrl) || isSameRoutePage(url, currentUrl)) {
            int gobackStep = 1;
            historyItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - gobackStep);
            while ((historyItem != null) && (!TextUtils.isEmpty(url) && url.equals(currentUrl) || isSameRoutePage(url, currentUrl))) {
              gobackStep++;
              historyItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - gobackStep);
              if (historyItem == null) {
                break;
              }
              url = historyItem.getUrl();
            }
            // Without an earlier different page, fall back to a single back step
            if (historyItem != null) {
              webView.goBackOrForward(-gobackStep);
              isKilled = true;
            }
          } else if (!TextUtils.isEmpty(url)) {
            String orderUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String aliasName = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(aliasName)) {
              orderUrl = orderPath;
            } else {
              orderUrl = aliasName;
            }
            if (url.endsWith(orderUrl)) {
              refreshEnabled = true;
              swipeRefresh.setEnabled(refreshEnabled);
            }
          }
        }
      }
      if (!isKilled) {
        webView.goBack();
      }
      // Shown again in case an error layout had hidden the web view.
      webView.setVisibility(View.VISIBLE);
    } else {
      finish();
    }
  }

  /**
   * Splits both urls at "#/" and takes parts 0 and 1 through safeSplit; true only when the parts
   * before "#/" match, url's route is the status key and web's route is the payment key, so
   * "p#/status" against "p#/payment" gives true and the reverse gives false.
   */
  private boolean isSameRoutePage(String url, String web) {
    if (url.contains("#/") && web.contains("#/")) {
      String[] url_arr = url.split("#/");
      String[] web_arr = web.split("#/");
      String urlPage = StringSplitUtils.safeSplit(url_arr, 0);
      String urlRoute = StringSplitUtils.safeSplit(url_arr, 1);
      String webPage = StringSplitUtils.safeSplit(web_arr, 0);
      String webRoute = StringSplitUtils.safeSplit(web_arr, 1);
      return urlPage.equals(webPage) && webRoute.equals(paymentKey) && urlRoute.equals(statusKey);
    }
    return false;
  }

  @Override
  public void onLoadingPageFinished(String webUrl) {
    // Pages containing any of the three order fragments allow screen capture; the native search
    // bar is then set up for every finished url.
    if (webUrl.contains(orderV2Path) || webUrl.contains(orderV3Path) || webUrl.contains(orderPath)) {
      ScreenShotUtil.setNeedForbidCapture(getWindow(), false);
    }
    PageSearchBarUtils.setNativeSearchBar(webUrl, searchBarLayout);
    // Only a fully loaded page hides the error views, and not when this url is the one onLoadError
    // recorded; lastUrl is cleared at 100 either way.
    if (webView.getProgress() == 100) {
      ProgressDialogUtil.dismissHomeProgress();
      boolean connectionAble = BaseUtils.isConnectionAvailable(this);
      if (connectionAble && !TextUtils.equals(webUrl, lastUrl)) {
        hideErrorViews();
      }
      lastUrl = "";
    }
  }

  /**
   * Unlike resetRefreshEnabled, applies the flag to swipeRefresh at once.
   */
  public final void enablePullRefresh() {
    refreshEnabled = true;
    swipeRefresh.setEnabled(refreshEnabled);
  }
}
