/*
 * Stand-in for OkGo's GetRequest: a GET with its params as the query string, sent through OkHttp;
 * the callback runs on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> {

    private final HttpUrl.Builder url;
    private Object tag;

    public GetRequest(String url) {
        this.url = HttpUrl.get(url).newBuilder();
    }

    /** OkGo.cancelTag cancels the request by this tag. */
    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> params(String key, Object value) {
        url.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    /** Only NO_CACHE exists here, so nothing is stored under the key. */
    public GetRequest<T> cacheKey(String cacheKey) {
        return this;
    }

    /**
     * The mode is ignored, so every request goes to the network, as NO_CACHE does in OkGo.
     */
    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    /**
     * Unlike OkGo's, this calls no onStart or onFinish, only onSuccess or onError.
     */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url.build()).tag(tag).build();
        Call call = OkGo.client.newCall(request);
        OkGo.calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, call, callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                deliver(main, call, callback, response.isSuccessful(), response.body().string());
            }
        });
    }

    private static void deliver(Handler main, final Call call, final StringCallback callback, final boolean success, String body) {
        final Response<String> response = new Response<>(body);
        main.post(new Runnable() {
            @Override
            public void run() {
                OkGo.calls.remove(call);
                if (call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
