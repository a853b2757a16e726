/*
 * Lets subclasses adjust each request's tag object according to the last network state reported by
 * NetworkStatusWatcher. The interceptor registers itself as a listener when it is constructed and
 * keeps the last state and type it receives. On every request it passes the tag and that state to
 * modifyRequest, which can change the tag object in place. The request then proceeds.
 */
package com.huawei.jallevio.network.interceptor;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.core.NetworkStatusWatcher;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public abstract class NetworkChangeInterceptor implements Interceptor, NetworkStatusWatcher.NetworkChangeListener {

    private static final String TAG = NetworkChangeInterceptor.class.getSimpleName();
    /**
     * Until the first onNetWorkChange call, this is false and networkType is null, and those
     * values are what modifyRequest receives.
     */
    private boolean networkEnable;
    private NetworkStatusWatcher.NET_TYPE networkType;
    private NetworkStatusWatcher.NetworkChangeListener mNetworkListener;

    public NetworkChangeInterceptor() {
        // Registration happens in the base constructor, so the listener is added before any
        // subclass constructor body runs.
        NetworkStatusWatcher.addNetworkChangeListener(this);
    }

    @Override
    public void onNetWorkChange(boolean state, NetworkStatusWatcher.NET_TYPE type) {
        this.networkEnable = state;
        this.networkType = type;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            Request request = chain.request();
            HttpRequest httpRequest = (HttpRequest) Object.class.cast(request.tag(Object.class));
            // httpRequest is null when the request has no Object tag, so implementations must
            // accept null.
            modifyRequest(httpRequest, networkEnable, networkType);
            request.newBuilder().tag(Object.class, httpRequest);
            return chain.proceed(request);
        }
        return null;
    }

    public abstract void modifyRequest(HttpRequest httpRequest, boolean state, NetworkStatusWatcher.NET_TYPE type);
}
