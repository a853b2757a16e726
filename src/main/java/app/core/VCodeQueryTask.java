package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.personalCenter.entities.VCodeResponse;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

/**
 * Checks a V-code together with the captcha shown and posts the VCodeResponse (an empty one
 * when there is no answer).
 */
public final class VCodeQueryTask extends BaseMessageTask<VCodeResponse> {
    private final String vcode;
    private final String captcha;

    public VCodeQueryTask(Context context, String vcode, String captcha) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/vcode/queryVCode");
        this.vcode = vcode;
        this.captcha = captcha;
    }

    @Override
    public void execute() {
        VCodeResponse resp = query();
        if (resp == null) {
            resp = new VCodeResponse();
        }
        EventBus.getDefault().post(resp);
    }

    private VCodeResponse query() {
        String json = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            ArrayMap<String, String> body = URLUtils.initRequestParams();
            body.put("vcode", vcode);
            body.put("captcha", captcha);
            RequestParams params = URLUtils.getMcpPostRequest(url);
            params.addParameter("", SafeGsonUtils.toJson(body));
            params.setAsJsonContent(true);
            URLUtils.initCookies(params);
            json = HttpClient2.postRequest(params, String.class);
        } catch (Throwable t) {
            Logger2.getInstance().logError("VCodeQueryTask", "exception");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, VCodeResponse.class);
            } catch (JsonSyntaxException e) {
                Logger2.getInstance().logError("VCodeQueryTask", "exception");
            }
        }
        return null;
    }
}
