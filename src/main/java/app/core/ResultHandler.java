package app.core;

/**
 * Adds no members; a ResultHandler can be used wherever a VarargFunction is expected.
 */
public interface ResultHandler<R> extends VarargFunction<R> {
    // just aliasing interface
}
