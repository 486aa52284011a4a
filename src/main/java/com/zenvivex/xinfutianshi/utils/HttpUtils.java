/*
 * Holds one OkHttpClient for the whole process, which BaseModel also passes to Retrofit, so the
 * host-rewriting interceptor applies to both kinds of request. get, post and postVerticalVideo
 * each build a Request and pass it to request. request enqueues it, parses a 2xx body with
 * GsonUtil into the given class on OkHttp's thread, and posts success or failure to the main
 * looper. requestAdInfo follows the same path but returns the raw body.
 */
package com.zenvivex.xinfutianshi.utils;

import android.os.Handler;
import android.os.Looper;

import com.zenvivex.xinfutianshi.net.CallBack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's plain HTTP requests. Every callback runs on the main thread. The system property
 * xfts.server (for example http://127.0.0.1:8080) sends every request of the app, these and the
 * Retrofit ones, to that server with its path kept; unset, requests go where their URL says.
 */
public class HttpUtils {
    /**
     * The property is read again on every request, so setting or clearing it at runtime takes
     * effect without rebuilding the client.
     */
    public static final String SERVER_PROPERTY = "xfts.server";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpUtils instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Results are posted through mainHandler, so both methods run on the main thread.
     */
    public interface AdResponseListener {
        void onFailure(IOException e);

        void onResponse(String info);
    }

    private HttpUtils() {
        // A connection must be made within 10 seconds, and a read may wait up to 30 seconds
        // between bytes.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String server = System.getProperty(SERVER_PROPERTY);
                    if (!MoreUtils.isNullOrEmpty(server)) {
                        // A value that is not a full http or https URL makes HttpUrl.get throw an
                        // IllegalArgumentException here.
                        HttpUrl target = HttpUrl.get(server);
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static HttpUtils getInstance() {
        // The unsynchronized first check keeps later calls lock-free. The second check, inside the
        // lock, stops two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Hands the body of the ad configuration file on as it is; no answer, or one other than 2xx,
     * is a failure.
     */
    public void requestAdInfo(String url, AdResponseListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, including the early return
                // and an exception while reading the body.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        IOException e = new IOException("HTTP " + r.code());
                        mainHandler.post(() -> listener.onFailure(e));
                        return;
                    }
                    // The body is read to a string on OkHttp's thread, before posting, so the
                    // listener never touches the network on the main thread.
                    String body = r.body().string();
                    mainHandler.post(() -> listener.onResponse(body));
                }
            }
        });
    }

    /**
     * params must not be null. Each entry is percent-encoded into the query, and a malformed url
     * throws from HttpUrl.get in the caller's thread before anything is sent.
     */
    public void get(String url, Map<String, String> params, CallBack callBack, Class<?> cls) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        request(new Request.Builder().url(builder.build()).build(), callBack, cls);
    }

    /**
     * authorization must not be null, because OkHttp rejects a null header value. Each pair is
     * form-encoded into the POST body.
     */
    public void post(String authorization, String url, Map<String, String> params, CallBack callBack, Class<?> cls) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        request(new Request.Builder().url(url).header("Authorization", authorization).post(body.build()).build(),
                callBack, cls);
    }

    public void postVerticalVideo(String url, String json, CallBack callBack, Class<?> cls) {
        // The JSON string is sent as it is, as a UTF-8 body, without checking that it is valid.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        request(new Request.Builder().url(url).post(body).build(), callBack, cls);
    }

    /**
     * Parses a 2xx body into cls; no answer, another status or a body that is not cls is a failure.
     */
    private void request(Request request, CallBack callBack, Class<?> cls) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    // A non-2xx status skips parsing, and a null result from GsonUtil.deser counts
                    // the same, so both reach onFailed.
                    Object bean = r.isSuccessful() ? GsonUtil.deser(r.body().string(), cls) : null;
                    if (bean == null) {
                        // The message shows the URL the caller built, before any rewrite by the
                        // interceptor. A body that did not parse still shows its 2xx code, for
                        // example "HTTP 200" followed by the URL.
                        IOException e = new IOException("HTTP " + r.code() + " " + request.url());
                        mainHandler.post(() -> callBack.onFailed(e));
                    } else {
                        mainHandler.post(() -> callBack.onSuccess(bean));
                    }
                }
            }
        });
    }
}
