/*
 * Callback that receives the index of a position the user selected.
 */
package app.core;

public interface PositionListener {
    void onPositionSelected(int position);
}
