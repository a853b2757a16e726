/*
 * Requests a captcha from the open API's getRandomCode endpoint, parses the JSON answer into a
 * RandomCodeResp and posts it on the default EventBus. A failed request, an empty body or
 * malformed JSON all give an empty RandomCodeResp instead, so each execute posts exactly one
 * event.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.personalCenter.constants.RandomCodeResp;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

/**
 * Fetches a new captcha picture for the V-code page and posts it as a RandomCodeResp (without a
 * picture when the request fails).
 */
public final class CaptchaImageTask extends BaseMessageTask<RandomCodeResp> {

    public CaptchaImageTask(Context context) {
        // The URL is fixed when the task is built, from the open API address current at that
        // moment.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/vcode/getRandomCode");
    }

    @Override
    public void execute() {
        RandomCodeResp resp = fetch();
        if (resp == null) {
            resp = new RandomCodeResp();
        }
        EventBus.getDefault().post(resp);
    }

    private RandomCodeResp fetch() {
        String json = null;
        try {
            // Adds the common request parameters to the URL and sends the area and locale cookies
            // as headers; failures come back as null or are caught here.
            json = BaseHttpClient.getByUrlWithHeaders(URLUtils.makeUrl(url, URLUtils.initRequestParams()),
                    URLUtils.getCookiesWithAreaLocal(), String.class);
        } catch (Throwable t) {
            LogMaker.getInstance().logError("CaptchaImageTask", "exception");
        }
        // A null or empty body skips parsing and falls through to null.
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, RandomCodeResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("CaptchaImageTask", "exception");
            }
        }
        return null;
    }
}
