/*
 * Formats a log event as date, tag and message pieces, each followed by the separator, and stars
 * any message value that SensitiveUtil flags.
 */
package app.core;

import com.android.logmaker.utils.SensitiveUtil;
import com.android.logmaker.utils.StringUtils;

public final class SensitiveLogFormatter extends TimestampEventFormatter {

	@Override
	public final String formatEvent(LogEvent event) {
		StringBuilder sb = new StringBuilder();
		sb.append(getDateFormat().format(event.timestamp)).append(LogFormat.getSeparator());
		StringBuilder builder = new StringBuilder();
		for (String segment : CartPanel.split((CharSequence) event.message, new String[]{LogFormat.getSeparator()})) {
			int index = CartPanel.indexOf((CharSequence) segment, LogFormat.getKeySeparator(), 0);
			// Segments whose key separator is missing, first or last are copied whole. For
			// example, with ':' as key separator, "a:b" splits into "a:" and "b", while ":b" and
			// "a:" stay whole.
			if (index <= 0 || index >= segment.length() - 1) {
				builder.append(segment).append(LogFormat.getSeparator());
			} else {
				int valueStart = index + 1;
				String key = segment.substring(0, valueStart);
				String value = segment.substring(valueStart);
				if (SensitiveUtil.INSTANCE.isContainSensitiveInfo(key) || SensitiveUtil.INSTANCE.isContainSensitiveInfo(value)) {
					value = StringUtils.INSTANCE.formatLogWithStar(value);
				}
				builder.append(key).append(value).append(LogFormat.getSeparator());
			}
		}
		sb.append(event.tag).append(LogFormat.getSeparator()).append(builder.toString());
		return sb.toString();
	}
}
