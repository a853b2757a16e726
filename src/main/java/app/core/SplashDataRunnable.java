package app.core;

import android.content.Context;

import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Start-up site data without a route query: hands the screen the site list the app already
 * holds, or an empty answer when it holds none, addressed to that screen by its hash.
 */
public final class SplashDataRunnable extends BaseMessageTask {
    public SplashDataRunnable(Context context) {
        super(context, "");
    }

    @Override
    public void execute() {
        QuerySiteEntity stored = CommonUtils.getQuerySiteEntity();
        QuerySiteEntity event = stored != null ? stored : new QuerySiteEntity();
        event.setActivityHashCode(context.hashCode());
        EventBus.getDefault().post(event);
    }
}
