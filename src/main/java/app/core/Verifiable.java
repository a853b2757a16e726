/*
 * Implementations report through isValid whether their own state passes their checks.
 */
package app.core;

public interface Verifiable {
    boolean isValid();
}
