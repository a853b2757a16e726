package app.core;

public abstract interface OrderedSource<T> extends IndexedAccessor<T>, Disposable2 {}
