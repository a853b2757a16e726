/*
 * Declares no members of its own; implementers take on only Convertible.
 */
package app.core;

public interface AttrChangeListener extends Convertible {
}
