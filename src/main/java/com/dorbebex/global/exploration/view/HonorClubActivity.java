/*
 * Shows a web page in a full-screen WebView whose address comes from a string extra on the
 * launching intent, with a search bar supplying back, refresh and close buttons. onCreate routes
 * the bar's buttons to this activity's onClick and, when there is no connection, shows an error
 * layout in place of the WebView. It then attaches ClubWebViewClient and loads the URL. Back
 * navigation walks the WebView history before closing the screen, and refresh reloads the same URL
 * only when a connection is present. The page title is copied into the bar after each load, and
 * login results returning to the activity are forwarded to LoginManager.
 */
package com.dorbebex.global.exploration.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.base.activity.BaseFragmentActivity;
import com.dorbebex.global.R;
import com.dorbebex.global.common.view.WebSearchBar;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import app.core.BaseWebViewClient;
import app.core.MapUtils;

/**
 * HONOR CLUB详情页
 * 
 */
@Route(path = "/page/honorclub")
public class HonorClubActivity extends BaseFragmentActivity implements View.OnClickListener{

  /**
   * webview
   */
  private BaseSafeWebView webView;

  /**
   * search navigation bar
   */
  private WebSearchBar searchBar; // 搜索框
  /**
   * 网络故障布局
   */
  private RelativeLayout errorLayout;

  /**
   * HONOR CLUB页面地址
   */
  private String honorClubUrl;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 隐藏activity标题栏
    setContentView(R.layout.activity_honor_club);
    // getActionBar can return null when the theme has no action bar, so the hide call is guarded.
    if (getActionBar() != null) {
      getActionBar().hide();
    }

    // 获取HONOR CLUB页面地址
    SafeIntentEx intent = new SafeIntentEx(getIntent());
    // Null when the extra is absent; every load below checks for that and otherwise leaves the
    // WebView blank.
    honorClubUrl = intent.getStringExtra("honor_club_url");
    // 控件通过id获得控件
    webView = (BaseSafeWebView) findViewById(R.id.honor_club_webview);
    searchBar = (WebSearchBar) findViewById(R.id.web_bar);
    errorLayout = (RelativeLayout) findViewById(R.id.honor_channel_network_error);
    // All three bar buttons share this activity's onClick, which tells them apart by view id.
    searchBar.backButton.setOnClickListener(HonorClubActivity.this);
    searchBar.updateButton.setOnClickListener(HonorClubActivity.this);
    searchBar.closeButton.setOnClickListener(HonorClubActivity.this);
    // 判断是否有网络连接
    if (!BaseUtils.isConnectionAvailable(this)) { // 如果没有网络连接
      // When offline at start, the error layout replaces the WebView, but the URL is still loaded
      // below; the refresh button is what brings the WebView back.
      errorLayout.setVisibility(View.VISIBLE);
      webView.setVisibility(View.GONE);
    }

    MapUtils mapUtils = new MapUtils(this, webView);
    mapUtils.init();
    // Installed after MapUtils.init and before loadUrl, so the first page already reports its
    // finished load to ClubWebViewClient.
    webView.setWebViewClient(new ClubWebViewClient());
    if (honorClubUrl != null) {
      // 加载url页面
      webView.loadUrl(honorClubUrl);
    }
  }

  @Override
  public void onClick(View v) {
    // The title is cleared on every click, even a refresh that does nothing while offline, and is
    // filled again only when a page finishes loading.
    searchBar.titleView.setText("");
    switch (v.getId()) {
      // Back steps through the WebView history first and closes the activity only once there is
      // nothing to go back to.
      case R.id.backbtn:

        // 点击返回键
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          // 关闭当前页面
          finish();
        }
        break;
      // Refresh acts only with a connection: it reloads the original URL rather than the current
      // page and hides the error layout again. Offline, the click changes nothing except the
      // cleared title.
      case R.id.updatebtn:
        // 刷新
        if (BaseUtils.isConnectionAvailable(this)) { // 有网络返回true
          if (honorClubUrl != null) {
            // 加载url页面
            webView.loadUrl(honorClubUrl);
          }
          webView.setVisibility(View.VISIBLE);
          errorLayout.setVisibility(View.GONE);
        }
        break;
      case R.id.closebtn:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * The hardware back key is consumed only while the WebView can go back; otherwise the default
   * handling runs, which normally finishes the activity.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (webView.canGoBack()) {
        webView.goBack();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onDestroy() {
    // 调用父类的onDestroy()方法
    super.onDestroy();
    // Clears the URL, detaches the WebView's child views and destroys it, so the WebView must not
    // be used after this method.
    honorClubUrl = null;
    webView.removeAllViews();
    webView.destroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent onActivityResultIntent) {
    super.onActivityResult(requestCode, resultCode, onActivityResultIntent);

    // Every result, whatever its request code, is wrapped in SafeIntentEx and handed to
    // LoginManager under the NATIVE_UP function.
    SafeIntentEx intentEx = new SafeIntentEx(onActivityResultIntent);
    LoginManager.getInstance().onActivityResult(LoginConstants.LoginFunction.NATIVE_UP, requestCode, resultCode, intentEx);
  }

  /**
   * The start and error callbacks only delegate to BaseWebViewClient; onPageFinished is the one
   * that copies the page title into the bar.
   */
  final class ClubWebViewClient extends BaseWebViewClient {

    ClubWebViewClient() {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // 加载完页面后修改标题
      searchBar.titleView.setText(view.getTitle());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
    }
  }
}
