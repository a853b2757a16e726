/*
 * Fetches the address list over HTTP and broadcasts it on the default EventBus. execute calls
 * fetchAddressList, which marks the request as needing a CSRF token, GETs the address-list URL
 * with cookies, and parses the JSON body. execute then stamps the result with the tag and the
 * context's hash code before posting it.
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

/**
 * Runnable for delivery address.
 */
public final class DeliveryAddressTask extends ApiTask {
    private final String tag;

    /**
     * Constructor.
     *
     * @param context Context
     * @param tag 标签
     */
    public DeliveryAddressTask(Context context, String tag) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl()
                + "/mcp/address/getAddressList");
        this.tag = tag;
    }

    @Override
    public void execute() {
        GetAddressListResponse dto = fetchAddressList();
        // A missing or unparsable body still produces a posted, empty response that carries the
        // tag, so a receiver is notified either way.
        if (null == dto) {
            dto = new GetAddressListResponse();
        }
        dto.setTag(tag);

        if (null != context) {
            dto.setFrom(context.hashCode());
        }
        EventBus.getDefault().post(dto);
    }

    private GetAddressListResponse fetchAddressList() {
        final String funcName = "DeliveryAddressListRunnable";
        BaseUtils.getCallerClazzName(funcName);
        CSRFConextHolder.setNeedCsrfToken(true);
        String result = BaseHttpManager.getByUrlWithHeaders(URLUtils.getMcpRequestUrl(this.url), URLUtils.getCookiesWithAreaLocal(), String.class);

        GetAddressListResponse response = null;
        // Only JsonSyntaxException is caught here; it is logged and the method returns null.
        try {
            response = SafeGsonUtils.fromJson(result, GetAddressListResponse.class);
        } catch (JsonSyntaxException exception) {
            LogMaker.getInstance().logInfo(funcName, "JsonSyntaxException");
        }
        return response;
    }
}
