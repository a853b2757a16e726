/*
 * Supplies a token string to callers through its single getter.
 */
package app.core;

public interface TokenSource {
    String getToken();
}
