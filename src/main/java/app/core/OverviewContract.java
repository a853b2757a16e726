package app.core;

/**
 * The product overview page's parts; the page keeps the presenter it is handed through onValue.
 */
public interface OverviewContract {

    /**
     * Serves the overview page its data.
     */
    interface Presenter {
    }
}
