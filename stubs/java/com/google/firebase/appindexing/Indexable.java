package com.google.firebase.appindexing;

import android.os.Bundle;

/**
 * Stand-in for Firebase App Indexing's indexable (not served): the properties of one entry.
 */
public interface Indexable {
    Bundle getProperties();
}
