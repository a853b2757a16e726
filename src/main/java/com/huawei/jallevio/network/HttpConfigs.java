package com.huawei.jallevio.network;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

/**
 * Http configs.
 *
 */
public class HttpConfigs {
    /**
     * Every field except interceptors stays null until its setter runs. Each setter returns this,
     * so calls can be chained.
     */
    private String cacheDir;
    /**
     * Stays zero when never set. No range check is made here, so zero or negative values pass
     * through.
     */
    private int requestTimeOut;
    private SSLSocketFactory sslFactory;
    private X509TrustManager trustManager;
    private HttpLogger logger;
    /**
     * Starts empty and is never null, so callers can iterate it without a null check.
     */
    private List<Interceptor> interceptors = new ArrayList<>();
    private CallbackLifecycleHandler callbackHandler;

    /**
     * set cacheDir
     * @param cacheDir cache dir
     * @return HttpConfigs
     */
    public HttpConfigs setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    /**
     * get cacheDir
     * @return cacheDir
     */
    public String getCacheDir() {
        return cacheDir;
    }

    /**
     * set request time out
     * @param requestTimeOut requestTimeOut
     * @return HttpConfigs
     */
    public HttpConfigs setRequestTimeOut(int requestTimeOut) {
        this.requestTimeOut = requestTimeOut;
        return this;
    }

    /**
     * get request time out
     * @return requestTimeOut
     */
    public int getRequestTimeOut() {
        return requestTimeOut;
    }

    /**
     * get ssl factory
     * @return sslFactory
     */
    public SSLSocketFactory getSslFactory() {
        return sslFactory;
    }

    /**
     * set sslFactory
     * @param sslFactory ssl Factory
     * @return HttpConfigs
     */
    public HttpConfigs setSSLFactory(SSLSocketFactory sslFactory) {
        this.sslFactory = sslFactory;
        return this;
    }

    /**
     * get trust manager
     * @return X509TrustManager
     */
    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    /**
     * set trustManager
     * @param trustManager X509TrustManager
     * @return HttpConfigs
     */
    public HttpConfigs setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
        return this;
    }

    /**
     * get HttpLogger
     * @return HttpLogger
     */
    public HttpLogger getLogger() {
        return logger;
    }

    /**
     * set HttpLogger
     * @param logger HttpLogger
     * @return HttpConfigs
     */
    public HttpConfigs setLogger(HttpLogger logger) {
        this.logger = logger;
        return this;
    }

    /**
     * add interceptor
     * @param interceptor interceptor
     * @return HttpConfigs
     */
    public HttpConfigs addInterceptors(Interceptor interceptor) {
        // There is no null or duplicate check. Insertion order is kept, and an interceptor added
        // twice appears twice.
        this.interceptors.add(interceptor);
        return this;
    }

    /**
     * get interceptors list
     * @return interceptors list
     */
    public List<Interceptor> getInterceptors() {
        // This is the live list, not a copy, so changes made through it alter this config.
        return interceptors;
    }

    /**
     * get callback handler
     * @return callback handler
     */
    public CallbackLifecycleHandler getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * set callback handler
     * @param handler CallbackLifecycleHandler
     * @return HttpConfigs
     */
    public HttpConfigs setCallbackHandler(CallbackLifecycleHandler handler) {
        this.callbackHandler = handler;
        return this;
    }
}
