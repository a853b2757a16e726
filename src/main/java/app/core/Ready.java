package app.core;

/**
 * An interface that indicates whether indicates state change.
 *
 *
 */
public interface Ready {

    /**
     * Check state whether is ready or not.
     * @return
     *          true, for ready.
     *          false, for no ready.
     */
    boolean isReady();

}
