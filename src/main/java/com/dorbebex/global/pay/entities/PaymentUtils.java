/*
 * Maps a payment callback URL to SUCCESS, FAILED or UNKNOWN by checking which callback path the
 * URL contains and then reading that path's own query parameter. UNKNOWN is returned when neither
 * path matches or the parameter is absent.
 */
package com.dorbebex.global.pay.entities;

import android.net.Uri;

public class PaymentUtils {
    private static final String TAG = "PaymentUtils";
    public enum PAY_STATUS {
        SUCCESS,
        FAILED,
        UNKNOWN
    }

    public static PAY_STATUS getPaymentStatus(String callbackUrl) {

        Uri callbackUri = Uri.parse(callbackUrl);
        PAY_STATUS status = PAY_STATUS.UNKNOWN;

        // The ips path is checked first, so a URL containing both paths takes this branch; any
        // status other than the two named values stays UNKNOWN.
        if (callbackUrl.contains("/payment/ips/callback")) {
            String statusParam = callbackUri.getQueryParameter("status");
            if (statusParam != null) {
                if (statusParam.equals("TRADE_SUCCESS")) {
                    status = PAY_STATUS.SUCCESS;
                } else if (statusParam.equals("TRADE_FAIL")) {
                    status = PAY_STATUS.FAILED;
                }
            }
        } else if (callbackUrl.contains("/payment/callback")) {
            String statusParam = callbackUri.getQueryParameter("trade_status");
            if (statusParam != null) {
                // Any other present value counts as failure: trade_status=5002 gives SUCCESS,
                // trade_status=3 gives FAILED.
                if(statusParam.equals("0") || statusParam.equals("1") || statusParam.equals("5002")) {
                    status = PAY_STATUS.SUCCESS;
                }
                else {
                    status = PAY_STATUS.FAILED;
                }
            }
        }
        return status;
    }
}
