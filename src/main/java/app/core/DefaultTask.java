/*
 * Holder subclass that adds nothing beyond a public no-argument constructor.
 */
package app.core;

class DefaultTask extends Holder {
    public DefaultTask() {}
}
