/*
 * Loads typefaces from font resources, font files or font request results through one
 * platform-specific implementation, and caches successful loads by resource. The implementation is
 * chosen once at class load by API level, so the same object serves every call for the life of the
 * process. loadTypeface and createFromFontFile store non-null results under a key built from the
 * package, resource id and style, which getFromCache then reads. createFromFontInfo bypasses the
 * cache.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.annotation.RestrictTo;

public class TypefaceHelper {
    private static TypefaceImpl typefaceImpl;
    private static final TypefaceCache<String, Typeface> typefaceCache;

    static {
        // Checks run from the newest API level to the oldest. On API 24 and 25 the API 24
        // implementation is used only when isAvailable reports true; otherwise the API 21 one is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typefaceImpl = new TypefaceCompatApi();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typefaceImpl = new TypefaceCompat2();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && TypefaceCompatApi24.isAvailable()) {
            typefaceImpl = new TypefaceCompatApi24();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            typefaceImpl = new TypefaceCompatApi21();
        } else {
            typefaceImpl = new TypefaceImpl();
        }
        typefaceCache = new TypefaceCache<>(16);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Typeface getFromCache(Resources resources, int resId, int style) {
        return typefaceCache.get(createCacheKey(resources, resId, style));
    }

    private static String createCacheKey(Resources resources, int resId, int style) {
        // Example: package "pkg", resId 7 and style 1 give "pkg-7-1", so the same resource in a
        // different style is cached separately.
        return resources.getResourcePackageName(resId) + "-" + resId + "-" + style;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Typeface loadTypeface(Context context, FontResults.FontInfo fontInfo, Resources resources, int resId, int style, ResourceFontCallbacks.ResultReceiver resultReceiver, Handler handler, boolean fromLayoutInflater) {
        Typeface typeface;
        // With fromLayoutInflater set, the load blocks only when the family's status code is 0,
        // and the family's timeout applies. Without it, the load blocks when there is no receiver,
        // with timeout -1. Any other fontInfo is cast to FontFile.
        if (fontInfo instanceof FontResults.FontFamily) {
            FontResults.FontFamily fontFamily = (FontResults.FontFamily) fontInfo;
            typeface = TypefaceLoader.load(context, fontFamily.getFonts(), resultReceiver, handler, fromLayoutInflater ? fontFamily.getStatusCode() == 0 : resultReceiver == null, fromLayoutInflater ? fontFamily.getTimeout() : -1, style);
        } else {
            typeface = typefaceImpl.createFromResource(context, (FontResults.FontFile) fontInfo, resources, style);
            // Only the font-file branch reports to the receiver here, with code -3 when no
            // typeface was created. The family branch passes the receiver on to
            // TypefaceLoader.load instead.
            if (resultReceiver != null) {
                if (typeface != null) {
                    resultReceiver.callbackSuccessAsync(typeface, handler);
                } else {
                    resultReceiver.callbackFailAsync(-3, handler);
                }
            }
        }
        // A null typeface is never cached, so getFromCache for the same key keeps returning null.
        if (typeface != null) {
            typefaceCache.put(createCacheKey(resources, resId, style), typeface);
        }
        return typeface;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Typeface createFromFontFile(Context context, Resources resources, int resId, String path, int style) {
        Typeface typeface = typefaceImpl.createFromFontFile(context, resources, resId, path, style);
        if (typeface != null) {
            typefaceCache.put(createCacheKey(resources, resId, style), typeface);
        }
        return typeface;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, TypefaceLoader.FontRequestItem[] fontRequestItemArr, int style) {
        return typefaceImpl.createFromFontInfo(context, cancellationSignal, fontRequestItemArr, style);
    }
}
