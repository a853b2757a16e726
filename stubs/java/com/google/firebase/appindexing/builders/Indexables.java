package com.google.firebase.appindexing.builders;

/**
 * Stand-in for Firebase App Indexing's builder factory (not served).
 */
public final class Indexables {
    private Indexables() {
    }

    public static DigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new DigitalDocumentBuilder("NoteDigitalDocument");
    }
}
