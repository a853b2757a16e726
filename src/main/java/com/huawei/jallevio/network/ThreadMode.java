package com.huawei.jallevio.network;

/**
 * The thread that an asynchronous call's callback runs on.
 */
public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN,
    /** The network thread that finished the call. */
    BACKGROUND,
    /** The thread that started the call. */
    CURRENT,
    /** A new thread. */
    NEW
}
