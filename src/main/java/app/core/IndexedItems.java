/*
 * Combines the indexed queue contract with a Reactive Streams Subscription.
 */
package app.core;

import org.reactivestreams.Subscription;

public abstract interface IndexedItems<T> extends IndexedAccessor<T>, Subscription {}
