/*
 * Null checks are grouped by the exception they throw: NullPointerException for checkNotNull and
 * requireNonNull, IllegalArgumentException for the parameter checks and requireNotNull, and
 * IllegalStateException for expression checks.
 */
package app.core;

/**
 * Null checks and equality used by code translated from Kotlin: each check throws when its value is
 * null, naming the parameter or expression.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * checkParameterIsNotNull and checkNotNullParameter both delegate to checkParameterNotNull, so
     * they give the same exception and message.
     */
    public static void checkParameterIsNotNull(Object value, String name) {
        checkParameterNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkParameterNotNull(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static <T> T requireNotNull(T value, String name) {
        checkParameterNotNull(value, name);
        return value;
    }

    /**
     * Unlike requireNotNull, this throws NullPointerException and uses the message exactly as
     * given, with nothing added.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Two nulls are equal. Otherwise a non-null first value decides through its own equals, so
     * areEqual(null, "a") is false.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
