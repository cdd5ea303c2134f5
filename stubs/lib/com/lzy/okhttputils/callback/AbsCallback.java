/* Stand-in for okhttputils' (com.lzy.okhttputils, not served) request callback: the parsed body on success, the call and the exception on failure, both on the main thread. */
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came back. */
    public void onError(Call call, Response response, Exception e) {
    }
}
