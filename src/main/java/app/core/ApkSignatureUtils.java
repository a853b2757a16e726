package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * SHA-256 digests of the signing certificate of the installed app or of a downloaded package.
 */
public final class ApkSignatureUtils {

    private ApkSignatureUtils() {
    }

    /**
     * Null when the package is not installed or carries no signature.
     */
    public static byte[] getInstalledSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return digest(info);
        } catch (PackageManager.NameNotFoundException e) {
            LogMaker.getInstance().logError("ApkSignatureUtils", "package not found");
            return null;
        }
    }

    /**
     * Null when the file is no readable package or carries no signature.
     */
    public static byte[] getArchiveSignature(Context context, String archivePath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
        return digest(info);
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] digest(PackageInfo info) {
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        Signature signature = info.signatures[0];
        try {
            return MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
