package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase App Indexing's on-device index (not served): keeps the entries of this
 * process, keyed by their url (or name when they have none); update replaces entries of the same
 * key.
 */
public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private final Map<String, Indexable> entries = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public synchronized void update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            String key = indexable.getProperties().getString("url");
            if (key == null) {
                key = indexable.getProperties().getString("name");
            }
            entries.put(String.valueOf(key), indexable);
        }
    }

    public synchronized void removeAll() {
        entries.clear();
    }

    public synchronized List<Indexable> getAll() {
        return new ArrayList<>(entries.values());
    }
}
