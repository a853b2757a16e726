/*
 * Background task that queries the payment configuration endpoint and publishes the outcome on the
 * default EventBus. fetchPaymentMethods performs the GET and parses the JSON into
 * PaymentMethodInfo. An HTTP error body is kept in baseResp, and any failure yields null. execute
 * then posts an empty PaymentMethodInfo in place of null.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmallpay.entities.PaymentMethodInfo;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.HttpException;

public final class PaymentInfoTask extends BaseMessageTask {
   private static String TAG = "PaymentInfoRunnable";

   public PaymentInfoTask(Context context) {
      super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/pay/queryPaymentConf");
   }

   @Override
   public final void execute() {
      PaymentMethodInfo info = this.fetchPaymentMethods();
      PaymentMethodInfo result = info;
      // Subscribers always receive an event; an empty PaymentMethodInfo signals that the query or
      // parse failed.
      if(info == null) {
         result = new PaymentMethodInfo();
      }

      EventBus.getDefault().post(result);
   }

   private PaymentMethodInfo fetchPaymentMethods() {
      String empty = "";
      PaymentMethodInfo info = null;
      String response;
      try {
         // The request is built by URLUtils.getMcpRequest from the queryPaymentConf URL and read
         // back as raw text.
         response = BaseHttpClient.getRequest(URLUtils.getMcpRequest(this.url), String.class);
      } catch (HttpException e) {
         // When present, the error body is parsed into baseResp. An unparseable body is ignored,
         // and response becomes null.
         String result = e.getResult();
         if(!TextUtils.isEmpty(result)) {
            try {
               this.baseResp = SafeGsonUtils.fromJson(result, BaseHttpResp.class);
            } catch (JsonSyntaxException parseError) {
               parseError.getMessage();
            }
         }

         response = null;
      } catch (Throwable e) {
         String tag = TAG;
         String logTag = tag == null ? "" : tag;
         LogMaker.getInstance().logError(logTag, "exception");
         response = null;
      }

      // A null or empty response returns null without parsing, and a parse failure is logged and
      // also returns null.
      if(!TextUtils.isEmpty(response)) {
         try {
            info = SafeGsonUtils.fromJson(response, PaymentMethodInfo.class);
         } catch (JsonSyntaxException e) {
            String tag = TAG;
            String logTag = tag != null ? tag : empty;
            LogMaker.getInstance().logError(logTag, "exception");
         }
      }

      return info;
   }
}
