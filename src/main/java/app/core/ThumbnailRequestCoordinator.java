/*
 * Coordinates a thumbnail request and a full request as one Glide request, guarding both state
 * fields with the lock supplied by the caller. begin starts the thumbnail and then the full
 * request. Completion callbacks update the matching state and forward only full-request outcomes
 * to the parent. A full success clears the thumbnail unless its state's і flag is set. Status
 * queries report the full request only, and both children must be assigned before begin, clear,
 * pause or a full success, since those call them directly.
 */
package app.core;

import com.bumptech.glide.request.RequestCoordinator;

public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request2 {

    public volatile Request2 thumbRequest;
    public volatile Request2 fullRequest;

    private final Object requestLock;
    private final RequestCoordinator parent;

    /**
     * True only while begin runs; clear resets it, so a clear triggered during the thumbnail's
     * begin keeps the full request from starting.
     */
    private boolean isInRequest;

    /**
     * Both start CLEARED, so isCleared is true before the first begin.
     */
    private RequestState fullState = RequestState.CLEARED;
    private RequestState thumbState = RequestState.CLEARED;

    public ThumbnailRequestCoordinator(Object requestLock, RequestCoordinator parent) {
        this.requestLock = requestLock;
        this.parent = parent;
    }

    @Override
    public boolean ɩ(Request2 request) {
        synchronized (requestLock) {
            // Allowed when the parent allows it and either the request is the full one or the full
            // request has not succeeded; a thumbnail is refused once the full request succeeds.
            boolean rv = (parent == null || parent.ɩ(this))
                    && (request.equals(fullRequest)
                            || (fullState != RequestState.SUCCESS));
            return rv;
        }
    }

    @Override
    public boolean ı(Request2 request) {
        synchronized (requestLock) {
            // Only the full request passes, and only while neither child has succeeded.
            boolean rv = (parent == null || parent.ı(this))
                    && request.equals(fullRequest)
                    && !hasSuccessfulResult();

            return rv;
        }
    }

    @Override
    public boolean Ι(Request2 request) {
        synchronized (requestLock) {
            // Only the full request passes, and not while its state is PAUSED.
            boolean rv = (parent == null || parent.Ι(this))
                    && request.equals(fullRequest)
                    && fullState != RequestState.PAUSED;
            return rv;
        }
    }

    @Override
    public boolean і() {
        synchronized (requestLock) {
            // True if the parent reports true or either child has succeeded.
            return (parent != null && parent.і()) || hasSuccessfulResult();
        }
    }

    @Override
    public void ǃ(Request2 request) {
        synchronized (requestLock) {
            // A thumbnail success only records its state and is not reported to the parent.
            if (request.equals(thumbRequest)) {
                thumbState = RequestState.SUCCESS;
                return;
            }
            fullState = RequestState.SUCCESS;
            if (parent != null) {
                parent.ǃ(this);
            }
            if (!thumbState.і) {
                thumbRequest.clear();
            }
        }
    }

    @Override
    public void ɹ(Request2 request) {
        synchronized (requestLock) {
            // Any request other than the full one is treated as the thumbnail; only a full failure
            // reaches the parent.
            if (!request.equals(fullRequest)) {
                thumbState = RequestState.FAILED;
                return;
            }
            fullState = RequestState.FAILED;
            if (parent != null) {
                parent.ɹ(this);
            }
        }
    }

    @Override
    public void begin() {
        synchronized (requestLock) {
            isInRequest = true;
            try {
                // The thumbnail is skipped once the full request has succeeded, or while the
                // thumbnail is already running.
                if (fullState != RequestState.SUCCESS && thumbState != RequestState.RUNNING) {
                    thumbState = RequestState.RUNNING;
                    thumbRequest.begin();
                }

                // isInRequest is checked again because thumbRequest.begin may reenter this lock on
                // the same thread and call clear, which resets it.
                if (isInRequest && fullState != RequestState.RUNNING) {
                    fullState = RequestState.RUNNING;
                    fullRequest.begin();
                }
            } finally {
                isInRequest = false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (requestLock) {
            isInRequest = false;
            fullState = RequestState.CLEARED;
            thumbState = RequestState.CLEARED;
            thumbRequest.clear();
            fullRequest.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (requestLock) {
            if (!thumbState.і) {
                thumbState = RequestState.PAUSED;
                thumbRequest.pause();
            }
            if (!fullState.і) {
                fullState = RequestState.PAUSED;
                fullRequest.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            // Reflects the full request only; a running thumbnail alone reports false.
            return fullState == RequestState.RUNNING;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            return fullState == RequestState.SUCCESS;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (requestLock) {
            return fullState == RequestState.CLEARED;
        }
    }

    @Override
    public boolean isEquivalentTo(Request2 o) {
        // Compares children pairwise; a null child here matches only a null child there.
        if (o instanceof ThumbnailRequestCoordinator) {
            ThumbnailRequestCoordinator that = (ThumbnailRequestCoordinator) o;
            boolean rv =
                    (fullRequest == null
                                    ? that.fullRequest == null
                                    : fullRequest.isEquivalentTo(that.fullRequest))
                            && (thumbRequest == null
                            ? that.thumbRequest == null
                            : thumbRequest.isEquivalentTo(that.thumbRequest));
            return rv;
        }
        return false;
    }

    private boolean hasSuccessfulResult() {
        synchronized (requestLock) {
            return fullState == RequestState.SUCCESS || thumbState == RequestState.SUCCESS;
        }
    }
}
