/*
 * Public subclass of CartComponent that declares no members of its own.
 */
package app.core;

public class BasePanel extends CartComponent {
}
