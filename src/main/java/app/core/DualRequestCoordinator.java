/*
 * Pairs a primary request (fullRequest) with a fallback (thumbRequest) and keeps a RequestState
 * for each under a lock the caller supplies. beginRequest starts only the primary. When ɹ reports
 * the primary failed, the fallback is started, and from then on the checks ɩ, ı and Ι accept the
 * fallback too. Results come back through ǃ and ɹ, which update the matching state and may forward
 * to the optional parent. Both request fields must be assigned before beginRequest or
 * clearRequests, which call them directly.
 */
package app.core;

import com.bumptech.glide.request.RequestCoordinator;

public final class DualRequestCoordinator implements RequestCoordinator, Request2 {
    /**
     * Public and volatile so it can be assigned after construction and read from any thread; the
     * constructor leaves both request fields null.
     */
    public volatile Request2 thumbRequest;
    public volatile Request2 fullRequest;
    /**
     * May be null; then the checks depend only on this pair's own states and nothing is forwarded
     * upward.
     */
    private final RequestCoordinator parent;
    /**
     * Every state read and write in this class happens inside synchronized blocks on this monitor.
     */
    private final Object lock;
    /**
     * Both states start CLEARED, so a new coordinator reports isCleared true and isRunning false.
     */
    private RequestCoordinator.RequestState fullState = RequestCoordinator.RequestState.CLEARED;
    private RequestCoordinator.RequestState thumbState = RequestCoordinator.RequestState.CLEARED;
    
