/*
 * Stand-in for RxHttp's request base: get(path) is a GET to domain + path with the query
 * parameters given to add, whose JSON reply asClass(type) parses with Gson. domain is set once at
 * start from the app's server_url setting.
 */
package rxhttp;

import com.google.gson.Gson;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class RxHttp {
    public static String domain = "";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    protected final HttpUrl.Builder url;

    public static RxHttpNoBodyParam get(String path) {
        return new RxHttpNoBodyParam(path);
    }

    protected RxHttp(String path) {
        HttpUrl base = HttpUrl.parse(domain + path);
        if (base == null) {
            throw new IllegalArgumentException("Bad URL: " + domain + path);
        }
        url = base.newBuilder();
    }

    public <T> Call<T> asClass(Class<T> type) {
        return new Call<>(url.build(), type);
    }

    public static final class Call<T> {
        private final HttpUrl url;
        private final Class<T> type;

        Call(HttpUrl url, Class<T> type) {
            this.url = url;
            this.type = type;
        }

        /** Binds the call to the scope's lifecycle. */
        public ObservableLife<T> to(RxLife scope) {
            return new ObservableLife<>(this::execute, scope);
        }

        private T execute() throws IOException {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                T value = new Gson().fromJson(response.body().string(), type);
                if (value == null) {
                    throw new IOException("Empty reply from " + url);
                }
                return value;
            }
        }
    }
}
