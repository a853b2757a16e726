/*
 * Dismisses the owner's dialog, then asks HomeActivityHelper to open the page in the activity's
 * main webView, passing baseUrl, pageUrl and the activity's current iframeUrl.
 */
package com.dorbebex.global.home.view;

import android.view.View;

final class SignInClickListener
implements android.view.View.OnClickListener
{

    SignInClickListener(JallevioWapActivity owner, String baseUrl, String pageUrl)
    {
        this.owner = owner;
        this.baseUrl = baseUrl;
        this.pageUrl = pageUrl;
    }

    public void onClick(View view)
    {
        owner.dialog.dismiss();
        HomeActivityHelper.getInstance().openUrl(owner, owner.webView, baseUrl, pageUrl, owner.iframeUrl);
    }

    final String baseUrl;
    final String pageUrl;
    final JallevioWapActivity owner;
}
