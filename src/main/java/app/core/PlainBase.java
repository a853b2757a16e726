/*
 * Package-private ContextBase subclass that adds only a no-argument constructor.
 */
package app.core;

class PlainBase extends ContextBase {
    /**
     * Default Constructor
     */
    public PlainBase() {
        super();
    }
}
