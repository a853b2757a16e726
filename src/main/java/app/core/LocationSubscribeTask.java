package app.core;

import android.content.Context;

import com.android.kit.common.utils.LocationUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

/**
 * Subscribes the push messages of the current site's country, or unsubscribes them, as its
 * agreement state asks; from names the screen that started it.
 */
public final class LocationSubscribeTask extends BaseMessageTask {
    private final String from;

    public LocationSubscribeTask(Context context, String from) {
        super(context, "");
        this.from = from;
    }

    @Override
    public void execute() {
        Logger2.getInstance().logInfo("LocationSubscribeTask", "subscribe switch from " + from);
        LocationUtils.setSubscribeSwitch(SharedPerformanceManager.newInstance());
    }
}
