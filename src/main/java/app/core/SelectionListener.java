package app.core;

/**
 * Listens for selection changes.
 */
public interface SelectionListener {

    /**
     * Called with the newly selected index.
     * @param index
     */
    void onIndexChanged(int index);
}
