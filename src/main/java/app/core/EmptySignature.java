/*
 * Key2 that adds no bytes to a disk-cache digest, shared as one instance, so it leaves any cache
 * key unchanged.
 */
package app.core;

import java.security.MessageDigest;

public final class EmptySignature implements Key2 {
    private static final EmptySignature instance = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
