package net.interceptor;

import androidx.annotation.NonNull;

import app.util.LogUtils;
import app.util2.AppConstants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retrofit keeps the base URL it was built with, while the server can be switched at run time
 * (AppSettings.setDebugUrl). This sends each API request (its path lies under the base URL's
 * path) to the scheme, host and port of the current AppConstants.getBaseUrl(). Requests to other
 * paths, such as absolute file URLs, pass unchanged.
 */
public class HostRewriteInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl base = HttpUrl.parse(AppConstants.getBaseUrl());
        HttpUrl url = request.url();
        if (base == null || !url.encodedPath().startsWith(base.encodedPath())
                || (url.scheme().equals(base.scheme()) && url.host().equals(base.host()) && url.port() == base.port())) {
            return chain.proceed(request);
        }
        HttpUrl rewritten = url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        LogUtils.logDebugWithTag("SwitchUrl", "=HostRewriteInterceptor=" + url + " -> " + rewritten);
        return chain.proceed(request.newBuilder().url(rewritten).build());
    }
}
