package app.core;

import com.bumptech.glide.request.Request;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking requests.
 */
public final class RequestTracker {
    // Tracked requests, held weakly.
    public final Set<Request> requests =
            Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
    // Requests held strongly while pending.
    public final List<Request> pendingRequests = new ArrayList<>();

    public boolean isPaused;

    /**
     * Removes the given request from our set of pending and active requests and clears it if it
     * was tracked here.
     *
     * @param request The request to remove.
     * @return {@code true} if the request was null or tracked here.
     */
    public final boolean removeRequest(Request request) {
        // A null request counts as removed.
        if (request == null) {
            return true;
        }
        boolean isNeedDeleteRequest = true;
        boolean isOwnedByUs =
                requests.remove(request);
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        // Only tracked requests are cleared. An untracked request is left untouched and false is
        // returned.
        if (isOwnedByUs) {
            request.clear();
        } else {
            isNeedDeleteRequest = false;
        }
        return isNeedDeleteRequest;
    }


    @Override
    public String toString() {
        // The count covers only the weakly held set and excludes pendingRequests.
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
