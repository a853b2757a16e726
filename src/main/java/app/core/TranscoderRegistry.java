/*
 * Keeps an ordered list of transcoders keyed by source and result class, with every method
 * synchronized on the registry. A lookup first takes the identity path when the requested result
 * type already accepts the source type. Otherwise it scans registrations in insertion order for
 * one whose source type accepts the given class and whose result type fits the requested type.
 */
package app.core;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import java.util.ArrayList;
import java.util.List;

public final class TranscoderRegistry {
    private final List<Registration<?, ?>> transcodders = new ArrayList<>();

    public final synchronized <Z, R> void register(Class<Z> sourceClass, Class<R> resultClass, ResourceTranscoder<Z, R> transcoder) {
        transcodders.add(new Registration<>(sourceClass, resultClass, transcoder));
    }

    @SuppressWarnings("unchecked")
    public final synchronized <Z, R> ResourceTranscoder<Z, R> findTranscoder(Class<Z> sourceClass, Class<R> resultClass) {
        // Example: a source of Integer and a result of Number take this branch, because
        // Number.isAssignableFrom(Integer) is true.
        if (resultClass.isAssignableFrom(sourceClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.getInstance();
        }

        // The first match in registration order wins, so earlier registrations shadow later
        // overlapping ones.
        for (Registration<?, ?> registration : transcodders) {
            if (registration.sourceType.isAssignableFrom(sourceClass) && resultClass.isAssignableFrom(registration.resultType)) {
                return (ResourceTranscoder<Z, R>) registration.transcoder;
            }
        }

        throw new IllegalArgumentException("No transcoder registered to transcode from " + sourceClass + " to " + resultClass);
    }

    public final synchronized <Z, R> List<Class<R>> findTranscodeTargets(Class<Z> sourceClass, Class<R> resultClass) {
        List<Class<R>> list = new ArrayList<>();
        if (resultClass.isAssignableFrom(sourceClass)) {
            list.add(resultClass);
            return list;
        }

        for (Registration<?, ?> registration : transcodders) {
            if (registration.sourceType.isAssignableFrom(sourceClass) && resultClass.isAssignableFrom(registration.resultType)) {
                // Each matching registration adds the requested class again, so two matches give a
                // list that holds it twice, and no match gives an empty list.
                list.add(resultClass);
            }
        }

        return list;
    }

    static final class Registration<Z, R> {
        final Class<Z> sourceType;
        final Class<R> resultType;
        final ResourceTranscoder<Z, R> transcoder;

        Registration(Class<Z> sourceType, Class<R> resultType, ResourceTranscoder<Z, R> transcoder) {
            this.sourceType = sourceType;
            this.resultType = resultType;
            this.transcoder = transcoder;
        }
    }
}
