/*
 * Sends a new delivery address to the create-address endpoint and publishes the outcome on the
 * EventBus. execute calls postCreateAddress, which posts the address as JSON and parses the reply,
 * then stamps the response with the caller's tag and the context hash so subscribers can match it
 * to their request.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.vmalldata.bean.addresss.BaseCreateAndUpdateAddressResp;
import com.android.vmalldata.bean.addresss.CreateAddressResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class CreateAddressTask extends ApiTask {

    private OrderAddressInfo address;
    private final String tag;

    private static String ADDRESS_INFO_KEY = "addressInfo";

    /**
     * The endpoint URL is fixed at construction from the open API base; tag is copied onto every
     * response this task posts.
     */
    public CreateAddressTask(Context context, OrderAddressInfo address, String tag) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/address/createAddress");
        this.address = address;
        this.tag = tag;
    }

    @Override
    public final void execute() {
        BaseCreateAndUpdateAddressResp response = postCreateAddress();
        // A missing or unparsable reply still produces an event: an empty CreateAddressResponse is
        // posted in its place.
        if (response == null) {
            response = new CreateAddressResponse();
        }
        response.setTag(tag);
        if (context != null) {
            // The sender is identified by the context's hash code; this stays unset when context
            // is null.
            response.setFrom(context.hashCode());
        }
        EventBus.getDefault().post(response);
    }


    /**
     * 创建地址
     */
    private CreateAddressResponse postCreateAddress() {
        String callerName = "DeliveryAddressAddRunnable";
        String response = null;
        RequestParams params = URLUtils.getMcpPostRequest(url);
        params.setConnectTimeout(8000);
        // The whole address is serialized into one JSON string under the addressInfo key and sent
        // as a JSON body.
        params.addParameter(ADDRESS_INFO_KEY, SafeGsonUtils.toJson(address));
        params.setAsJsonContent(true);
        BaseUtils.getCallerClazzName(callerName);
        // Marks the shared CSRF holder as needing a token before the post is made.
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        response = BaseHttpManager.postWithOptions(params, true, false, String.class);
        if (response != null) {
            try {
                return SafeGsonUtils.fromJson(response, CreateAddressResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logInfo("DeliveryAddressAddRunnable","JsonSyntaxException");
            }
        }
        // Null covers both an absent reply and a JSON syntax error.
        return null;
    }
}
