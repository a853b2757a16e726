package app.core;

/**
 * A function of two arguments: apply maps a P1 and a P2 to an R.
 */
public interface BiMapper<P1, P2, R> {
    R apply(P1 value, P2 value1);
}
