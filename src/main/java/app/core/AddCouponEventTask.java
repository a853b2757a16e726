/*
 * Requests a coupon from the open API's coupon-receive endpoint and posts the outcome on the
 * default EventBus. execute() runs requestCoupon(), which sends the activity and batch codes as a
 * JSON POST with cookies attached and then parses the body into an AddCouponResp. When the context
 * is non-null, the posted response carries the context's hash code.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.AddCouponResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class AddCouponEventTask extends BaseMessageTask {
	
	private String activityCode;
	private String batchCode;

	public AddCouponEventTask(Context context, String activityCode, String batchCode) {
		super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/ams/coupon/receive");
		this.activityCode = activityCode;
		this.batchCode = batchCode;
	}

	@Override
	public final void execute() {
		AddCouponResp resp = requestCoupon();
		// A null result, whether from a thrown request, an empty body or unparsable JSON, becomes
		// an empty AddCouponResp, so subscribers get an event on every call.
		resp = resp == null ? new AddCouponResp() : resp;
		if (context != null) {
			resp.setActivityHashcode(context.hashCode());
		}
		EventBus.getDefault().post(resp);
	}

	private AddCouponResp requestCoupon() {
		String result = null;
		try {
			BaseUtils.getCallerClazzName("AddCouponRunnable");
			CSRFConextHolder.setNeedCsrfToken(true);
			RequestParams params = new RequestParams(url);
			params.addParameter("activityCode", activityCode);
			params.addParameter("batchCode", batchCode);
			params.setAsJsonContent(true);
			URLUtils.initCookies(params);
			result = HttpClient.postWithOptions(params, false, false, String.class);
		} catch (Throwable t) {
			// Any Throwable leaves result null, which makes the parsing step below a no-op.
			LogMaker.getInstance().logDebug("AddCouponRunnable", "AddCouponRunnable: error");
		}
		AddCouponResp resp = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				resp = SafeGsonUtils.fromJson(result, AddCouponResp.class);
			} catch (JsonSyntaxException e) {
				LogMaker.getInstance().logError("AddCouponRunnable", "JsonSyntaxException = ");
			}
		}
		return resp;
	}

}
