package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.SubscribeInvRecoveryNoticeResp;

import org.xutils.http.RequestParams;

/**
 * Subscribes the given email (and push token, when set) to the stock recovery notice of one
 * sbomCode. A response is always posted to the event bus, an empty one when nothing usable came
 * back; a failure whose text contains "200916" carries that result code so the screen asks for a
 * login.
 */
public final class RecoveryNoticeTokenTask extends ApiTask<SubscribeInvRecoveryNoticeResp> {
    public RecoveryNoticeTokenTask(Context context, ArrayMap<String, String> params) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/subscribeInvRecoveryNotice", params));
    }

    @Override
    public final void execute() {
        SubscribeInvRecoveryNoticeResp resp = requestSubscribe();
        if (resp == null) {
            resp = new SubscribeInvRecoveryNoticeResp();
        }
        EventBus.getDefault().post(resp);
    }

    private SubscribeInvRecoveryNoticeResp requestSubscribe() {
        String json = null;
        try {
            RequestParams requestParams = new RequestParams(url);
            URLUtils.initCookies(requestParams);
            json = BaseHttpManager.getRequest(requestParams, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("RecoveryNoticeTokenTask", "subscribe error");
            if (e.toString().contains("200916")) {
                SubscribeInvRecoveryNoticeResp resp = new SubscribeInvRecoveryNoticeResp();
                resp.setResultCode("200916");
                return resp;
            }
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, SubscribeInvRecoveryNoticeResp.class);
            } catch (Exception e) {
                LogMaker.getInstance().logError("RecoveryNoticeTokenTask", "exception");
            }
        }
        return null;
    }
}
