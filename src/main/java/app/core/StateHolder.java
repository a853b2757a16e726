/*
 * Holds three process-wide string values in static fields, read and replaced through static
 * getters and setters, with clearAll resetting them together.
 */
package app.core;

public final class StateHolder {

    /**
     * All three start as empty strings; setters store whatever is passed, including null.
     */
    private static String secondaryValue = "";
    private static String primaryValue = "";
    private static String tertiaryValue = "";

    public static String getSecondaryValue() {
        return secondaryValue;
    }

    public static void setSecondaryValue(String secondaryValue) {
        StateHolder.secondaryValue = secondaryValue;
    }

    public static String getPrimaryValue() {
        return primaryValue;
    }

    public static void setPrimaryValue(String primaryValue) {
        StateHolder.primaryValue = primaryValue;
    }

    public static String getTertiaryValue() {
        return tertiaryValue;
    }

    public static void setTertiaryValue(String tertiaryValue) {
        StateHolder.tertiaryValue = tertiaryValue;
    }

    /**
     * Restores the empty-string starting values, not null.
     */
    public static void clearAll() {
        tertiaryValue = "";
        primaryValue = "";
        secondaryValue = "";
    }
}
