/*
 * Stand-in for RxHttp's request base: a GET to domain + path with the query parameters added by
 * p.d, whose JSON reply b(type) parses with Gson. domain is set once at start from the app's
 * server_url setting.
 */
package m.f.i;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class r {
    public static String domain = "";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    protected final HttpUrl.Builder url;

    protected r(String path) {
        HttpUrl base = HttpUrl.parse(domain + path);
        if (base == null) {
            throw new IllegalArgumentException("Bad URL: " + domain + path);
        }
        url = base.newBuilder();
    }

    public <T> Call<T> b(Class<T> type) {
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
        public f_2<T> g(h_2 scope) {
            return new f_2<>(this::execute, scope);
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
