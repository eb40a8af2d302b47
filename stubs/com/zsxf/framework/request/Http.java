/*
 * Stand-in for the zsxf framework's HTTP layer (library not served): POSTs a request bean as JSON
 * to {jile.server}/zsxf/{endpoint} with okhttp3 and answers on the main looper.
 */
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class Http {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Http() {
    }

    static void post(String endpoint, Object bean, final StringCallback callback) {
        String url = System.getProperty("jile.server", "http://localhost:8080") + "/zsxf/" + endpoint;
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(new Gson().toJson(bean), JSON))
                .build();
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        IOException e = new IOException("HTTP " + r.code());
                        main.post(() -> callback.onError(call, e, 0));
                        return;
                    }
                    String body = r.body().string();
                    main.post(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
