/*
 * Decides how a WebView SSL error is handled. The error's certificate is converted to X509 and
 * checked against a named certificate loaded from a bundled BKS keystore. The page may proceed
 * only when untrusted is the sole error and that verification succeeds; otherwise the handler
 * cancels.
 */
package app.core;

import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;

import java.security.cert.X509Certificate;

public class SslCertificateChecker {

    private static final String TAG = SslCertificateChecker.class.getSimpleName();

    public static void handleSslError(SslErrorHandler handler, SslError error, Context context) {
        Log.i("SecurityComp10105302: " + TAG, " error type : " + error.getPrimaryError());
        // The server certificate is taken from the error itself, not from a fresh connection.
        X509Certificate cert = CertificateUtils.toX509Certificate(error.getCertificate());
        BksCertLoader certLoader = new BksCertLoader(context);
        X509Certificate localCert = certLoader.loadCertificate("hmsincas.bks", "huawei cbg application integration ca");
        // Both conditions must hold; onlyUntrusted is checked first and short-circuits the
        // verification.
        if (onlyUntrusted(error) && CertificateUtils.verifyCertificate(localCert, cert)) {
            Log.i("SecurityComp10105302: " + TAG, "checkServerCertificateNew: proceed");
            handler.proceed();
        } else {
            Log.e("SecurityComp10105302: " + TAG, "checkServerCertificateNew: cancel");
            handler.cancel();
        }
    }

    /**
     * True only when SSL_UNTRUSTED is set and none of the other five listed flags is. For example,
     * untrusted plus expired returns false, so the load is cancelled even if the certificate
     * verifies.
     */
    private static boolean onlyUntrusted(SslError error) {
        return error.hasError(SslError.SSL_UNTRUSTED)
                && !error.hasError(SslError.SSL_NOTYETVALID)
                && !error.hasError(SslError.SSL_EXPIRED)
                && !error.hasError(SslError.SSL_IDMISMATCH)
                && !error.hasError(SslError.SSL_DATE_INVALID)
                && !error.hasError(SslError.SSL_INVALID);
    }

}
