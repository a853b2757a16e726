/*
 * Singleton marker value whose text form is kotlin.Unit.
 */
package app.core;

public final class Unit {

    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
