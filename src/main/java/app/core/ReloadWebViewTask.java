/*
 * Wraps one activity in a Runnable whose run calls the static reloadWebView for that captured
 * activity.
 */
package app.core;

import com.dorbebex.global.common.view.BaseAudioWebActivity;

public final class ReloadWebViewTask implements Runnable {
    private final BaseAudioWebActivity activity;

    public ReloadWebViewTask(BaseAudioWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseAudioWebActivity.reloadWebView(this.activity);
    }
}
