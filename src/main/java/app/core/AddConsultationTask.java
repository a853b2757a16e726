/*
 * Sends one consultation entry to the open API and publishes the outcome on the default EventBus.
 * execute calls requestConsultation, which builds a JSON body of locale fields plus the
 * ConsultationInfo serialized as a JSON string, posts it with the CSRF flag set, and parses the
 * reply into AddConsultationResp. When the request or the parsing yields nothing, execute posts a
 * response built by convertResult from the inherited baseResp and a fresh AddConsultationResp, so
 * a subscriber gets an event whether or not the call succeeded.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.AddConsultationResp;
import com.jallevio.product.entities.ConsultationInfo;

import org.xutils.http.RequestParams;

public final class AddConsultationTask extends ApiTask {
    ConsultationInfo info;

    public AddConsultationTask(Context context, ConsultationInfo consultationInfo) {
        // The endpoint is fixed at construction as the open API base URL plus the add path, and is
        // kept in the inherited url field that requestConsultation reads.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/consultation/addConsultationInfo");
        this.info = consultationInfo;
    }

    @Override
    public final void execute() {
        AddConsultationResp addConsultationResp;
        AddConsultationResp result = requestConsultation();
        // A null result covers a thrown request error, an empty reply and unparseable JSON alike.
        if (result == null) {
            addConsultationResp = convertResult(this.baseResp, new AddConsultationResp());
        } else {
            addConsultationResp = result;
        }
        EventBus.getDefault().post(addConsultationResp);
    }

    private AddConsultationResp requestConsultation() {
        AddConsultationResp addConsultationResp = null;
        String response = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            String requestUrl = this.url;
            ArrayMap<String, String> bodyParams = URLUtils.initRequestParams();
            RequestParams requestParams = new RequestParams(requestUrl);
            requestParams.setAsJsonContent(true);
            URLUtils.initCookiesWithAreaLocal(requestParams);
            bodyParams.put("portal", "6");
            bodyParams.put("version", "71");
            bodyParams.put("lang", CommonUtils.getLanguageAndCountry());
            bodyParams.put("country", CommonUtils.getCountry());
            new SafeGsonUtils();
            // The consultation is nested as a JSON string value, so it ends up serialized twice:
            // once here and again when the whole map is serialized below.
            bodyParams.put("consultationInfo", SafeGsonUtils.toJson(this.info));
            new SafeGsonUtils();
            // the whole parameter map is sent as the JSON body
            requestParams.addParameter("", SafeGsonUtils.toJson(bodyParams));
            BaseUtils.getCallerClazzName("AddConsultationInfoRunnable");
            response = BaseHttpManager.postRequest(requestParams, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logInfo("AddConsultationInfoRunnable", "AddConsultationInfoRunnable error");
        }
        // A null or empty reply skips parsing, and the method returns null.
        if (!TextUtils.isEmpty(response)) {
            try {
                new SafeGsonUtils();
                addConsultationResp = SafeGsonUtils.fromJson(response, AddConsultationResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logInfo("AddConsultationInfoRunnable", "JsonSyntaxException");
            }
        }
        return addConsultationResp;
    }
}
