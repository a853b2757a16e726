/*
 * Turns a VMPostcard into an ARouter navigation. It resolves the path through ActivityPathTable
 * and copies the extras, flags and optional action onto an ARouter Postcard. It then logs the
 * path, starts navigation and returns a VMRouteResponse holding the navigation result. The
 * response's requestId is also written into the extras under SESSION_ID, and a null request
 * returns null without navigating.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.router.model.VMRouteResponse;

public final class RouterNavigator {
    public static VMRouteResponse navigate(Context context, VMPostcard request) {
        String safeMsg;
        if (request == null) {
            return null;
        }
        // Intent flags start from request.flags, and the new-task bit is added on top.
        int flags = request.flags;
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context requires a new task
            flags |= 0x10000000;
        }
        VMRouteResponse response = new VMRouteResponse();
        Postcard postcard = ARouter.getInstance().build(ActivityPathTable.APath.resolvePath(request.path));
        // This writes into the caller's own extras bundle before it is attached, so the request
        // object keeps the SESSION_ID entry afterwards.
        request.extras.putString("SESSION_ID", response.requestId);
        postcard.with(request.extras);
        postcard.withFlags(flags);
        // Both enter and exit animation arguments are -1.
        postcard.withTransition(-1, -1);
        if (request.group != null) {
            postcard.withAction(request.group);
        }
        String message = "navigation url:" + postcard.getPath();
        if (message == null) {
            safeMsg = "";
        } else {
            safeMsg = message;
        }
        LogMaker.getInstance().logInfo("VMRouter", safeMsg);
        // The call uses request code -1 and no callback, and whatever it returns is stored as the
        // response result.
        response.result = ARouter.getInstance().navigation(context, postcard, -1, null);
        return response;
    }
}
