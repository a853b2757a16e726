/*
 * Fetches the deposit activity for one sbomCode with an HTTP GET and posts the result on the
 * EventBus. The sbomCode comes from the constructor's map. execute() always posts a response,
 * building one with success set to false when the fetch or its parsing yields nothing. Each posted
 * response is tagged with the sbomCode and, when a context is present, the context's hash code, so
 * receivers can tell which request it answers.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.QuerySbomDepositActivityResp;

public final class SbomDepositTask
  extends BaseMessageTask {
  private String sbomCode = null;
  
  SbomDepositTask(Context context, ArrayMap<String, String> dataMap)
  {
    super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/product/querySbomDepositActivity");
  	this.context = context;
  	// A map without "sbomCode" leaves this null, and null is then sent and echoed back.
  	sbomCode = dataMap.get("sbomCode");
  }

  @Override
  public final void execute() {
  	QuerySbomDepositActivityResp respfromServer = fetchActivity();
  	if (respfromServer == null){
  		respfromServer = new QuerySbomDepositActivityResp();
  		respfromServer.setSuccess(false);
  	}
  	respfromServer.setSbomCode(sbomCode);
  	if (context != null) {
  		// The context's hash code lets a subscriber ignore responses meant for another screen
  		// instance.
  		respfromServer.setActivityHashcode(context.hashCode());
  	}
  	EventBus.getDefault().post(respfromServer);
  }

  private QuerySbomDepositActivityResp fetchActivity() {
  	QuerySbomDepositActivityResp querySbomDepositActivityResp = null;
  	String json = null;
  	try{
  		BaseUtils.getCallerClazzName("DepositActivityInfoRunnable");
  		ArrayMap<String, String> stringStringArrayMap = URLUtils.initRequestParams();
  		stringStringArrayMap.put("sbomCode", sbomCode);
  		// The sbomCode is appended as a query parameter together with the common request
  		// parameters.
  		json = BaseHttpClient.getByUrl(URLUtils.makeUrl(url, stringStringArrayMap), String.class);
  	}catch (Throwable e){
  		LogMaker.companion.getInstance().logError("DepositActivityInfoRunnable", "got error");
  	}
  	if (!TextUtils.isEmpty(json)) {
  		try {
  			querySbomDepositActivityResp = SafeGsonUtils.fromJson(json, QuerySbomDepositActivityResp.class);
  		} catch (JsonSyntaxException e) {
  			LogMaker.companion.getInstance().logError("DepositActivityInfoRunnable", "exception");
  		}
  	}
  	return querySbomDepositActivityResp;
  }
}
