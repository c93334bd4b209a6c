// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp): the library is not served. This one
// hands on to OkHttp: it is an okhttp3.Callback that reads the body as a string and reports the result
// on the main thread, a failed call or a non-2xx status going to onError, as okhttputils did.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class StringCallback implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> onError(call, e, 0));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("request failed, response code: " + response.code());
            }
            String body = response.body().string();
            MAIN.post(() -> onResponse(body, 0));
        } catch (IOException e) {
            onFailure(call, e);
        } finally {
            response.close();
        }
    }
}
