/*
 * Appends a short identity tag for an object to a StringBuilder: its class name, an opening brace
 * and its identity hash code in hex, or "null" for a null object.
 */
package app.core;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ObjectIdentityUtils {
    public static void appendIdentity(Object object, StringBuilder sb) {
        if (object == null) {
            sb.append("null");
            return;
        }
        String simpleName = object.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the text after the last '.' (character
        // code 46) is used. For example, app.core.Foo$1 becomes Foo$1.
        if (simpleName.length() <= 0) {
            String name = object.getClass().getName();
            int lastIndexOf = name.lastIndexOf(46);
            if (lastIndexOf > 0) {
                simpleName = name.substring(lastIndexOf + 1);
            } else {
                simpleName = name;
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(object)));
    }
}
