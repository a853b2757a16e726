/*
 * Fetches a CSRF token through BaseHttpClient when the task executes. Any Throwable from that call
 * is logged at debug level and swallowed, so the failure does not escape execute.
 */
package app.core;

import android.content.Context;

public final class CsrfTokenTask extends BaseMessageTask {
    public CsrfTokenTask (Context context) {
        super(context, "");
        this.context = context;
    }

    @Override
    public final void execute() {
        fetchCsrfToken();
    }

    private static String fetchCsrfToken() {
        String result = null;
        try {
            result = BaseHttpClient.obtainCsrfToken();
        } catch (Throwable e) {
            LogMaker.getInstance().logDebug("CSRFTokenRunnable", "ERROR");
        }
        return result;
    }

}
