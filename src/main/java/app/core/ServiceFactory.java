package app.core;

import android.text.TextUtils;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.core.HttpEngine;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Factory to create new service proxies.
 */
public final class ServiceFactory {

    private static final OkHttpClient client = HttpEngine.getInstance().getClient();

    /**
     * Returns null when the shared client is missing, when the base URL is null or empty, or when
     * any setup step throws. Callers must handle null.
     */
    public static <T> T createService(Class service, final String baseUrl) {
        String url = baseUrl;
        if (client == null || TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        CustomConverterFactory converterFactory = new CustomConverterFactory();
        try {
            // The base URL must end in a slash. For example, ".../api" becomes ".../api/".
            if (!baseUrl.endsWith("/")) {
                url = baseUrl + "/";
            }
            Retrofit.Builder builder = new Retrofit.Builder();
            Utils.checkNotNull(url, "baseUrl == null");
            HttpUrl httpUrl = HttpUrl.get(url);
            Utils.checkNotNull(httpUrl, "baseUrl == null");
            List<String> pathSegments = httpUrl.pathSegments;
            // A trailing slash leaves an empty last path segment, and any other ending is
            // rejected.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(httpUrl)));
            }
            builder.baseUrl = httpUrl;
            builder.callFactory = Utils.checkNotNull(Utils.checkNotNull(client, "client == null"), "factory == null");
            // Looks for per-request settings among the call arguments; the call returned is always the shared client's
            builder.callFactory = Utils.checkNotNull(new Call.Factory() {
                @Override
                public Call newCall(Request request) {
                    // Requests built by Retrofit carry an Invocation tag. A request without one
                    // makes this line throw.
                    List<?> arguments = Invocation.class.cast(request.tags.get(Invocation.class)).arguments;
                    for (int i = 0; i < arguments.size(); i++) {
                        Object argument = arguments.get(i);
                        if (argument instanceof RequestConfig) {
                            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(client);
                            Request.Builder requestBuilder = new Request.Builder(request);
                            RequestConfig config = (RequestConfig) argument;
                            HttpRequest httpRequest = new HttpRequest();
                            if (config.csrfTokenRequest) {
                                httpRequest.setCSRFTokenRequest(true);
                            }
                            // A timeout of zero or less keeps the shared client's value.
                            if (config.connectTimeout > 0L) {
                                clientBuilder.connectTimeout = Util.checkDuration("timeout", config.connectTimeout, TimeUnit.MILLISECONDS);
                            }
                            if (config.readTimeout > 0L) {
                                clientBuilder.readTimeout = Util.checkDuration("timeout", config.readTimeout, TimeUnit.MILLISECONDS);
                            }
                            OkHttpClient configuredClient = new OkHttpClient(clientBuilder);
                            Request.Builder taggedBuilder = requestBuilder.tag(Object.class, httpRequest);
                            if (taggedBuilder.url == null) {
                                throw new IllegalStateException("url == null");
                            }
                            configuredClient.newCall(new Request(taggedBuilder));
                        }
                    }
                    return client.newCall(request);
                }
            }, "factory == null");
            ObservableCallAdapterFactory callAdapterFactory = new ObservableCallAdapterFactory();
            builder.callAdapterFactories.add(Utils.checkNotNull(callAdapterFactory, "factory == null"));
            builder.converterFactories.add(Utils.checkNotNull(converterFactory, "factory == null"));
            if (builder.baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            Call.Factory builderCallFactory = builder.callFactory;
            Call.Factory callFactory = builderCallFactory == null ? new OkHttpClient() : builderCallFactory;
            Executor builderExecutor = builder.callbackExecutor;
            Executor callbackExecutor = builderExecutor == null ? builder.platform.defaultCallbackExecutor() : builderExecutor;
            // Custom adapter factories come before the platform defaults, so Retrofit tries them
            // first.
            List callAdapterFactories = new ArrayList<>(builder.callAdapterFactories);
            callAdapterFactories.addAll(builder.platform.defaultCallAdapterFactories(callbackExecutor));
            List converterFactories = new ArrayList<>(builder.converterFactories.size() + 1
                    + builder.platform.defaultConverterFactoriesSize());
            // The order is BuiltInConverters, then the custom converter, then the platform
            // defaults. The initial capacity holds exactly that many.
            converterFactories.add(new BuiltInConverters());
            converterFactories.addAll(builder.converterFactories);
            converterFactories.addAll(builder.platform.defaultConverterFactories());
            Retrofit retrofit = new Retrofit(callFactory, builder.baseUrl, Collections.unmodifiableList(converterFactories),
                    Collections.unmodifiableList(callAdapterFactories), callbackExecutor, builder.validateEagerly);
            // Rejects a service type that is not an interface or that declares type parameters,
            // before any proxy is built.
            Utils.validateServiceInterface(service);
            if (retrofit.validateEagerly) {
                retrofit.eagerlyValidateMethods(service);
            }
            // Each call on the returned proxy is handled by RetrofitInvocationHandler with this
            // Retrofit instance.
            return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                    new RetrofitInvocationHandler(retrofit, service));
        } catch (Exception e) {
            // The failure is only logged under the JallevioDataManager tag, and null is returned.
            String message = "retrofit_init_err=" + e.getMessage();
            if (message == null) {
                message = "";
            }
            Logger2.Companion.getInstance().logError("JallevioDataManager", message);
            return null;
        }
    }

}
