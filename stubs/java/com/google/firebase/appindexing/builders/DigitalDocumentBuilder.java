/*
 * Build here checks no property, unlike Firebase's builder, which requires a name and a url.
 */
package com.google.firebase.appindexing.builders;

import android.os.Bundle;

import com.google.firebase.appindexing.Indexable;

/**
 * Stand-in for Firebase App Indexing's digital document builder (not served): collects the
 * properties of one entry.
 */
public class DigitalDocumentBuilder {
    private final Bundle properties = new Bundle();

    DigitalDocumentBuilder(String type) {
        properties.putString("type", type);
    }

    public DigitalDocumentBuilder setName(String name) {
        properties.putString("name", name);
        return this;
    }

    public DigitalDocumentBuilder setText(String text) {
        properties.putString("text", text);
        return this;
    }

    public DigitalDocumentBuilder setUrl(String url) {
        properties.putString("url", url);
        return this;
    }

    public Indexable build() {
        final Bundle built = new Bundle(properties);
        return new Indexable() {
            @Override
            public Bundle getProperties() {
                return new Bundle(built);
            }
        };
    }
}
