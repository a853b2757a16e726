/*
 * Shows the customer service screen: HTML from the stored app_customer_service template in a
 * WebView, plus email, phone, service time and a live chat button built from the JSON
 * app_customer_online template. loadPageContent renders both when they are stored and otherwise
 * calls requestTemplates, which runs a TemplateRequestTask. The result comes back as a Template
 * event on the main thread, is saved through TemplateShared and triggers loadPageContent again.
 * needsTemplateFetch turns false after the first event, so a later miss shows
 * emptyCustomerServiceView instead of fetching again. Links tapped in the page open in
 * CustomerWebviewActivity, and cart count events update the search bar.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.dorbebex.global.personalCenter.entities.CustomOnlineEntity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.Template;
import com.android.vmalldata.bean.TemplateInfo;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SafeUriUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.android.vmalldata.manager.CartNumberManager;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.MapUtils;
import app.core.ProgressWebChromeClient;
import org.greenrobot.eventbus.Subscribe;
import app.core.TemplateRequestTask;
import app.core.WebErrorHandler;
import app.core.EcommerceTracker;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/page/supportactivity")
public class CustomerServiceActivity extends BaseActivity {

    private final int retryLimit = 100;
    // 记录  CustomerServiceActivity 是否重新被请求模板
    private Boolean needsTemplateFetch = true;

    protected BaseSafeWebView webView;
    protected TextView systemBusyView;
    protected TextView tryAgainLaterView;
    protected TextView refreshButton;
    protected ProgressBar progressBar;
    protected LinearLayout refreshLayout;
    protected View emptyCustomerServiceView;

    private SearchBar searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        Utils.setImmersionWhite(this);
        searchBar= (SearchBar) findViewById(R.id.search_bar);
        webView = (BaseSafeWebView) findViewById(R.id.singleWbView);
        // errorLayout, networkErrorView and serverErrorView are inherited fields, not declared
        // here. Both child error views start hidden.
        errorLayout = (ViewGroup) findViewById(R.id.error_layout);
        networkErrorView = (ViewGroup) errorLayout.findViewById(R.id.honor_channel_network_error);
        networkErrorView.setVisibility(View.GONE);
        serverErrorView = (ViewGroup) errorLayout.findViewById(R.id.honor_channel_server_error);
        serverErrorView.setVisibility(View.GONE);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);

        systemBusyView = (TextView) findViewById(R.id.system_busy);
        tryAgainLaterView = (TextView) findViewById(R.id.try_again_later);
        refreshButton = findViewById(R.id.refresh);
        emptyCustomerServiceView = findViewById(R.id.empty_customer_service);

        loadPageContent();
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Retry: offline shows status 1, and online asks for templates again. After the
                // first template response, requestTemplates shows the empty view instead of
                // fetching.
                boolean networkAvailable = BaseUtils.isConnectionAvailable(getApplicationContext());
                if (!networkAvailable) {
                    showStatus(1);
                }
                if (networkAvailable) {
                    requestTemplates();
                }
            }
        });
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same retry logic as the refresh layout.
                boolean networkAvailable = BaseUtils.isConnectionAvailable(getApplicationContext());
                if (!networkAvailable) {
                    showStatus(1);
                }
                if (networkAvailable) {
                    requestTemplates();
                }
            }
        });

        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "CustomerServicePage");
        tracker.logEvent("screenView", bundle);
        // Both onEvent handlers depend on this registration, which is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadPageContent() {
        boolean networkConnected = BaseUtils.isConnectionAvailable(getApplicationContext());
        if (!networkConnected) {
            showStatus(1);
        }
        // Offline, nothing is loaded or requested; the user retries through the refresh or error
        // layout.
        if (!networkConnected) return;

        showStatus(0);
        // Runs on every call, so each reload after a template event installs a fresh web client
        // pair.
        initWebLoader();

        TemplateShared templateShared = TemplateShared.newInstance(this);
        String content = templateShared.getTemplateContent("app_customer_service", "");

        TemplateShared onlineShared = TemplateShared.newInstance(this);
        String onlineTemplate = onlineShared.getTemplateContent("app_customer_online", "");

        // Both templates must be non-empty. For example, a stored service page with no stored
        // online template still triggers a fetch and renders nothing yet.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(onlineTemplate)) {
            showStatus(0);
        } else {
            requestTemplates();
            return;
        }
        showStatus(0);
        // A null base URL makes the HTML load as about:blank. Link taps inside it go through
        // CustomerWebClient.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        webView.setVisibility(View.VISIBLE);
        showOnlineEntity(onlineTemplate);
    }

    private void initWebLoader () {
        MapUtils loader = new MapUtils(this, webView);
        loader.webViewClient = new CustomerWebClient(this);
        loader.webChromeClient = new ProgressWebChromeClient(this, progressBar);
        loader.setup();
    }

    /**
     * The url extra is read back by CustomerWebviewActivity.onCreate.
     */
    public static void openUrlActivity(String url, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    final void requestTemplates() {
        // Example: the server returns an empty service template. onEvent sets needsTemplateFetch
        // to false, loadPageContent sees the empty content and calls here, and this branch shows
        // the empty view rather than fetching in a loop.
        if (needsTemplateFetch) {
            BaseHttpClient.runTask(new TemplateRequestTask(this, buildTemplateParams()));
        } else {
            emptyCustomerServiceView.setVisibility(View.VISIBLE);
        }
    }
    private static ArrayMap<String, String> buildTemplateParams() {
        // The placeholder parameter names both templates as a JSON array, e.g.
        // ["app_customer_service","app_customer_online"]. If serialization throws, an empty string
        // is sent.
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        List<String> placeHolders = new ArrayList<>();
        placeHolders.add("app_customer_service");
        placeHolders.add("app_customer_online");
        String argPlaceholder = "";
        try {
            argPlaceholder = new SafeGsonUtils().toJson(placeHolders);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("CustomerServiceActivity", "initReqParams JsonSyntaxException error:");
        }
        params.put("placeholder", argPlaceholder);
        return params;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Template event) {
        // EventBus delivers Template events to every registered subscriber, so only events tagged
        // with this activity's hashCode are handled.
        if (event.getActivityHashcode() != this.hashCode()) {
            return;
        }
        showStatus(0);
        ProgressDialogUtil.dismissProgress();
        //request done
        needsTemplateFetch =false;
        // Each returned template is stored under its key before loadPageContent reads them back. A
        // null mapping only hides the progress bar, and needsTemplateFetch is still false, so
        // later retries show the empty view.
        Map<String, TemplateInfo> mapping = event.getTemplateMapping();
        if (mapping != null) {
            Set<Map.Entry<String, TemplateInfo>> entries = mapping.entrySet();
            for (Map.Entry<String, TemplateInfo> entry : entries) {
                TemplateShared.newInstance(this).saveTemplateContent(entry.getKey(), entry.getValue());
            }
            loadPageContent();
        } else if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        // The WebView is released and the reference cleared before super.onDestroy. The EventBus
        // registration from onCreate is removed after it.
        MapUtils.release(webView);
        webView = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ProgressDialogUtil.dismissProgress();
    }

    /**
     * Routes every link from the customer service page into a separate screen instead of the
     * embedded page.
     */
    final class CustomerWebClient extends WebErrorHandler {
        private Context context;

        CustomerWebClient(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView midView, String url) {
            openUrlActivity(url, context, CustomerWebviewActivity.class);
            return true;
        }
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
    private void showOnlineEntity(String template) {
        CustomOnlineEntity entity = null;
        try {
            // A malformed template shows status 3 and leaves entity null, so none of the contact
            // views below are changed.
            entity = new SafeGsonUtils().fromJson(template, CustomOnlineEntity.class);
        } catch (JsonSyntaxException e) {
            showStatus(3);
            LogMaker.getInstance().logDebug("CustomerServiceActivity", "OAPP_APP_CUSTOMER_ONLINE  is wrong");
        }
        if (entity != null) {
            final String email = entity.getEmail();
            View emailView = (TextView) findViewById(R.id.email);
            // The email row shows only a non-empty address. A tap passes that address to
            // CommonUtils.sendMail.
            if (!BaseUtils.isEmpty(email)) {
                emailView.setVisibility(View.VISIBLE);
                ((TextView) emailView).setText(email);
            } else {
                emailView.setVisibility(View.GONE);
            }
            emailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    CommonUtils.sendMail(CustomerServiceActivity.this, email);
                }
            });

            final String phone = entity.getPhone();
            showPhone(phone);

            String serviceTime = entity.getDescription();
            // The entity's description is shown as the service time and is hidden when empty.
            View storeServiceTimeView = (TextView) findViewById(R.id.store_service_time);
            if (!BaseUtils.isEmpty(serviceTime)) {
                storeServiceTimeView.setVisibility(View.VISIBLE);
                ((TextView) storeServiceTimeView).setText(serviceTime);
            } else {
                storeServiceTimeView.setVisibility(View.GONE);
            }
            String tempLicenseNumber = entity.getLivechatLicence();
            String tempGroupID = entity.getLivechatGroupID();
            // The licence decides whether the chat button appears; the group is passed along even
            // when empty.
            showChatButton(tempLicenseNumber, tempGroupID);
        }
    }

    private void showPhone(final String phone) {
        View phoneView = (TextView) findViewById(R.id.phone);
        View phoneLayout = (LinearLayout) findViewById(R.id.phone_Layout);
        // The whole phone layout, not just the number text, is hidden when there is no phone.
        if (!BaseUtils.isEmpty(phone)) {
            phoneLayout.setVisibility(View.VISIBLE);
            ((TextView) phoneView).setText(phone);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialPhone(CustomerServiceActivity.this, phone);
            }
        });
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; e.g.
        // phone "12345" gives tel:12345. If no app handles the intent, the exception is logged.
        Intent intent = new Intent("android.intent.action.DIAL", SafeUriUtils.parse("tel:" + phone));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogMaker.getInstance().logError("CustomerServiceActivity", "No Application to handle intent");
        }

    }

    private void showChatButton(final String licenseNumber, final String groupID) {
        View chatButtonView = (Button) findViewById(R.id.chat_button);
        // The button appears only for a non-empty licence. It passes licence and group as
        // KEY_LICENCE_NUMBER and KEY_GROUP_ID extras to CustomerLiveChatActivity.
        if (!BaseUtils.isEmpty(licenseNumber)) {
            chatButtonView.setVisibility(View.VISIBLE);
            chatButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(CustomerServiceActivity.this, CustomerLiveChatActivity.class);
                    intent.putExtra("KEY_LICENCE_NUMBER", licenseNumber);
                    intent.putExtra("KEY_GROUP_ID", groupID);
                    startActivity( intent);
                }
            });
        } else {
            chatButtonView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = event.obtainCartnum();
        // The shared count is updated and its listeners notified only when the number changes,
        // while the search bar badge is set every time.
        if (cartNum != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(event.obtainCartnum());
    }
}
