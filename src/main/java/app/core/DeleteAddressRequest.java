/*
 * Background task that posts a delete request for one address and broadcasts the outcome on the
 * default EventBus. execute calls requestDelete, which sends the address id as JSON and parses the
 * reply. Any failure still yields an event, tagged with the caller's tag and the context's hash
 * code so subscribers can match it to their request.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.vmalldata.bean.addresss.BaseDeleteAndDefaultAddressResp;
import com.android.vmalldata.bean.addresss.DeleteAddressResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class DeleteAddressRequest extends BaseMessageTask {
    /**
     * Parameter name under which the id is sent in the JSON body.
     */
    private static String addressIdParam = "addressId";

    private String addressId;

    private final String tag;

    public DeleteAddressRequest(Context context, String addressId, String tag) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/address/deleteAddress");
        this.addressId = addressId;
        this.tag = tag;
    }

    @Override
    public final void execute() {
        BaseDeleteAndDefaultAddressResp response = requestDelete();
        if (response == null)
            response = new DeleteAddressResponse();
        response.setTag(this.tag);
        // With no context, setFrom is skipped and the origin field stays unset.
        if (this.context != null)
            response.setFrom(this.context.hashCode());
        EventBus.getDefault().post(response);
    }

    private DeleteAddressResponse requestDelete() {
        BaseUtils.getCallerClazzName("DeliveryAddressDeleteRunnable");
        // Sets the CSRF flag before the request is built so the POST is created with it in place.
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        RequestParams requestParams = URLUtils.getMcpPostRequest(this.url);
        requestParams.addParameter(addressIdParam, this.addressId);
        requestParams.setAsJsonContent(true);
        String response = BaseHttpManager.postWithOptions(requestParams, false, false, String.class);
        if (response != null)
            try {
                return SafeGsonUtils.fromJson(response, DeleteAddressResponse.class);
            } catch (JsonSyntaxException jse) {
                LogMaker.getInstance().logInfo("DeliveryAddressDeleteRunnable", "JsonSyntaxException");
            }
        // Null covers both an empty reply and unparseable JSON; execute replaces it with an empty
        // response.
        return null;
    }
}
