/*
 * Starts guest checkout. It dismisses the owner's dialog, builds a separate BaseWebView set up
 * through MapUtils, and loads the guest login endpoint under baseUrl with the activity's request
 * headers. GuestLoginWebViewClient continues once that page finishes.
 */
package com.dorbebex.global.home.view;

import android.view.View;

import com.ixlavik.framework.base.BaseWebView;

import app.core.MapUtils;

final class GuestCheckoutClickListener
implements android.view.View.OnClickListener
{

    GuestCheckoutClickListener(JallevioWapActivity owner, String baseUrl)
    {
        this.owner = owner;
        this.baseUrl = baseUrl;
    }

    public void onClick(View view)
    {
        owner.dialog.dismiss();
        owner.baseWebView = new BaseWebView(owner);
        (new MapUtils(owner, owner.baseWebView)).init();
        owner.baseWebView.setWebViewClient(new GuestLoginWebViewClient(this));
        // baseUrl is joined with no separator, so it must end with a slash for the path to sit
        // under it.
        String url = (new StringBuilder()).append(baseUrl).append("customer/guestLogin.json").toString();
        owner.baseWebView.loadUrl(url, owner.requestHeaders);
    }

    final String baseUrl;
    final JallevioWapActivity owner;
}
