/*
 * Builds one HTTP client from the global client's settings plus this HttpClient's verifier,
 * timeouts, DNS and optional TLS pair, and gives that same client to every task it creates. The
 * constructor does all the setup once; newTask only wraps the stored client in a new
 * OkRequestTask. DNS lookups go through OkDns, which forwards each one to the RCDns from
 * HttpClient.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.okhttp;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestTask;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.RCDns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import app.core.ay;
import app.core.bm;
import app.core.ce;

public class OkRequestTaskFactory implements RequestTask.Factory {

    private bm okHttpClient;

    public OkRequestTaskFactory(HttpClient httpClient) {
        bm client = OkHttpClientGlobal.getInstance().getClient();

        // start from the global client's settings, then apply this client's verifier, timeouts and DNS
        bm.If builder = new bm.If(client);

        HostnameVerifier hostnameVerifier = httpClient.getHostnameVerifier();
        // A missing verifier makes construction fail at once with a NullPointerException, instead
        // of leaving the inherited value on the builder.
        if (hostnameVerifier == null) {
            throw new NullPointerException("hostnameVerifier == null");
        }
        builder.ɪ = hostnameVerifier;
        // The connect, read and ping values from HttpClient are all passed in milliseconds.
        builder.ƚ = ce.ι("timeout", httpClient.getConnectTimeout(),
            TimeUnit.MILLISECONDS);
        builder.ɺ = ce.ι("timeout", httpClient.getReadTimeout(),
            TimeUnit.MILLISECONDS);
        builder.ɟ = ce.ι("interval", httpClient.getPingInterval(),
            TimeUnit.MILLISECONDS);
        builder.г = new OkDns(httpClient.getDns());
        // The custom TLS pair is applied only when both parts are present; if either is null, the
        // global client's settings stay in place.
        if (httpClient.getSslSocketFactory() != null && httpClient.getTrustManager() != null) {
            builder.ǃ(httpClient.getSslSocketFactory(), httpClient.getTrustManager());
        }

        // The client is built only here, so later changes to the HttpClient have no effect on this
        // factory.
        this.okHttpClient = new bm(builder);
    }

    @Override
    public RequestTask newTask() {
        // Each call makes a new task, but every task shares the same okHttpClient.
        return new OkRequestTask(okHttpClient);
    }

    /**
     * Equality and hashCode depend only on the wrapped RCDns, so two adapters over equal RCDns
     * objects compare equal.
     */
    class OkDns implements ay {
        private RCDns rcDns;

        OkDns(RCDns rcDns) {
            this.rcDns = rcDns;
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            return rcDns.lookup(hostname);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof OkDns)) {
                return false;
            }
            return rcDns.equals(((OkDns) o).rcDns);
        }

        @Override
        public int hashCode() {
            return rcDns.hashCode();
        }
    }
}
