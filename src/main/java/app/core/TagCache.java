/*
 * Holds one RequestBucket per tag in a process-wide instance that init must create before instance
 * is used. getOrCreateEntry is synchronized, so concurrent calls for one tag get the same bucket.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class TagCache {
    // Creates the shared instance on first call
    public static synchronized void init() {
        if (instance == null) {
            instance = new TagCache();
        }
    }

    public static TagCache instance;

    private TagCache() {
    }

    private volatile Map<String, RequestBucket> entries = new HashMap<>();

    public final synchronized RequestBucket getOrCreateEntry(String tag) {
        if (!entries.containsKey(tag)) {
            entries.put(tag, new RequestBucket());
        }
        return entries.get(tag);
    }
}
