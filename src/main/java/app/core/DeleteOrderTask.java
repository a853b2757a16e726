/*
 * Deletes one order by its code through the deleteOrder endpoint and posts a DeleteOrderInfo to
 * the default EventBus. sendDeleteOrder builds a JSON body from a parameter map and parses the
 * reply. execute replaces a null result with an empty DeleteOrderInfo, so a failed request still
 * produces an event.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.order.info.DeleteOrderInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

/**
 * Sends the delete-order request and posts the parsed result.
 */
public final class DeleteOrderTask extends BaseMessageTask<DeleteOrderInfo> {

    private static final String TAG = "DeleteOrderRunnable";

    private String orderCode;

	/**
	 * Caller-supplied type; it is never sent to the server and is only copied into the parsed
	 * response's status.
	 */
	private int orderType;
    
    DeleteOrderTask(Context context, String orderCode, int type) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/order/deleteOrder");
        this.orderCode = orderCode;
        this.orderType = type;
    }

    @Override
    public void execute() {
        DeleteOrderInfo resp = sendDeleteOrder();
        if (resp == null) {
            resp = new DeleteOrderInfo();
        }
        EventBus.getDefault().post(resp);
    }

    private DeleteOrderInfo sendDeleteOrder() {
        String jsonData = null;
        DeleteOrderInfo resp = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            final RequestParams params = URLUtils.getMcpPostRequest(url);
            params.setAsJsonContent(true);
            // Starts from URLUtils.initRequestParams, then adds the fixed portal and version
            // values, the locale fields and the order code. The map is serialized to JSON and
            // attached under an empty parameter name.
            final ArrayMap<String, String> paramMap = URLUtils.initRequestParams();
            paramMap.put("portal", "6");
            paramMap.put("version", "71");
            paramMap.put("lang", CommonUtils.getLanguageAndCountry());
            paramMap.put("country", CommonUtils.getCountry());
            paramMap.put("orderCode", orderCode);
            SafeGsonUtils safeGsonUtils = new SafeGsonUtils();
            String paramsJson = safeGsonUtils.toJson(paramMap);
            params.addParameter("", paramsJson);

            jsonData = BaseHttpClient.postRequest(params, String.class);
        } catch (Throwable throwable) {
            LogMaker.getInstance().logError(TAG, throwable.toString());
        }
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                resp = SafeGsonUtils.fromJson(jsonData, DeleteOrderInfo.class);
                // status is overwritten after parsing, so subscribers see the type given at
                // construction rather than any value the JSON carried for it.
                resp.status = orderType;
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError(TAG, "exception");
            }
        }
        return resp;
    }
}
