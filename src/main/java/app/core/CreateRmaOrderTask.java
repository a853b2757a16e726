/*
 * Sends a create-order request to the open API and posts the outcome on the default EventBus. The
 * constructor joins the global open API base URL with the fixed path. execute calls
 * postCreateRmaOrder, which turns the stored request into a JSON POST and parses the reply. A null
 * result is swapped for an empty response, so each call to execute posts exactly one event.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.rma.entities.CreateRmaOrderReq;
import com.dorbebex.global.rma.entities.CreateRmaOrderResp;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

public final class CreateRmaOrderTask extends BaseMessageTask {
    /**
     * Set once in the constructor and read only by postCreateRmaOrder. A null request throws on
     * the first getter inside the try, so it ends up in the catch rather than escaping.
     */
    private CreateRmaOrderReq request;

    public CreateRmaOrderTask(Context context, CreateRmaOrderReq createRmaOrderReq) {
        super(context, new StringBuilder().append(GlobalDomainManager.getInstance().getOpenApiUrl()).append("/mcp/v1/createRmaOrder").toString());
        this.request = createRmaOrderReq;
    }

    @Override
    public final void execute() {
        CreateRmaOrderResp result = postCreateRmaOrder();
        if (result == null) {
            result = new CreateRmaOrderResp();
        }
        // Posting even on failure means subscribers get a result for every call, never silence.
        EventBus.getDefault().post(result);
    }

    private CreateRmaOrderResp postCreateRmaOrder() {
        BaseUtils.getCallerClazzName("CreateRmaOrderRunnable");
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        String responseBody = null;
        try {
            // The address is sent as a JSON array, so the single address is wrapped in a
            // one-element list before serializing.
            ArrayList addressInfoList = new ArrayList(1);
            addressInfoList.add(this.request.getOrderAddressInfo());
            RequestParams mcpPostRequest = URLUtils.getMcpPostRequest(this.url);
            mcpPostRequest.addParameter("orderCode", this.request.getOrderCode());
            mcpPostRequest.addParameter("applyType", this.request.getApplyType());
            mcpPostRequest.addParameter("orderAddressInfo", SafeGsonUtils.toJson(addressInfoList));
            mcpPostRequest.addParameter("repairReason", this.request.getRepairReason());
            mcpPostRequest.addParameter("packageStatus", this.request.getPackageStatus());
            mcpPostRequest.addParameter("repairType", this.request.getRepairType());
            mcpPostRequest.addParameter("problemDescription", this.request.getProblemDescription());
            mcpPostRequest.addParameter("deliveryAddrType", this.request.getDeliveryAddrType());
            // Nested structures are serialized to JSON strings here and sent as string parameters
            // inside the JSON body.
            mcpPostRequest.addParameter("rmaProductList", SafeGsonUtils.toJson(this.request.getRmaProductList()));
            // photoList is left out entirely when BaseUtils.isListEmpty reports the photo list as
            // empty.
            if (!BaseUtils.isListEmpty(this.request.getRmaPhotoList())) {
                mcpPostRequest.addParameter("photoList", SafeGsonUtils.toJson(this.request.getRmaPhotoList()));
            }
            // With JSON content on, RequestParams sends the added parameters as a JSON body rather
            // than as form fields.
            mcpPostRequest.setAsJsonContent(true);
            responseBody = BaseHttpClient.postRequest(mcpPostRequest, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("CreateRmaOrderRunnable", "Throwable");
            // An error whose text contains 200916 returns a response with login set to false. Any
            // other failure leaves responseBody null, so the method returns null.
            if (e.toString().contains("200916")) {
                CreateRmaOrderResp notLoggedIn = new CreateRmaOrderResp();
                notLoggedIn.setLogin(false);
                return notLoggedIn;
            }
        }
        CreateRmaOrderResp parsed = null;
        // A null or empty body skips parsing, and malformed JSON is only logged. Both cases return
        // null, which execute then replaces.
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                parsed = SafeGsonUtils.fromJson(responseBody, CreateRmaOrderResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("CreateRmaOrderRunnable", "JsonSyntaxException");
            }
        }
        return parsed;
    }
}
