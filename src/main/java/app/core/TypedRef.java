/*
 * Coroutine context element type keyed by the single Marker instance, exposed as MARKER.
 */
package app.core;

public interface TypedRef extends CoroutineContext.Element {

    Marker MARKER = Marker.INSTANCE;

    /** Internal marker for type identification. */
    final class Marker implements CoroutineContext.Key2<TypedRef> {
        static final Marker INSTANCE = new Marker();

        private Marker() {}
    }
}
