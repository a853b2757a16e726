/*
 * Wraps a Java class behind the Loadable and ClassHolder interfaces. Equality and hashing both
 * compare the PrimitiveBoxingKt.normalize form of the wrapper rather than the raw jClass.
 */
package app.core;

public final class ClassReferenceImpl implements Loadable<Object>, ClassHolder {
    private final Class<?> jClass;

    public ClassReferenceImpl(Class<?> jClass) {
        Preconditions2.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReferenceImpl && Preconditions2.areEqual(PrimitiveBoxingKt.normalize(this), PrimitiveBoxingKt.normalize((Loadable) other));
    }

    @Override
    public int hashCode() {
        // Hashes the same normalized value that equals compares, so equal wrappers hash alike.
        return PrimitiveBoxingKt.normalize(this).hashCode();
    }

    @Override
    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
