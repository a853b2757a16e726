/*
 * Null-safe equality and varargs hashing, using java.util.Objects from KitKat on and giving the
 * same results with plain comparisons and Arrays.hashCode on older Android versions.
 */
package app.core;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class ObjectsCompat {

    public static boolean equal(final Object o1, final Object o2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(o1, o2);
        } else {
            return o1 == o2 || (o1 != null && o1.equals(o2));
        }
    }

    public static int hash(Object... objects) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(objects);
        } else {
            return Arrays.hashCode(objects);
        }
    }
}
