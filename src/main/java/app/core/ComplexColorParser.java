/*
 * Resolves a styled attribute into a ComplexColorCompat. If the XML element sets the attribute in
 * the Android namespace, a color literal becomes a plain color and any other value is inflated as
 * a color resource. Otherwise, or when inflation returns null, the result is color 0.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.annotation.RestrictTo;

import org.xmlpull.v1.XmlPullParser;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ComplexColorParser {
    public static ComplexColorCompat loadComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attrName, int resId) {
        // Only the raw XML element is checked, so a value supplied solely by a style or theme
        // falls through to color 0.
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(resId, typedValue);
            // 28..31 are the color literal value types
            if (typedValue.type >= 28 && typedValue.type <= 31) {
                return ComplexColorCompat.from(typedValue.data);
            }
            ComplexColorCompat complexColorCompat = ComplexColorCompat.inflate(typedArray.getResources(), typedArray.getResourceId(resId, 0), theme);
            if (complexColorCompat != null)
                return complexColorCompat;
        }
        return ComplexColorCompat.from(0);
    }
}
