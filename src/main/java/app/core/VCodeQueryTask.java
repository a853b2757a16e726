package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.personalCenter.entities.VCodeResponse;

/**
 * Checks a V-code together with the captcha shown and posts the VCodeResponse (an empty one
 * when there is no answer).
 */
public final class VCodeQueryTask extends JsonPostTask<VCodeResponse> {
    public VCodeQueryTask(Context context, String vcode, String captcha) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/vcode/queryVCode", body(vcode, captcha),
                VCodeResponse.class, "VCodeQueryTask");
    }

    private static ArrayMap<String, String> body(String vcode, String captcha) {
        ArrayMap<String, String> body = URLUtils.initRequestParams();
        body.put("vcode", vcode);
        body.put("captcha", captcha);
        return body;
    }

    @Override
    VCodeResponse empty() {
        return new VCodeResponse();
    }
}
