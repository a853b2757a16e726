/*
 * Receives uncaught and "bandage" exceptions from ExceptionHandlers and logs only each throwable's
 * message at debug level, under the application's simple class name. No stack trace is logged and
 * nothing is rethrown. A null message shows up as the text "null" through string concatenation.
 */
package com.dorbebex.global;

import app.core.BaseExceptionListener;
import app.core.LogMaker;

final class JallevioExceptionListener extends BaseExceptionListener {
    private final JallevioApplication application;

    JallevioExceptionListener(final JallevioApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final void onUncaughtExceptionHappened(final Throwable throwable) {
        LogMaker.getInstance().logDebug(
                JallevioApplication.class.getSimpleName(),
                "onUncaughtExceptionHappened  throwable = " + throwable.getMessage());
    }

    @Override
    public final void onBandageExceptionHappened(final Throwable throwable) {
        LogMaker.getInstance().logDebug(
                JallevioApplication.class.getSimpleName(),
                "onBandageExceptionHappened throwable =" + throwable.getMessage());
    }
}