    public DualRequestCoordinator(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public void beginRequest() {
        Object monitor = this.lock;
        synchronized(monitor) {
            // Calling again while the primary is RUNNING does nothing, so it is never restarted
            // here; the fallback is not started by this method.
            if (this.fullState != RequestCoordinator.RequestState.RUNNING) {
                this.fullState = RequestCoordinator.RequestState.RUNNING;
                this.fullRequest.beginRequest();
            }

        }
    }

    @Override
    public void clearRequests() {
        Object monitor = this.lock;
        synchronized(monitor) {
            // The primary is always cleared; the fallback only when its state is not already
            // CLEARED.
            this.fullState = RequestCoordinator.RequestState.CLEARED;
            this.fullRequest.clearRequests();
            if (this.thumbState != RequestCoordinator.RequestState.CLEARED) {
                this.thumbState = RequestCoordinator.RequestState.CLEARED;
                this.thumbRequest.clearRequests();
            }

        }
    }

    @Override
    public void pauseRequests() {
        Object monitor = this.lock;
        synchronized(monitor) {
            // Only RUNNING requests are paused, so a finished or failed request keeps its state.
            if (this.fullState == RequestCoordinator.RequestState.RUNNING) {
                this.fullState = RequestCoordinator.RequestState.PAUSED;
                this.fullRequest.pauseRequests();
            }

            if (this.thumbState == RequestCoordinator.RequestState.RUNNING) {
                this.thumbState = RequestCoordinator.RequestState.PAUSED;
                this.thumbRequest.pauseRequests();
            }

        }
    }

    @Override
    public boolean isRunning() {
        Object monitor = this.lock;
        synchronized(monitor) {
            return this.fullState == RequestCoordinator.RequestState.RUNNING || this.thumbState == RequestCoordinator.RequestState.RUNNING;
        }
    }

    @Override
    public boolean isComplete() {
        Object monitor = this.lock;
        synchronized(monitor) {
            // Success of either request counts, so a fallback that succeeded makes the pair
            // complete even though the primary failed.
            return this.fullState == RequestCoordinator.RequestState.SUCCESS || this.thumbState == RequestCoordinator.RequestState.SUCCESS;
        }
    }

    @Override
    public boolean isCleared() {
        Object monitor = this.lock;
        synchronized(monitor) {
            return this.fullState == RequestCoordinator.RequestState.CLEARED && this.thumbState == RequestCoordinator.RequestState.CLEARED;
        }
    }

    @Override
    public boolean isEquivalentTo(Request2 other) {
        // Compares pairwise with another coordinator; any other type is never equivalent. This is
        // the only override here that does not take the lock.
        if (other instanceof DualRequestCoordinator) {
            DualRequestCoordinator coordinator = (DualRequestCoordinator)other;
            return this.fullRequest.isEquivalentTo(coordinator.fullRequest) && this.thumbRequest.isEquivalentTo(coordinator.thumbRequest);
        } else {
            return false;
        }
    }

    @Override
    public boolean ɩ(Request2 request) {
        Object monitor = this.lock;
        synchronized(monitor) {
            RequestCoordinator coordinator = this.parent;
            // The parent, when present, is asked first with this coordinator as argument; then the
            // request must be the active one. With no parent, the fallback passes only once
            // fullState is FAILED.
            return (coordinator == null || this.parent.ɩ(this)) && this.matchesActiveRequest(request);
        }
    }

    @Override
    public boolean ı(Request2 request) {
        Object monitor = this.lock;
        synchronized(monitor) {
            RequestCoordinator coordinator = this.parent;
            return (coordinator == null || this.parent.ı(this)) && this.matchesActiveRequest(request);
        }
    }

    @Override
    public boolean Ι(Request2 request) {
        Object monitor = this.lock;
        synchronized(monitor) {
            RequestCoordinator coordinator = this.parent;
            return (coordinator == null || this.parent.Ι(this)) && this.matchesActiveRequest(request);
        }
    }

    // The primary request, or the fallback request once the primary has failed.
    private boolean matchesActiveRequest(Request2 request) {
        return request.equals(this.fullRequest) || this.fullState == RequestCoordinator.RequestState.FAILED && request.equals(this.thumbRequest);
    }

    @Override
    public boolean і() {
        Object monitor = this.lock;
        synchronized(monitor) {
            RequestCoordinator coordinator = this.parent;
            boolean anyComplete = false;
            boolean parentComplete;
            // A null parent contributes false, so the result then depends only on isComplete.
            if (coordinator == null || !this.parent.і()) {
                parentComplete = false;
            } else {
                parentComplete = true;
            }

            if (parentComplete || this.isComplete()) {
                anyComplete = true;
            }

            return anyComplete;
        }
    }

    @Override
    public void ǃ(Request2 request) {
        Object monitor = this.lock;
        synchronized(monitor) {
            // A request matching neither field changes no state, but the parent is still notified.
            if (request.equals(this.fullRequest)) {
                this.fullState = RequestCoordinator.RequestState.SUCCESS;
            } else if (request.equals(this.thumbRequest)) {
                this.thumbState = RequestCoordinator.RequestState.SUCCESS;
            }

            RequestCoordinator coordinator = this.parent;
            if (coordinator != null) {
                this.parent.ǃ(this);
            }

        }
    }

    @Override
    public void ɹ(Request2 request) {
        Object monitor = this.lock;
        synchronized(monitor) {
            // A failed fallback is final: its state becomes FAILED and the parent is told, while
            // the primary's state is left as it is.
            if (request.equals(this.thumbRequest)) {
                this.thumbState = RequestCoordinator.RequestState.FAILED;
                RequestCoordinator coordinator = this.parent;
                if (coordinator != null) {
                    this.parent.ɹ(this);
                }
            } else {
                // Any other request counts as the primary failing. The fallback starts unless it
                // is already RUNNING, and the parent is not notified on this path. Example: the
                // primary fails, the fallback runs, then ǃ marks it SUCCESS, so isComplete becomes
                // true.
                this.fullState = RequestCoordinator.RequestState.FAILED;
                if (this.thumbState != RequestCoordinator.RequestState.RUNNING) {
                    this.thumbState = RequestCoordinator.RequestState.RUNNING;
                    this.thumbRequest.beginRequest();
                }
            }

        }
    }
}
