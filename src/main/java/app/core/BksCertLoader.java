/*
 * Reads an X.509 certificate out of a BKS keystore file kept in the app's assets. Any keystore,
 * certificate or I/O error is logged and turned into a null result, and the asset stream is closed
 * on every path.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public final class BksCertLoader {
    private Context context;

    public BksCertLoader(Context context) {
        this.context = context;
    }

    /**
     * Opens the asset named fileKey, loads it as a keystore and returns the certificate stored
     * under aliasKey.
     */
    public final X509Certificate loadCertificate(String fileKey, String aliasKey) {
        InputStream inputStream = null;
        try {
            KeyStore bksKeyStore = KeyStore.getInstance("bks");
            inputStream = this.context.getAssets().open(fileKey);
            inputStream.reset();
            bksKeyStore.load(inputStream, "".toCharArray());
            // getCertificate returns null for an alias that is not in the keystore, so callers get
            // null here just as they do on failure.
            return (X509Certificate) bksKeyStore.getCertificate(aliasKey);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            StringBuilder messageBuilder = new StringBuilder("loadBksCA: exception : ").append(e.getMessage());
            Log.e("SecurityComp10105302: " + "X509CertificateUtil", messageBuilder.toString());
            return null;
        } finally {
            // Runs after either return, so the asset stream is released whether loading succeeded
            // or failed.
            IoUtil.closeQuietly(inputStream);
        }
    }
}
