/*
 * Combines the indexed queue contract with an RxJava Disposable and adds no members.
 */
package app.core;

import io.reactivex.disposables.Disposable;

public abstract interface OrderedSource<T> extends IndexedAccessor<T>, Disposable {}
