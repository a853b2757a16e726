package app.core;

import com.android.logmaker.utils.SensitiveUtil;
import com.android.logmaker.utils.StringUtils;

public final class SensitiveLogFormatter extends TimestampEventFormatter {

	@Override
	public final String format2(LogEvent event) {
		StringBuilder sb = new StringBuilder();
		sb.append(getDateFormat().format(event.timestamp)).append(LogFormat.getSeparator());
		StringBuilder builder = new StringBuilder();
		// Each separator-delimited segment of the message is examined on its own.
		for (String str : CartPanel.split((CharSequence) event.message, new String[]{LogFormat.getSeparator()})) {
			int index = CartPanel.indexOf((CharSequence) str, LogFormat.getKeySeparator(), 0);
			// Segments with no key separator, or with it first or last, are copied unchanged.
			if (index <= 0 || index >= str.length() - 1) {
				builder.append(str).append(LogFormat.getSeparator());
			} else {
				int index2 = index + 1;
				// The key part keeps its separator; only the value part is masked, and only when
				// either part is flagged as sensitive.
				String substring = str.substring(0, index2);
				String substring2 = str.substring(index2);
				if (SensitiveUtil.INSTANCE.isContainSensitiveInfo(substring) || SensitiveUtil.INSTANCE.isContainSensitiveInfo(substring2)) {
					substring2 = StringUtils.INSTANCE.formatLogWithStar(substring2);
				}
				builder.append(substring).append(substring2).append(LogFormat.getSeparator());
			}
		}
		sb.append(event.tag).append(LogFormat.getSeparator()).append(builder.toString());
		String sb2 = sb.toString();
		return sb2;
	}
}
