/*
 * Helpers for the account login flow, reached through the static Companion instance because
 * LoginUtils has no methods of its own. Country and language are read from CookieShareManager.
 * Login state comes from querying a content provider. The account settings screen is opened with
 * an explicit intent. Installation checks, initialisation and logout are handed to
 * CloudAccountManager. The helpers share no mutable state, only the string constants, and nothing
 * in this class makes one call depend on another having run first.
 */
package com.jallevio.login.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.core.LogMaker;
import app.core.ObjectUtils;

public final class LoginUtils {
    /**
     * Single shared Companion, created with a null marker; it holds no fields, so one instance
     * serves every caller.
     */
    public static final Companion Companion = new Companion(null);
    public static final String DEFAULT_CHANNEL = "channel";
    /**
     * Parsed by isUPLogin and queried; the first row's hasLogin column decides the login state.
     */
    public static final String LOGIN_STATUS_URI = "content://com.huawei.hwid.api.provider/has_login";
    public static final String SHOW_LOGOUT = "showLogout";
    public static final String TAG = "LoginUtils";

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getCurrentCountry() {
            // The empty string is passed as getString's default for CURRENT_COUNTRY_CODE, and the
            // value goes through the not-null check before it is returned.
            String countryCodeValue = CookieShareManager.newInstance().getString("CURRENT_COUNTRY_CODE", "");
            ObjectUtils.checkExpressionNotNull(countryCodeValue, "CookieShareManager.newIn…CURRENT_COUNTRY_CODE, \"\")");
            return countryCodeValue;
        }

        public final String getCurrentLang() {
            // Same pattern as getCurrentCountry, under the CURRENT_LANG key with an empty-string
            // default.
            String lang = CookieShareManager.newInstance().getString("CURRENT_LANG", "");
            ObjectUtils.checkExpressionNotNull(lang, "CookieShareManager.newIn…onUtils.CURRENT_LANG, \"\")");
            return lang;
        }

        /**
         * Returns true only when the query yields a cursor with a first row whose hasLogin column
         * equals 1. A null context, a null or empty cursor, any other value, or any exception
         * gives false.
         */
        public final boolean isUPLogin(Context context) {
            if (context == null) {
                return false;
            }
            ContentResolver resolver = context.getContentResolver();
            Uri uri = SafeUriUtils.parse(LoginUtils.LOGIN_STATUS_URI);
            Cursor cursor = null;
            boolean isLogin = false;
            try {
                cursor = resolver.query(uri, null, null, null, null);
                // The short-circuit order matters: moveToFirst is only called on a non-null
                // cursor, and getInt only runs once a row exists.
                if (cursor != null && cursor.moveToFirst() && 1 == cursor.getInt(cursor.getColumnIndex("hasLogin"))) {
                    isLogin = true;
                }
                // Returning inside try still runs the finally block, so the cursor is closed on
                // this path as well.
                return isLogin;
            } catch (Exception e) {
                LogMaker.getInstance().logError(LoginUtils.TAG, "cursor error");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Reached only after the catch block has logged the error.
            return false;
        }

        /**
         * Does nothing for a null context. Otherwise it starts the settings activity in the
         * package set below, and an ActivityNotFoundException from startActivity reaches the
         * caller.
         */
        public final void jump2HMS(Context context) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("com.huawei.hwid.ACTION_MAIN_SETTINGS");
            // A running instance of the target is brought forward and the activities above it are
            // cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setPackage("com.huawei.hwid");
            // The literal key "channel" has the same value as DEFAULT_CHANNEL.
            intent.putExtra("channel", "26000050");
            // Sets the showLogout extra to true for the target screen.
            intent.putExtra(LoginUtils.SHOW_LOGOUT, true);
            context.startActivity(intent);
        }

        public final boolean isHMSInstall(Context context) {
            if (context != null) {
                // A null context returns false without calling the account manager.
                return CloudAccountManager.checkIsInstallHuaweiAccount(context);
            }
            return false;
        }

        /**
         * Unlike the other helpers, the context is not checked here and goes straight to
         * CloudAccountManager.initial with an empty Bundle.
         */
        public final void initHMS(Context context, CloudRequestHandler handler) {
            if (handler == null) {
                // Fallback handler that only logs the result
                CloudAccountManager.initial(context, new Bundle(), new CloudRequestHandler() {
                    @Override
                    public final void onFinish(Bundle b) {
                        ObjectUtils.checkParameterNotNull(b, "b");
                        // A successful initialisation is only logged in the fallback; the returned
                        // Bundle is not read.
                        LogMaker.getInstance().logInfo("LoginUtils", "getAccountsByType 1");
                    }

                    @Override
                    public final void onError(ErrorStatus e) {
                        // In the fallback, the error status is only null-checked and is otherwise
                        // dropped.
                        ObjectUtils.checkParameterNotNull(e, "e");
                    }
                });
            } else {
                CloudAccountManager.initial(context, new Bundle(), handler);
            }
        }

        public final void logoutHMS(Context context, CloudRequestHandler handler, String uid) {
            // Handler and uid are checked but context is not; the call passes an empty Bundle as
            // options.
            ObjectUtils.checkParameterNotNull(handler, "handler");
            ObjectUtils.checkParameterNotNull(uid, "uid");
            CloudAccountManager.logoutHwIdByUserId(context, uid, handler, new Bundle());
        }
    }
}
