/*
 * Final class holding one private flag that starts as true.
 */
package app.core;

public final class ToggleState2 {
    
    private boolean enabled = true;

}
