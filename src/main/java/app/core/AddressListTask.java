/*
 * Fetches the delivery address list with a GET request and posts the parsed response on the
 * default EventBus. execute calls fetchAddressList, which turns on the CSRF flag, builds the
 * request address from the base url, sends the area cookies and parses the JSON body. A parse
 * failure gives null, which execute swaps for an empty response, so subscribers still get an event
 * carrying the caller's tag and the context's hash code.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.vmalldata.bean.addresss.GetAddressListResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

public final class AddressListTask extends BaseMessageTask {
    private final String tag;

    public AddressListTask(Context ctx, String tag) {
        super(ctx, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/address/getAddressList");
        this.tag = tag;
    }

    @Override
    public final void execute() {
        GetAddressListResponse resp = fetchAddressList();
        // A null result, from a JSON syntax error, becomes an empty response so the event is still
        // posted with the tag set.
        if (resp == null) {
            resp = new GetAddressListResponse();
        }
        resp.setTag(tag);
        // With a null context setFrom is skipped and the response keeps whatever default it has.
        if (context != null) {
            resp.setFrom(context.hashCode());
        }
        EventBus.getDefault().post(resp);
    }

    private GetAddressListResponse fetchAddressList() {
        BaseUtils.getCallerClazzName("DeliveryAddressListRunnable");
        // The CSRF flag is turned on before the request address is built and the request is sent.
        CSRFConextHolder.setNeedCsrfToken(true);
        String listUrl = URLUtils.getMcpRequestUrl(url);
        String responseBody = BaseHttpClient.getByUrlWithHeaders(listUrl, URLUtils.getCookiesWithAreaLocal(), String.class);

        try {
            return SafeGsonUtils.fromJson(responseBody, GetAddressListResponse.class);
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.getInstance().logInfo("DeliveryAddressListRunnable", "JsonSyntaxException");
            return null;
        }
    }
}
