package app.core;

import android.text.TextUtils;

import com.huawei.jallevio.network.core.HttpEngine;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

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

        JsonConverterFactory converterFactory = new JsonConverterFactory();
        try {
            // The base URL must end in a slash. For example, ".../api" becomes ".../api/".
            if (!baseUrl.endsWith("/")) {
                url = baseUrl + "/";
            }
            // Retrofit requires the base URL to end in a slash; the calls run on the shared client,
            // their Observables come from RxJava's call adapter and their bodies from the JSON
            // converter.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(converterFactory)
                    .build();
            return (T) retrofit.create(service);
        } catch (Exception e) {
            // The failure is only logged under the JallevioDataManager tag, and null is returned.
            String message = "retrofit_init_err=" + e.getMessage();
            if (message == null) {
                message = "";
            }
            LogMaker.getInstance().logError("JallevioDataManager", message);
            return null;
        }
    }

}
