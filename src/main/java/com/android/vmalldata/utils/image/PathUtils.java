package com.android.vmalldata.utils.image;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.vmalldata.constant.Env;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.ixlavik.framework.entities.Site;

/**
 * Image addresses of the current site (a product's photo path and name on the site's image
 * root) and file paths of picked images. The root is taken from the current site once and
 * forgotten by destroyInstance when the site changes.
 */
public final class PathUtils {
    private static String imageRootPath;

    private PathUtils() {
    }

    /** The base URL that photo paths are relative to, ending in "/". */
    public static synchronized String getImageRootPath() {
        if (imageRootPath == null) {
            Site site = GlobalDomainManager.getInstance().site;
            String root = site != null && !TextUtils.isEmpty(site.getWebUrl()) ? site.getWebUrl() : Env.server();
            imageRootPath = root.endsWith("/") ? root : root + "/";
        }
        return imageRootPath;
    }

    /** Forgets the site's image root, so the next lookup takes it from the new site. */
    public static synchronized void destroyInstance() {
        imageRootPath = null;
    }

    public static String getImageRealPath(String photoPath, String photoName) {
        return getImageRealPath(photoPath, "", photoName);
    }

    /** size is a prefix of the photo's name that picks one of its scaled copies, e.g. "142_142_". */
    public static String getImageRealPath(String photoPath, String size, String photoName) {
        String path = photoPath == null ? "" : photoPath;
        if (!path.isEmpty() && !path.endsWith("/")) {
            path = path + "/";
        }
        String name = (size == null ? "" : size) + (photoName == null ? "" : photoName);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path + name;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return getImageRootPath() + path + name;
    }

    /** A photo set by the page itself, shown as it is rather than a scaled copy. */
    public static String getImageCustomPath(String photoPath, String photoName) {
        return getImageRealPath(photoPath, "", photoName);
    }

    /** The file path of a file: or content: Uri, or null when it has none. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    /** As getRealFilePath, and also for the document Uris of the system picker. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[] {split[1]});
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    return queryData(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }
        return getRealFilePath(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
