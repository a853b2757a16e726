/*
 * Supplies the HTTPS socket factory for xUtils requests by building it once from the application
 * context via SslSocketFactoryHelper and caching it in a static field shared by every instance. A
 * failed build only logs the exception, so the call returns null and the next call tries again.
 */
package org.xutils.http.app;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLSocketFactory;

import ssl.SslSocketFactoryHelper;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * <p>Description  : xutils框架中HTTPS的证书处理，SSLSocketFactory 只创建一次并缓存</p>
 */
public class SSLParamsBuilder extends DefaultParamsBuilder {

    /**
     * Static, so one cached factory serves all builder instances; it stays null until a build
     * succeeds.
     */
    private static SSLSocketFactory sslSocketFactory;

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        // Locks on the class rather than the instance because the cached field is static, so
        // concurrent first calls build the factory only once.
        synchronized (SSLParamsBuilder.class) {
            if (sslSocketFactory == null) {
                try {
                    sslSocketFactory = SslSocketFactoryHelper.getInstance(x.app());

                } catch (IOException e) {
                    // Each catch only logs, leaving the field null.
                    LogUtil.e("getSSLSocketFactory IOException " + e.toString());
                } catch (NoSuchAlgorithmException e) {
                    LogUtil.e("getSSLSocketFactory NoSuchAlgorithmException " + e.toString());
                } catch (CertificateException e) {
                    LogUtil.e("getSSLSocketFactory CertificateException " + e.toString());
                } catch (KeyStoreException e) {
                    LogUtil.e("getSSLSocketFactory KeyStoreException " + e.toString());
                } catch (IllegalAccessException e) {
                    LogUtil.e("getSSLSocketFactory IllegalAccessException " + e.toString());
                } catch (KeyManagementException e) {
                    LogUtil.e("getSSLSocketFactory KeyManagementException " + e.toString());
                }
            }

        }
        // Read outside the lock, so it may be null.
        return sslSocketFactory;
    }

}
