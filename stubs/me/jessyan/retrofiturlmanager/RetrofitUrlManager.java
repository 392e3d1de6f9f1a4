/*
 * Stands in for RetrofitUrlManager: an OkHttp interceptor that switches the service's host
 * (service.example) to the base URL in the system property scanmaste.server when that is set
 * (e.g. http://127.0.0.1:41234), telling the registered listeners.
 */
package me.jessyan.retrofiturlmanager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    public static final String SERVICE_HOST = "service.example";
    public static final String SERVER_PROPERTY = "scanmaste.server";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final List<onUrlChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void registerUrlChangeListener(onUrlChangeListener listener) {
        listeners.add(listener);
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    /**
     * Only requests to SERVICE_HOST are switched, and only through the system property. The
     * library instead picks the new base from a Domain-Name header or from a global domain set on
     * the manager.
     */
    Request processRequest(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        HttpUrl oldUrl = request.url();
        if (base == null || !SERVICE_HOST.equals(oldUrl.host())) {
            return request;
        }
        for (onUrlChangeListener listener : listeners) {
            listener.onUrlChangeBefore(oldUrl, SERVICE_HOST);
        }
        HttpUrl newUrl = oldUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        for (onUrlChangeListener listener : listeners) {
            listener.onUrlChanged(oldUrl, newUrl);
        }
        return request.newBuilder().url(newUrl).build();
    }
}
