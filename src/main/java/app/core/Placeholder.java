package app.core;

/**
 * Empty class with no state or behaviour.
 */
class Placeholder {
    public Placeholder() {
    }
}
