package app.core;

/**
 * Context element keyed by the single shared Marker instance.
 */
public interface TypedRef extends ScopeContext.Element {

    Marker MARKER = Marker.INSTANCE;

    /** Internal marker for type identification. */
    final class Marker implements ScopeContext.Key<TypedRef> {
        static final Marker INSTANCE = new Marker();

        private Marker() {}
    }
}
