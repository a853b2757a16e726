/*
 * A final class that declares no constants and no methods.
 */
package app.core;

public final class EmptyConstants {
}
