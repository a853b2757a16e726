/*
 * Runs one HTTP file download on its own thread and passes the network library's callbacks on to
 * an xUtils Callback.CommonCallback. The constructor stores the callback and the request. When the
 * thread is started, run builds an anonymous HttpProgressCallback and hands it, with the request,
 * to HttpManager.downloadFileWithNoInfo. Success, failure and progress events are forwarded only
 * when a callback was supplied.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import org.xutils.common.Callback;

final class DownloadThread extends Thread {
    /**
     * May be null; each forwarding method that uses it checks for null first.
     */
    final Callback.CommonCallback callback;
    final HttpRequest request;

    DownloadThread(Callback.CommonCallback callback, HttpRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper());
        HttpProgressCallback progressCallback = new HttpProgressCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                if(DownloadThread.this.callback != null && response != null) {
                    DownloadThread.this.callback.onSuccess(response.getResObject());
                }

            }

            @Override
            public void onFail(int code, Object data) {
                if(DownloadThread.this.callback != null) {
                    // The failure code becomes the Throwable's message, so code 404 gives a
                    // Throwable whose message is "404"; the second argument is always true here.
                    DownloadThread.this.callback.onError(new Throwable(String.valueOf(code)), true);
                }

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void progressing(long current, long total) {
                // Progress reaches the callback only when it also implements
                // Callback.ProgressCallback, and onLoading receives total before current.
                if(DownloadThread.this.callback != null && DownloadThread.this.callback instanceof Callback.ProgressCallback) {
                    Callback.ProgressCallback progress = (Callback.ProgressCallback)DownloadThread.this.callback;
                    progress.onLoading(total, current, false);
                }

            }

            @Override
            public void onWaiting() {
            }

            @Override
            public Object getInnerCallback() {
                return null;
            }
        };
        HttpManager.downloadFileWithNoInfo(this.request, progressCallback);
    }
}
