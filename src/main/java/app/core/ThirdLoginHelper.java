package app.core;

/**
 * Helper that the third-party (mixed web bridge) login hands its work to.
 */
public interface ThirdLoginHelper {
}
