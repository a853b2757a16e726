/*
 * Looks up region information for a zip code and posts a SearchByZipcodeResp on the default
 * EventBus. The constructor fixes the endpoint and stores the zip code and the immediate flag.
 * execute calls requestByZipcode, which posts the zip code as JSON with the CSRF-token flag set.
 * It then copies the immediate flag onto the result.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.vmalldata.bean.SearchByZipcodeResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class SearchByZipcodeRequest extends ApiTask {
    private boolean immediate;
    private String zipCode;

    @Override
    public final void execute() {
        SearchByZipcodeResp requestByZipcode = requestByZipcode();
        // Null from a network or JSON failure becomes an empty response, which still carries the
        // immediate flag when it is posted.
        if (requestByZipcode == null) {
            requestByZipcode = new SearchByZipcodeResp();
        }
        requestByZipcode.setImmediate(this.immediate);
        EventBus.getDefault().post(requestByZipcode);
    }

    public SearchByZipcodeRequest(Context context, String zipCode, boolean immediate) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/address/getRegionRelInfoByZipCode");
        this.zipCode = zipCode;
        this.immediate = immediate;
    }

    private SearchByZipcodeResp requestByZipcode() {
        RequestParams mcpPostRequest = URLUtils.getMcpPostRequest(this.url);
        mcpPostRequest.addParameter("zipCode", this.zipCode);
        mcpPostRequest.setAsJsonContent(true);
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        BaseUtils.getCallerClazzName("SearchByZipCodeRunnable");
        String response = BaseHttpClient.postWithOptions(mcpPostRequest, true, false, String.class);
        // A null body skips parsing. A JsonSyntaxException is logged at info level and also
        // returns null.
        if (response != null) {
            try {
                return SafeGsonUtils.fromJson(response, SearchByZipcodeResp.class);
            } catch (JsonSyntaxException unused) {
                LogMaker.getInstance().logInfo("SearchByZipCodeRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }
}
