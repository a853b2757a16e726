/*
 * Performs a synchronous GET on the open API's queryCpsUserInfo endpoint, parses the body into
 * CpsUserRespInfo and calls the callback on the same thread that ran execute.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.CpsUserRespInfo;

import org.xutils.http.RequestParams;

/**
 * Fetches the signed-in user's affiliate (CPS) ids for a share link and hands the answer to the
 * callback; a failed request hands a response marked unsuccessful.
 */
public final class CpsUserTask extends BaseMessageTask<CpsUserRespInfo> {
    private final CpsUserCallback callback;

    public CpsUserTask(Context context, CpsUserCallback callback) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/cps/queryCpsUserInfo");
        this.callback = callback;
    }

    @Override
    public void execute() {
        CpsUserRespInfo resp = null;
        try {
            RequestParams request = URLUtils.getMcpRequest(url);
            String response = BaseHttpClient.getRequest(request, String.class);
            if (!TextUtils.isEmpty(response)) {
                resp = SafeGsonUtils.fromJson(response, CpsUserRespInfo.class);
            }
        } catch (Throwable e) {
            // Any throwable is logged and swallowed, so the callback still runs.
            LogMaker.getInstance().logError("CpsUserTask", "exception");
        }
        // Reached on an empty body, a thrown error or a null parse, so the callback never receives
        // null.
        if (resp == null) {
            resp = new CpsUserRespInfo();
            resp.setSuccess(false);
        }
        // Without a callback the request still runs, but its answer is dropped.
        if (callback != null) {
            callback.onUserInfo(resp);
        }
    }
}
