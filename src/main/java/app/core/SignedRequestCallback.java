package app.core;

import android.content.Context;
import android.webkit.CookieManager;

import com.ixlavik.framework.utils.CookieShareManager;
import com.jallevio.login.manager.NativeLoginManager;

/**
 * Cookie callback of a request signed with a login sequence (or nonce): the response's cookies are
 * kept only while that sequence is still the login manager's current one, so a stale response
 * cannot overwrite the cookies of a newer login.
 */
public class SignedRequestCallback extends CookieSyncCallback {
    private final int sequence;

    public SignedRequestCallback(boolean initEuidOnRequest, Context context, int sequence) {
        super(initEuidOnRequest, context);
        this.sequence = sequence;
    }

    private boolean isCurrent() {
        return mContext == null || sequence == NativeLoginManager.getInstance(mContext).getSequence();
    }

    @Override
    protected void save2Sp(CookieShareManager cookieShareManager, String[] cookies) {
        if (isCurrent()) {
            super.save2Sp(cookieShareManager, cookies);
        }
    }

    @Override
    protected void save2Cookie(CookieManager cookieManager, String[] cookies, String url) {
        if (isCurrent()) {
            super.save2Cookie(cookieManager, cookies, url);
        }
    }
}
