/*
 * Supplies a piece of text on request through getText().
 */
package app.core;

public interface StringProvider {

    public String getText();

}
