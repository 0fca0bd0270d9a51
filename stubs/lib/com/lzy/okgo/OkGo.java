/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members this app calls, with
 * the work handed on to OkHttp.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    public static final OkHttpClient client = new OkHttpClient();

    /** The calls whose callback has not run yet. */
    public static final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    private static final OkGo instance = new OkGo();

    public static OkGo getInstance() {
        return instance;
    }

    /** Cancels the calls made with this tag; their callbacks don't run, even for a reply already in. */
    public void cancelTag(Object tag) {
        synchronized (calls) {
            for (Call call : calls) {
                // Tags match by identity here; OkGo compares with equals and skips a null tag.
                if (call.request().tag() == tag) {
                    call.cancel();
                }
            }
        }
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
