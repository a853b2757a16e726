/*
 * Package-private class with no members beyond a public no-argument constructor.
 */
package app.core;

class Holder {
    public Holder() {
    }
}
