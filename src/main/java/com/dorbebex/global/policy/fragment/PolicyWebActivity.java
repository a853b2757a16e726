/*
 * Shows a terms, privacy or CMS policy page in a web view opened by the "/page/policy" route.
 * onCreate reads the type, country and language from the intent, normalises the country code,
 * clamps the type and prepares the web view. It then calls loadPolicyPage, which the network-error
 * view also calls on tap as a retry. loadPolicyPage builds either a CMS address from the stored
 * "key_url" for types 4 and 5, or a terms or privacy address with country, branch and language
 * queries. It restricts the web view's whitelist to that address family before loading. onDestroy
 * tears the web view down and nulls it, so later calls to loadPolicyPage do nothing.
 */
package com.dorbebex.global.policy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import app.core.EcommerceTracker;
import app.core.MapUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_policy_web)
@Route(path = "/page/policy")
public class PolicyWebActivity extends BaseActivity {
  private SearchBar titleBar;
  private final String tag = "PolicyWebActivity";
  @ViewInject(R.id.honor_channel_network_error)
  protected RelativeLayout networkErrorView;
  @ViewInject(R.id.webview)
  private BaseSafeWebView webView;
  /**
   * Indexed by policyType, so only types 0 to 3 have a title entry.
   */
  private static final int[] policyTitles = new int[]{ R.string.policy_title,
      R.string.protocol_title, R.string.user_agreement_title, R.string.return_policy_title };
  /**
   * Set from the "flag" extra and defaulting to 0; after clamping it keeps the value used for both
   * the first load and the retry.
   */
  int policyType = 0;
  private String termsUrl = "";
  private String privacyUrl = "";
  private String countryCode = "";
  private String languageCode = "";
  private String branchId;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Utils.setImmersionWhite(this);
    x.view().inject(this);
    // These prefixes serve both as the base for the query strings built in loadPolicyPage and as
    // whitelist entries there.
    termsUrl = getString(R.string.privacy_base_url) + "terms.htm?";
    privacyUrl = getString(R.string.privacy_base_url) + "privacy-statement.htm?";
    Intent intent = new SafeIntentEx(getIntent());
    policyType = intent.getIntExtra("flag", 0);
    countryCode = intent.getStringExtra("country_code_selected");
    languageCode = intent.getStringExtra("country_lang_selected");
    // branchId is looked up from the country code as received, before the replacement below
    // changes countryCode.
    branchId = Constants.Country.getBranchId(countryCode);
    if (!TextUtils.isEmpty(countryCode)) {
      // The converted code replaces the original only when the lookup gives a non-empty result;
      // otherwise the extra is kept as is.
      String countryCodeByBeCode = Constants.Country.getCountryCodeByBeCode(countryCode);
      if (!TextUtils.isEmpty(countryCodeByBeCode)) {
        countryCode = countryCodeByBeCode;
      }
    }

    titleBar = findViewById(R.id.title_bar);
    titleBar.setNohonorView();
    // Types 4 and 5 are CMS pages beyond the title table; any other out-of-range type falls back to 0
    if (policyType < 0) {
      policyType = 0;
      getResources().getString(policyTitles[policyType]);
    } else if (policyType >= policyTitles.length) {
      if (policyType != 4 && policyType != 5) {
        policyType = 0;
        getResources().getString(policyTitles[policyType]);
      }
    } else {
      getResources().getString(policyTitles[policyType]);
    }
    if (null != webView) {
      MapUtils mapUtils = new MapUtils(this, webView);
      mapUtils.setup();
      // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, and goes to the network
      // only when nothing is cached.
      webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
    titleBar.setTitleText("");

    loadPolicyPage(policyType);
    // The retry reuses the clamped policyType that onCreate stored in the field.
    networkErrorView.setOnClickListener(view -> loadPolicyPage(policyType));

    // One screen-view event is logged each time the activity is created.
    EcommerceTracker ecommerceTracker = EcommerceTracker.Holder.getInstance();
    Bundle params = new Bundle();
    params.putString("screenName", "PrivacyPolicyPage");
    ecommerceTracker.logEvent("screenView", params);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // After webView is nulled, loadPolicyPage's outer null check makes any later retry click do
    // nothing.
    MapUtils.destroy(webView);
    webView = null;
  }

  final void loadPolicyPage(int type) {
    if (null != webView) {
      // When offline, the error view is shown and nothing loads; tapping that view calls this
      // method again.
      if (!BaseUtils.isConnectionAvailable(this)) {
        networkErrorView.setVisibility(View.VISIBLE);
        return;
      } else {
        networkErrorView.setVisibility(View.GONE);

        SharedPerformanceManager manager = SharedPerformanceManager.newInstance();
        // The stored "key_url" defaults to "" when absent, and getBaseHomeUrl derives the CMS host
        // from it.
        String url = manager.getString("key_url", "");
        String url_api = "";
        if (type == 4) {
          url_api = BaseUtils.getBaseHomeUrl(url) + "/cmsContent?key=wap_cms_terms&portal=app";
        } else if (type == 5) {
          url_api = BaseUtils.getBaseHomeUrl(url) + "/cmsContent?key=wap_cms_privacy_policy&portal=app";
        }
        // Only types 4 and 5 set url_api; every other type skips this block and continues to the
        // terms and privacy branch below.
        if (!BaseUtils.isEmpty(url_api)) {
          // The whitelist is narrowed to the CMS content prefix on the same host before the load.
          webView.setWhitelist(new String[]{BaseUtils.getBaseHomeUrl(url) + "/cmsContent?"});
          if (webView != null) {
            webView.resumeTimers();
            webView.loadUrl(url_api);
          }
          return;
        }
      }

      // Only the terms and privacy prefixes are whitelisted for the pages built below.
      webView.setWhitelist(new String[]{ termsUrl, privacyUrl });
      String pageUrl = "";
      // With no country extra, the country comes from the device via getCountry, converted by
      // getCountryCodeByBeCode, and the language from getLanguageAndCountry. branchId was then
      // looked up from the empty code.
      if (TextUtils.isEmpty(countryCode)) {
        if (type == 2) {
          //用户协议
          pageUrl = termsUrl + "country=" + Constants.Country.getCountryCodeByBeCode(com.android.vmalldata.utils.CommonUtils.getCountry()) + "&branchid=" + branchId + "&language=" + com.android.vmalldata.utils.CommonUtils.getLanguageAndCountry();
        } else if (type == 0) {
          //隐私政策
          pageUrl = privacyUrl + "country=" + Constants.Country.getCountryCodeByBeCode(com.android.vmalldata.utils.CommonUtils.getCountry()) + "&branchid=" + branchId + "&language=" + com.android.vmalldata.utils.CommonUtils.getLanguageAndCountry();
        }
      } else {
        // For example, type 0 with countryCode C and languageCode L gives privacyUrl +
        // "country=C&branchid=" + branchId + "&language=L". Only types 0 and 2 build a URL, so for
        // other types pageUrl stays empty.
        if (type == 2) {
          //用户协议
          pageUrl = termsUrl + "country=" + countryCode + "&branchid=" + branchId + "&language=" + languageCode;
        } else if (type == 0) {
          //隐私政策
          pageUrl = privacyUrl + "country=" + countryCode + "&branchid=" + branchId + "&language=" + languageCode;
        }
      }
      if (webView != null) {
        webView.resumeTimers();
        webView.loadUrl(pageUrl);
      }
    }
  }

  @Override
  public void finish() {
    super.finish();
    setResult(RESULT_OK);
  }
}
