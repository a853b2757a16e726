/*
 * Fragment that builds a fresh BaseSafeWebView each time its view is created, sets it up through
 * MapUtils and loads url if one is set. A refresh reloads that view, and view teardown destroys
 * it.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixlavik.framework.base.BaseSafeWebView;

/**
 * Sub-tab page that shows the web page at {@link #url} in a white-listed web view.
 */
public class WebViewFragment extends Fragment implements Refreshable {
    public String url;
    private BaseSafeWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new BaseSafeWebView(getContext());
        new MapUtils(getContext(), webView).init();
        // url must be assigned before the view is created, and an empty or null url leaves the
        // page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onLoadData() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            // Clearing the field turns a later onLoadData after teardown into a no-op.
            webView = null;
        }
        super.onDestroyView();
    }
}
