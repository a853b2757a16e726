/*
 * Sends an edited address to the update endpoint as a JSON POST and posts the outcome on the
 * default EventBus. execute calls updateAddress, which serialises the address under "addressInfo",
 * flags the request as needing a CSRF token and parses the reply. A null reply or a JSON syntax
 * error leaves null, and execute substitutes an empty UpdateAddressResponse, so a response is
 * posted even on failure. The caller's tag and the context hash code are stamped on the response
 * for subscribers to match.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.vmalldata.bean.addresss.BaseCreateAndUpdateAddressResp;
import com.android.vmalldata.bean.addresss.UpdateAddressResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class UpdateAddressRequest extends BaseMessageTask {
    private static String addressInfoKey = "addressInfo";
    private final String tag;
    private OrderAddressInfo addressInfo;

    public UpdateAddressRequest(Context context, OrderAddressInfo addressInfo, String tag) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/address/updateAddress");
        this.addressInfo = addressInfo;
        this.tag = tag;
    }

    @Override
    public final void execute() {
        BaseCreateAndUpdateAddressResp response = updateAddress();
        if (response == null) {
            response = new UpdateAddressResponse();
        }
        // The tag is set on both real and substituted responses, so subscribers can always match a
        // response to its caller.
        response.setTag(tag);

        if (context != null) {
            response.setFrom(context.hashCode());
        }
        EventBus.getDefault().post(response);
    }

    private UpdateAddressResponse updateAddress() {
        RequestParams params = URLUtils.getMcpPostRequest(url);

        params.addParameter(addressInfoKey, SafeGsonUtils.toJson(addressInfo));
        params.setAsJsonContent(true);
        // The CSRF flag is set just before the post is issued, so it is in place for this request.
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));

        BaseUtils.getCallerClazzName("DeliveryAddressModifyRunnable");
        String responseResult = BaseHttpClient.postWithOptions(params, true, false, String.class);

        UpdateAddressResponse result = null;
        if (responseResult != null) {
            try {
                // Only JsonSyntaxException is caught here, and it leaves the result null.
                result = SafeGsonUtils.fromJson(responseResult, UpdateAddressResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logInfo("DeliveryAddressModifyRunnable", "JsonSyntaxException");
            }
        }
        return result;
    }
}
