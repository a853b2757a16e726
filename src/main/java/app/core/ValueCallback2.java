package app.core;

/**
 * A callback that receives one value of any type.
 */
public interface ValueCallback2 extends BaseMarker<Object> {
}
