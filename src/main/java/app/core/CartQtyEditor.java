package app.core;

/**
 * A cart line's quantity editor: its upper limit and the quantity it shows.
 */
public interface CartQtyEditor {
    void setMinLimit(int limit);

    void setEditText(int quantity);
}
