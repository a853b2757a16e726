/*
 * Mutable holder for a label plus selected and expanded flags.
 */
package app.core;

public class ToggleState3 {
    public boolean selected;

    public String label;

    public boolean expanded;
}
