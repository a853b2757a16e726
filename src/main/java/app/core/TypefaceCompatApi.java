/*
 * Builds a Typeface through Android's hidden Typeface.createFromFamiliesWithDefault, called by
 * reflection. findCreateMethod finds that static method, which takes an array of the family class
 * plus a String and two ints, and makes it accessible. createTypeface wraps a single family object
 * in a one-element array of the inherited element type and invokes the inherited method with
 * "sans-serif" as the fallback. Reflection failures are rethrown as RuntimeException.
 */
package app.core;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TypefaceCompatApi extends TypefaceCompat2 {

    @Override protected Typeface createTypeface(Object families) {
        try {
            // The method takes an array, so even a single family must be wrapped in a one-element
            // array of the exact element type.
            Object familyArray = Array.newInstance(elementType, 1);
            Array.set(familyArray, 0, families);
            return (Typeface) createMethod.invoke(
                    null /* static method, no instance */, familyArray, "sans-serif",
                    -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Method findCreateMethod(Class familyClass) throws NoSuchMethodException {
        Method createMethod =
                Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                        Array.newInstance(familyClass, 1).getClass(), String.class, int.class,
                        int.class);
        // Needed because the method is not public API.
        createMethod.setAccessible(true);
        return createMethod;
    }
}
