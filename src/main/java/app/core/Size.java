/*
 * Mutable width and height pair, both starting at zero.
 */
package app.core;

public final class Size {

    public int width = 0;
    public int height = 0;
}
