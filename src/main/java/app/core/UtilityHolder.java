package app.core;

/**
 * Holds no state and has only a public no-argument constructor.
 */
class UtilityHolder {
    public UtilityHolder() {
    }
}
