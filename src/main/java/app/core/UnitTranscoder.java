package app.core;

/**
 * Identity transcoder. It returns the given resource unchanged, so one shared instance serves
 * every type.
 */
public final class UnitTranscoder<Z> implements Transcoder<Z, Z> {
    private static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

    @SuppressWarnings("unchecked") // Cast is safe because the transcoder never uses the type.
    public static <Z> Transcoder<Z, Z> getInstance() {
        return (Transcoder<Z, Z>) INSTANCE;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
