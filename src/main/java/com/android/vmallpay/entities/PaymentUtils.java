/*
 * Maps a payment callback URL to SUCCESS, FAILED or UNKNOWN. It parses the URL, chooses which
 * query parameter to read from the path fragment the URL contains, and turns that value into the
 * result through the static, stateless parseStatus.
 */
package com.android.vmallpay.entities;

import android.net.Uri;

import com.ixlavik.framework.utils.SafeUriUtils;

import app.core.LogMaker;

public final class PaymentUtils {

    private static final String TAG = "PaymentUtils";

    public enum PAY_STATUS {
        SUCCESS, FAILED, UNKNOWN
    }

    public static PAY_STATUS parseStatus(String url) {
        // UNKNOWN is what comes back when the URL cannot be parsed, matches neither path, or lacks
        // the expected parameter.
        PAY_STATUS status = PAY_STATUS.UNKNOWN;
        Uri uri = SafeUriUtils.parse(url);
        if (uri == null) {
            return status;
        }
        try {
            // The ips path is checked first. Here only the two exact values set a result, so any
            // other status value leaves UNKNOWN.
            if (url.contains("/payment/ips/callback")) {
                String trade_status = uri
                        .getQueryParameter("status");
                if (trade_status != null) {
                    if (trade_status.equals("TRADE_SUCCESS")) {
                        status = PAY_STATUS.SUCCESS;
                    } else if (trade_status
                            .equals("TRADE_FAIL")) {
                        status = PAY_STATUS.FAILED;
                    }
                }
            } else if (url.contains("/payment/callback")) {
                String trade_status = uri
                        .getQueryParameter("trade_status");
                if (trade_status != null) {
                    // Unlike the ips branch, any present value other than 0, 1 or 5002 counts as
                    // FAILED, e.g. trade_status=2 gives FAILED.
                    if (trade_status.equals("0")
                            || trade_status
                            .equals("1")
                            || trade_status
                            .equals("5002")) {
                        status = PAY_STATUS.SUCCESS;
                    } else {
                        status = PAY_STATUS.FAILED;
                    }
                }
            }
        } catch (UnsupportedOperationException e) {
            // Uri.getQueryParameter throws this for non-hierarchical URIs, and the status then
            // stays at its last value, UNKNOWN.
            LogMaker.getInstance().logError(TAG, "UnsupportedOperationException");
        }
        return status;
    }
}
