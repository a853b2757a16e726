/*
 * Reports whether an item is currently selected.
 */
package app.core;

public interface Selectable {
    boolean isSelected();
}
