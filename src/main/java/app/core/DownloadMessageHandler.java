/*
 * Turns download-related messages into user feedback on the main thread. Most what codes show one
 * long toast each. Code 76 forwards arg1 and arg2 to DownLoadApkService.notificationChanged, and
 * 77 calls cancelNotify with 76. Codes not listed are ignored.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.kit.common.service.DownLoadApkService;
import com.android.vmalldata.utils.ToastUtils;
import com.example.vmallcommonkit.R;
import com.ixlavik.framework.CommonApplication;

public final class DownloadMessageHandler extends Handler {

    private Context context;

    public DownloadMessageHandler(Context context) {
        // Bound to the main looper, so messages sent from any thread are handled on the thread
        // where toasts can be shown.
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what)
        {
            case 28:
                ToastUtils.getInstance().showLongToast(context, R.string.net_error_toast);
                break;
            case 57:
                ToastUtils.getInstance().showLongToast(context, R.string.downloading_failed);
                break;
            case 59:
                ToastUtils.getInstance().showLongToast(context, R.string.apk_not_exists);
                break;
            case 76:
                DownLoadApkService.notificationChanged(CommonApplication.getApplication(), msg.arg1, msg.arg2);
                break;
            case 77:
                DownLoadApkService.cancelNotify(context, 76);
                break;
            case 93:
                ToastUtils.getInstance().showLongToast(context, R.string.disk_full);
                break;

        }
    }
}
