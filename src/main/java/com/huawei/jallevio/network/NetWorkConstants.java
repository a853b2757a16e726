/*
 * Shared error codes for failed requests: 4001 to 4005 for cancel, timeout, unknown host,
 * connection and SSL failures, -1 for anything else, plus a cancel label.
 */
package com.huawei.jallevio.network;

public class NetWorkConstants {

    public static final int ERROR_CANCELED = 4001;

    public static final String Canceled = "Canceled";

    /**
     * request timeout
     */
    public static final int ERROR_TIMEOUT = 4002;

    /**
     * unknown host
     */
    public static final int ERROR_HOST = 4003;

    /**
     * connection failure
     */
    public static final int ERROR_CONNECTED = 4004;

    /**
     * ssl verification failed
     */
    public static final int ERROR_SSL = 4005;

    /**
     * unknown error
     */
    public static final int ERROR_UNKNOWN = -1;

}
