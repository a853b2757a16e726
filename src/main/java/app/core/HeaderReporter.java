/*
 * Turns an event's JSON content into a flat Bundle. HiAnalyticsEventParams parses the content, and
 * its event, page, category, action and label values are copied under matching keys through
 * ReportUtils.putBundle. Before that, the raw id and content are logged at debug level.
 */
package app.core;

import android.os.Bundle;

import com.android.vmalldata.firebase.utils.ReportUtils;

import org.json.JSONObject;

/**
 * 将事件内容转换为上报用的 Bundle
 */
public class HeaderReporter extends SimpleReporter {

	@Override
	protected Bundle buildBundle(String eventID, JSONObject content) {

		LogMaker.getInstance().logDebug("HeaderReporter", "eventID =" + eventID + " content = " + content);
		HiAnalyticsEventParams eventParams = new HiAnalyticsEventParams(content);

		Bundle sub = new Bundle();
		ReportUtils.putBundle(sub, "event", eventParams.event);
		ReportUtils.putBundle(sub, "page", eventParams.page);
		ReportUtils.putBundle(sub, "eventCategory", eventParams.eventCategory);
		ReportUtils.putBundle(sub, "eventAction", eventParams.eventAction);
		ReportUtils.putBundle(sub, "eventLabel", eventParams.eventLabel);
		return sub;
	}
}
