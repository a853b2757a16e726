/*
 * Masks the messages of log events at the sensitive flag level when SensitiveUtil finds sensitive
 * information in them. The event's message is rewritten in place, so later listeners see the
 * starred text.
 */
package app.core;

import com.android.logmaker.utils.SensitiveUtil;
import com.android.logmaker.utils.StringUtils;

public final class SensitiveInfoFilter implements DataListener {
    /**
     * Counts every event at the sensitive level, whether or not it was masked.
     */
    private int count;

    @Override
    public final void onDataLoaded(LogEvent event) {
        ObjectUtils.checkNotNull(event, "event");
        if (event.level == LogFlags.getSensitiveFlag()) {
            this.count++;
            if (SensitiveUtil.INSTANCE.isContainSensitiveInfo(event.message)) {
                String maskedMessage = StringUtils.INSTANCE.formatLogWithStar(event.message);
                ObjectUtils.checkNotNull(maskedMessage, "<set-?>");
                event.message = maskedMessage;
            }
        }
    }
}
