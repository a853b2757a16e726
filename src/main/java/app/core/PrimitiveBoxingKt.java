/*
 * Resolves a Kotlin class reference to the Java class used for boxed values. The Java class comes
 * from the KClass. When that class is primitive, its name selects the matching wrapper class.
 */
package app.core;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

public final class PrimitiveBoxingKt {
    // Maps a primitive class to its boxed wrapper class; other classes are returned unchanged.
    public static final <T> Class<T> javaObjectType(KClass<T> kClassRef) {
        ObjectUtils.checkNotNullParameter(kClassRef, "$this$javaObjectType");
        // This assumes every KClass passed here is a ClassBasedDeclarationContainer. Any other
        // implementation fails the cast.
        Class jClass = ((ClassBasedDeclarationContainer) kClassRef).getJClass();
        // Non-primitive classes, including the wrappers themselves, pass through as they are, so
        // Integer::class yields Integer.class.
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        // Primitive class names are the Java keywords such as int or boolean, so the name alone
        // identifies the type.
        String name = jClass.getName();
        // The hash picks a case and equals confirms it. A hash that matches but carries a
        // different name leaves jClass as the primitive class. Every case, and the default,
        // returns jClass.
        switch (name.hashCode()) {
            case -1325958191:
                if (name.equals("double")) {
                    jClass = Double.class;
                }
                return jClass;
            case 104431:
                if (name.equals("int")) {
                    jClass = Integer.class;
                }
                return jClass;
            case 3039496:
                if (name.equals("byte")) {
                    jClass = Byte.class;
                }
                return jClass;
            case 3052374:
                if (name.equals("char")) {
                    jClass = Character.class;
                }
                return jClass;
            case 3327612:
                if (name.equals("long")) {
                    jClass = Long.class;
                }
                return jClass;
            case 3625364:
                // void maps to Void.class, so every primitive, including void, gets a
                // non-primitive result.
                if (name.equals("void")) {
                    jClass = Void.class;
                }
                return jClass;
            case 64711720:
                if (name.equals("boolean")) {
                    jClass = Boolean.class;
                }
                return jClass;
            case 97526364:
                if (name.equals("float")) {
                    jClass = Float.class;
                }
                return jClass;
            case 109413500:
                if (name.equals("short")) {
                    jClass = Short.class;
                }
                return jClass;
            default:
                return jClass;
        }
    }
}
