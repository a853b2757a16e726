package com.huawei.jallevio.network.interceptor;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.core.NetworkStatusWatcher;

import java.io.IOException;

import app.core.HttpRequestHolder;
import app.core.HttpResponse2;
import app.core.Interceptor;

/**
 * Subclasses adjust the tagged HttpRequest using the last connectivity state reported by
 * NetworkStatusWatcher.
 */
public abstract class NetworkChangeInterceptor implements Interceptor, NetworkStatusWatcher.NetworkChangeListener {

    private static final String TAG = NetworkChangeInterceptor.class.getSimpleName();
    private boolean networkEnable;
    private NetworkStatusWatcher.NET_TYPE networkType;
    private NetworkStatusWatcher.NetworkChangeListener mNetworkListener;

    public NetworkChangeInterceptor() {
        // Registering in the constructor makes every instance a listener; until the first callback
        // the state is false and the type null.
        NetworkStatusWatcher.addNetworkChangeListener(this);
    }

    @Override
    public void onNetWorkChange(boolean state, NetworkStatusWatcher.NET_TYPE type) {
        this.networkEnable = state;
        this.networkType = type;
    }

    @Override
    public HttpResponse2 intercept(InterceptorChain chain) throws IOException {
        if (chain != null) {
            HttpRequestHolder request = chain.request();
            HttpRequest httpRequest = (HttpRequest) Object.class.cast(request.tags.get(Object.class));
            // httpRequest is null when the request has no Object.class tag, so modifyRequest must
            // accept null.
            modifyRequest(httpRequest, networkEnable, networkType);
            new HttpRequestHolder.RequestBuilder2(request).tag(Object.class, httpRequest);
            // The request object taken from the chain is forwarded as it was received.
            return chain.proceed(request);
        }
        return null;
    }

    public abstract void modifyRequest(HttpRequest httpRequest, boolean state, NetworkStatusWatcher.NET_TYPE type);
}
