/* Stand-in for OkGo's StringCallback: told of a reply's text, or of a failed call or status. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * OkGo's also has onStart, onFinish and other hooks; not here.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
