package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * File helpers: path checks, emptying a folder, closing streams.
 */
public final class FileOps {
    private FileOps() {
    }

    /** A path is valid when, URL-decoded, it names no parent folder (no "..") step. */
    public static boolean isPathValid(String path) throws UnsupportedEncodingException {
        if (path == null) {
            return false;
        }
        String decoded = URLDecoder.decode(path, "UTF-8");
        for (String part : decoded.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }

    /** Deletes everything inside the folder, keeping the folder itself. */
    public static void deleteDirContent(String dirPath) {
        File[] children = dirPath == null ? null : new File(dirPath).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDirContent(child.getPath());
            }
            if (!child.delete()) {
                LogMaker.getInstance().logError("FileOps", "delete failed: " + child.getName());
            }
        }
    }

    public static void closeQuietly(InputStream input) throws IOException {
        if (input != null) {
            input.close();
        }
    }
}
