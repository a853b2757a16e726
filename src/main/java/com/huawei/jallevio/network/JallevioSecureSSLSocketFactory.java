/*
 * Lazily creates one process-wide SecureSocketFactory for TLS connections. It trusts a keystore
 * loaded from the app's assets and hands over a list of cipher names to block. Each socket it
 * creates is limited to TLS 1.2, or to 1.2 and 1.3 on Android Q and later. Creation uses
 * double-checked locking on a volatile field, so the first caller's Context loads the keystore and
 * later callers get the same instance whatever Context they pass.
 */
package com.huawei.jallevio.network;

import android.content.Context;
import android.os.Build;

import com.huawei.jallevio.network.core.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.security.cert.CertificateException;

import app.core.KeyStoreBase;
import app.core.SecureSocketFactory;

public class JallevioSecureSSLSocketFactory {

    /**
     * volatile lets the unsynchronized first null check see a fully built factory that another
     * thread published.
     */
    private static volatile SecureSocketFactory secureSSLSocketFactory;

    public static final String[] blacklistHigh = {"CBC", "TLS_RSA", "TEA", "SHA0", "MD2", "MD4", "RIPEMD", "NULL",
            "RC4", "DES", "DESX", "DES40", "RC2", "MD5", "ANON", "TLS_EMPTY_RENEGOTIATION_INFO_SCSV"};

    /**
     * std TLS protocol
     */
    private static final String[] PROTOCOL_ARRAY = {"TLSv1.2"};

    /**
     * TLS protocol includes v1.3 from andr Q
     */
    private static final String[] NEW_PROTOCOL_ARRAY = {"TLSv1.2", "TLSv1.3"};


    private JallevioSecureSSLSocketFactory() {

    }

    public static SecureSocketFactory getInstance(Context context) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException, UnrecoverableKeyException,
            KeyManagementException {

        if (secureSSLSocketFactory == null) {
            synchronized (JallevioSecureSSLSocketFactory.class) {
                if (secureSSLSocketFactory == null) {

                    KeyStoreBase keyStore = null;
                    // A missing or unreadable asset is logged rather than thrown, and the factory
                    // is then built with a null keystore.
                    try (InputStream inputStream = context.getAssets().open("hmsrootcas.bks")) {
                        keyStore = new KeyStoreBase(inputStream, "");
                    }catch (Exception e){
                        Logger.e("JallevioSecureSSLSocketFactory", e);
                    }
                    SecureSocketFactory factory = new SecureSocketFactory(keyStore) {
                        @Override
                        public final Socket createSocket(String host, int port) throws IOException {
                            Socket mSSLScoket = super.createSocket(host, port);
                            // Protocols are set after the superclass creates the socket and are
                            // applied to the socket that getSslSocket() returns; below Jelly Bean
                            // the platform defaults are left unchanged.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                getSslSocket().setEnabledProtocols(NEW_PROTOCOL_ARRAY);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getSslSocket().setEnabledProtocols(PROTOCOL_ARRAY);
                            }
                            return mSSLScoket;
                        }

                        @Override
                        public final Socket createSocket(Socket s,
                                                         String host, int port, boolean autoClose)
                                throws IOException {
                            Socket mSSLScoket = super.createSocket(s, host, port, autoClose);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                getSslSocket().setEnabledProtocols(NEW_PROTOCOL_ARRAY);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getSslSocket().setEnabledProtocols(PROTOCOL_ARRAY);
                            }
                            return mSSLScoket;
                        }
                    };
                    // The blocklist is set before the factory is published, so other threads never
                    // receive it without one.
                    factory.setBlackCiphers(blacklistHigh);
                    // Assigned last, after all configuration, so together with volatile no caller
                    // ever sees a half-configured factory.
                    secureSSLSocketFactory = factory;

                }

            }
        }
        return secureSSLSocketFactory;
    }

}
