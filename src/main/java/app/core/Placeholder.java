/*
 * Empty public class with only a no-argument constructor.
 */
package app.core;

public class Placeholder {
    public Placeholder() {
    }
}
