/*
 * Turns a Uri into a file system path string, or null when no path can be found. getPath sends
 * document Uris (KitKat and later) to getDocumentPath, which picks a handler from the Uri
 * authority. Other content Uris are queried directly for the MediaStore DATA column, and every
 * other Uri returns its own path part. All database lookups go through getDataColumn, which reads
 * the first row and closes the cursor.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.ixlavik.framework.utils.SafeUriUtils;

public final class FilePathUtils {
    public static String getPath(final Context context, final Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) { //MediaStore
            return getDataColumn(context, uri, null, null);
        } else {
            return uri.getPath();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(final Context context, final Uri uri) {
        String path = "";
        // Only "primary" volumes are mapped onto a real directory. Other volumes fall back to
        // uri.getPath().
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) { //ExternalStorageProvider
            path = getExternalStoragePath(uri);
        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) { //DownloadsProvider
            final String id = DocumentsContract.getDocumentId(uri);
            try {
                // The document id must be a number. A non-numeric id gives null instead of
                // throwing.
                final Uri contentUri = ContentUris.withAppendedId(SafeUriUtils.parse("content://downloads/public_downloads")
                        , Long.parseLong(id));
                path = getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                path = null;
            }
        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) { //MediaProvider
            path = getMediaPath(context, uri);
        } else {
            path = uri.getPath();
        }
        return path;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getExternalStoragePath(final Uri uri) {
        String path;
        final String docId = DocumentsContract.getDocumentId(uri);
        // For example, id "primary:DCIM/a.jpg" gives type "primary" and path "<external
        // storage>/DCIM/a.jpg". An id without a colon gives an empty relative path, so the result
        // ends in "/".
        final String[] split = docId.split(":");
        final String type = split.length > 0 ? split[0] : "";
        final String relativePath = split.length > 1 ? split[1] : ""; //取相对路径
        if ("primary".equalsIgnoreCase(type)) {
            path = Environment.getExternalStorageDirectory() + "/" + relativePath;
        } else {
            path = uri.getPath();
        }
        return path;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getMediaPath(final Context context, final Uri uri) {
        final String docId = DocumentsContract.getDocumentId(uri);
        // For example, "image:42" gives type "image" and selects the row whose _id is "42" in the
        // images table.
        final String[] split = docId.split(":");
        final String type = split.length > 0 ? split[0] : "";
        final String selectId = split.length > 1 ? split[1] : ""; //获取selection

        Uri contentUri = getMediaUri(type);
        // Types other than image, video or audio give null here, and the method returns null.
        if (contentUri == null) {
            return null;
        }
        final String selection = "_id=?";
        final String[] selectionArgs = new String[]{selectId};
        return getDataColumn(context, contentUri, selection, selectionArgs);
    }

    private static Uri getMediaUri(final String type) {
        Uri contentUri = null;
        switch (type) {
            case "image":
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case "video":
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case "audio":
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
        }
        return contentUri;
    }


    private static String getDataColumn(final Context context, final Uri uri,
                                        final String selection,
                                        final String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Files.FileColumns.DATA;
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query
                    (uri, projection, selection, selectionArgs, null);
            // Reads only the first matching row. A null cursor or an empty result falls through to
            // return null. getColumnIndexOrThrow throws if the provider does not expose the DATA
            // column.
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
