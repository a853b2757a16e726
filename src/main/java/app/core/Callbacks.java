/*
 * Nested callback interfaces: one toggles enabled and visible state, one receives a string result.
 */
package app.core;

public interface Callbacks 
{
	interface ToggleListener extends BaseMarker<ResultListener>
    {
	    void setEnabled(boolean enabled);
	    void setVisible(boolean visible);
	}
	interface ResultListener
    {
	    void onResult(String result);
	}
	
}
