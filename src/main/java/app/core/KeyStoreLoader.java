/*
 * Exposes the KeyStoreBase constructor publicly. It passes the stream and string through
 * unchanged, and the declared certificate, algorithm, keystore and I/O exceptions reach the
 * caller.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public final class KeyStoreLoader extends KeyStoreBase {
    public KeyStoreLoader(InputStream inputStream, String str) throws CertificateException, 
            NoSuchAlgorithmException, KeyStoreException, 
            IOException, IllegalArgumentException {
        super(inputStream, str);
    }
}
