package download;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body in a ProgressResponseBody, so reading the download reports progress
 * to the callback.
 */
public class ProgressInterceptor implements Interceptor {

    public final DownloadCallback listener;

    public ProgressInterceptor(DownloadCallback downloadCallback) {
        listener = downloadCallback;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }

}
