/*
 * Task that posts report entries as JSON to an endpoint built from a stored base URL. execute
 * splits lists of more than 100 reports into consecutive batches of at most 100. Each batch goes
 * through sendReports, which posts, logs the raw reply and parses it into a BaseHttpResp. execute
 * discards those parsed results.
 */
package app.core;

import android.content.Context;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.report.ReportInfo;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.List;

import org.xutils.http.RequestParams;

public final class ReportBatchTask extends BaseMessageTask {
    private List<ReportInfo> reports;

    public ReportBatchTask(Context context, List<ReportInfo> list) {
        // The base URL is read from the "dap_url" preference, with an empty string as the default,
        // and "dap/batchReport" is appended to it.
        super(context.getApplicationContext(),
				SharedPerformanceManager.newInstance().getString("dap_url",
								"")
						+ "dap/batchReport");
        this.reports = list;
        // The base class received the application context, but this field is then set to the
        // caller's own context.
        this.context = context;
    }

    @Override
    public final void execute() {
        int size = reports.size();
        int batchSize = 100;
        // Send in batches of at most 100 reports
        if (size > 100) {
            // Ceiling division, for example 250 reports: 250 / 100 = 2, and the remainder of 50
            // adds one, giving 3 batches.
            int batchCount = size / 100;
            if (size % 100 > 0) {
                batchCount++;
            }
			
            for (int i = 0; i < batchCount; i++) {
                int startIndex = i * 100;
                // For 250 reports the batch ranges are [0,100), [100,200) and [200,300) clamped to
                // [200,250).
                int endIndex = i + 1;
                endIndex *= batchSize;
                if (endIndex > size) {
                    endIndex = size;
                }
                // subList returns views of reports, so the list must not change structurally while
                // the loop runs.
                sendReports(reports.subList(startIndex, endIndex));
            }
        } else {
            // Exactly 100 reports, or fewer, go out in one request.
            sendReports(reports);
        }
    }

    private BaseHttpResp sendReports(List<ReportInfo> reports) {
		String errorText;
		BaseHttpResp baseHttpResp;

        BaseUtils.getCallerClazzName("ReportInfoRunnable");
        String result;
        try {
			
			RequestParams reqParams = new RequestParams(url);
            reqParams.setAsJsonContent(true);
            reqParams.setBodyContent(SafeGsonUtils.toJson(reports));
            URLUtils.initCookiesWithAreaLocal(reqParams);
            reqParams.addParameter("", SafeGsonUtils.toJson(reports));
            // Any Throwable raised while building or posting the request is caught here, and
            // result becomes null.
            result = BaseHttpClient.postRequest(reqParams, String.class);
        } catch (Throwable th) {
            LogMaker.companion.getInstance().logInfo("ReportInfoRunnable", "AddConsultationInfoRunnable error");
            result = null;
        }
        // Logs the response text, or "null" when the request failed.
        LogMaker.companion.getInstance().logInfo("ReportInfoRunnable", "\u8fd4\u56de\u7ed3\u679c".concat(String.valueOf(result)));
        try {
			
            // Malformed JSON is caught, logged and turned into a null return.
            baseHttpResp = SafeGsonUtils.fromJson(result, BaseHttpResp.class);
        } catch (JsonSyntaxException e) {
			
			errorText = e.toString();
            LogMaker.companion.getInstance().logError("ReportInfoRunnable", errorText);
            baseHttpResp = null;
			
        }
        return baseHttpResp;
    }
}
