/*
 * Background task that posts a payment request as JSON to the paymentProcess endpoint and
 * publishes the parsed PaymentRespInfo on the default EventBus. fetchPaymentInfo stamps fixed and
 * locale fields onto the request, sends it and parses the reply. An HTTP error body is kept in
 * baseResp. execute substitutes an empty PaymentRespInfo whenever the fetch returns null.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.pay.entities.PaymentRequest;
import com.android.vmallpay.entities.PaymentRespInfo;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public final class PaymentProcessTask extends BaseMessageTask {
   private PaymentRequest request;

   public PaymentProcessTask(Context context, PaymentRequest request) {
      // The request object is held by reference and modified when the task runs.
      super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/paymentProcess");
      this.request = request;
   }

   @Override
   public final void execute() {
      PaymentRespInfo info = this.fetchPaymentInfo();
      PaymentRespInfo result = info;
      if(info == null) {
         result = new PaymentRespInfo();
      }

      EventBus.getDefault().post(result);
   }

   private PaymentRespInfo fetchPaymentInfo() {
      BaseUtils.getCallerClazzName("PaymentProcessRunnable");
      // Marks the upcoming request as needing a CSRF token, before the request parameters are
      // built.
      CSRFConextHolder.setNeedCsrfToken(true);

      String response;
      try {
         RequestParams params = URLUtils.getMcpPostRequest(this.url);
         // Overwrites fields on the caller's PaymentRequest: portal "6", version "71", and
         // language and country taken from CommonUtils at send time.
         this.request.setPortal("6");
         this.request.setVersion("71");
         this.request.setLang(CommonUtils.getLanguageAndCountry());
         this.request.setCountry(CommonUtils.getCountry());
         new SafeGsonUtils();
         // The whole request is serialised to JSON under an empty parameter name and sent as the
         // JSON body.
         params.addParameter("", SafeGsonUtils.toJson(this.request));
         params.setAsJsonContent(true);
         response = BaseHttpClient.postRequest(params, String.class);
      } catch (HttpException e) {
         // When present, the HTTP error body is parsed into baseResp for the caller; response
         // stays null either way.
         if(!TextUtils.isEmpty(e.getResult())) {
            try {
               this.baseResp = SafeGsonUtils.fromJson(e.getResult(), BaseHttpResp.class);
            } catch (JsonSyntaxException parseError) {
               LogMaker.getInstance().logError("PaymentProcessRunnable", "exception");
            }
         }

         response = null;
      } catch (Throwable e) {
         // Non-HTTP failures are logged only at debug level, and the response becomes null.
         LogMaker.getInstance().logDebug("PaymentProcessRunnable", "throwable.getMessage()");
         response = null;
      }

      // Returns null for an empty or unparseable response; execute then posts an empty
      // PaymentRespInfo instead.
      if(!TextUtils.isEmpty(response)) {
         try {
            return SafeGsonUtils.fromJson(response, PaymentRespInfo.class);
         } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("PaymentProcessRunnable", "exception");
         }
      }

      return null;
   }
}
